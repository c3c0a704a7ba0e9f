package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_empty_view, finding its views under root. */
public class LayoutEmptyViewBindingImpl extends LayoutEmptyViewBinding {
    public LayoutEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
