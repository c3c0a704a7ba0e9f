/*
 * Typed holder for the only view with an id in activity_novel, the flContainer frame, which the
 * subclass constructor finds under root and assigns once.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_novel: its views with ids. */
public abstract class ActivityNovelBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    protected ActivityNovelBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
    }
}
