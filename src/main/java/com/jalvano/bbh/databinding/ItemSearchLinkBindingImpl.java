package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout item_search_link, finding its views under root. */
public class ItemSearchLinkBindingImpl extends ItemSearchLinkBinding {
    public ItemSearchLinkBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tvName));
    }
}
