package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout layout_empty_view: its views with ids. */
public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
    protected LayoutEmptyViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
