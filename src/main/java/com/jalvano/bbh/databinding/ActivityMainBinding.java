/*
 * Typed holder for the only view with an id in activity_main, a WebView named webview, which the
 * subclass constructor looks up under root and assigns once.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_main: its views with ids. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final WebView webview;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.webview = webview;
    }
}
