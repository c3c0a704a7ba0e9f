/*
 * Typed holder for the views with ids in activity_drama_detail, a container frame and a coin icon.
 * The subclass finds them and sets each one once through the constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_drama_detail: its views with ids. */
public abstract class ActivityDramaDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivCoin;

    /**
     * Parameter order, flContainer then ivCoin, must match the subclass call.
     */
    protected ActivityDramaDetailBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout flContainer, ImageView ivCoin) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.ivCoin = ivCoin;
    }
}
