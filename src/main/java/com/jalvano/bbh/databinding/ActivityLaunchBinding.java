/*
 * Typed holder for the only view with an id in activity_launch, the splashAd frame, which the
 * subclass finds under root and sets once.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_launch: its views with ids. */
public abstract class ActivityLaunchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout splashAd;

    /**
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ActivityLaunchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout splashAd) {
        super(bindingComponent, root, localFieldCount);
        this.splashAd = splashAd;
    }
}
