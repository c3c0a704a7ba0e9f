/*
 * Keeps four views of item_long_video as final fields: the ImageViews ivLogo and ivUserLogo and
 * the TextViews tvDesc and tvName, all set once here.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_long_video: its views with ids. */
public abstract class ItemLongVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivUserLogo;

    /**
     * Same-typed parameters can swap without a compile error; tvDesc comes before tvName here,
     * unlike ItemNovalBinding, which takes tvName first.
     */
    protected ItemLongVideoBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivLogo, TextView tvDesc, TextView tvName, ImageView ivUserLogo) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.ivUserLogo = ivUserLogo;
    }
}
