package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_main, finding its views under root. */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.webview));
    }
}
