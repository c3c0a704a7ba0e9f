package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout item_search_history, finding its views under root. */
public class ItemSearchHistoryBindingImpl extends ItemSearchHistoryBinding {
    public ItemSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tvName));
    }
}
