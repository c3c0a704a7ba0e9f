/*
 * Keeps the three views of the dialog_privacy layout, a WebView and the two TextViews tvExit and
 * tvAgree, as final fields set once in the constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_privacy: its views with ids. */
public abstract class DialogPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvAgree;

    /**
     * Arguments bind by position, so tvExit and tvAgree passed the other way round would swap
     * silently, both being TextViews.
     */
    protected DialogPrivacyBinding(Object bindingComponent, View root, int localFieldCount,
            WebView webView, TextView tvExit, TextView tvAgree) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.tvExit = tvExit;
        this.tvAgree = tvAgree;
    }
}
