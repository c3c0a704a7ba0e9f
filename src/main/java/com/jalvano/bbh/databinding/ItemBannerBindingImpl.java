package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout item_banner, finding its views under root. */
public class ItemBannerBindingImpl extends ItemBannerBinding {
    public ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivBanner));
    }
}
