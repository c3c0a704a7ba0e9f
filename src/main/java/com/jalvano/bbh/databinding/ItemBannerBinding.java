/*
 * Keeps the ImageView ivBanner of the item_banner layout as a final field, passed to the
 * constructor along with the root view.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_banner: its views with ids. */
public abstract class ItemBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBanner;

    protected ItemBannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBanner) {
        super(bindingComponent, root, localFieldCount);
        this.ivBanner = ivBanner;
    }
}
