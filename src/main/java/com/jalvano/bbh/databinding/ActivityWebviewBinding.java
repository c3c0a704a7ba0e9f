/*
 * Holds the one WebView of the activity_webview layout in a final field, set once by the
 * constructor together with the root view.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_webview: its views with ids. */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; ActivityWebviewBindingImpl passes 0, as
     * it observes no fields.
     */
    protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
