/*
 * Keeps the item_noval layout's ImageView ivLogo and its TextViews tvName and tvDesc as final
 * fields, set once by the constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_noval: its views with ids. */
public abstract class ItemNovalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    /**
     * tvName precedes tvDesc here, the reverse of ItemLongVideoBinding, so a call copied from one
     * class to the other swaps the two texts.
     */
    protected ItemNovalBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivLogo, TextView tvName, TextView tvDesc) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }
}
