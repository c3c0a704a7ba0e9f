package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_novel, finding its views under root. */
public class ActivityNovelBindingImpl extends ActivityNovelBinding {
    public ActivityNovelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.flContainer));
    }
}
