/*
 * Typed holder for the two views with ids in activity_csj_video, a search icon and a container
 * frame. The subclass looks them up and passes them in, and each final field is set once.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_csj_video: its views with ids. */
public abstract class ActivityCsjVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final FrameLayout flContainer;

    protected ActivityCsjVideoBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivSearch, FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.ivSearch = ivSearch;
        this.flContainer = flContainer;
    }
}
