package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_launch, finding its views under root. */
public class ActivityLaunchBindingImpl extends ActivityLaunchBinding {
    public ActivityLaunchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.splashAd));
    }
}
