/*
 * Keeps the item_user layout's ImageView ivLogo and its TextViews tvName and tvId as final fields,
 * set once by the constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_user: its views with ids. */
public abstract class ItemUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvId;

    /**
     * tvName and tvId share a type, so only their argument order, tvName first, ties each field to
     * its view.
     */
    protected ItemUserBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivLogo, TextView tvName, TextView tvId) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.tvId = tvId;
    }
}
