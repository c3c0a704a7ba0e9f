/*
 * Looks up webView, tvExit and tvAgree under the given root by id and hands them to
 * DialogPrivacyBinding with zero observed fields.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout dialog_privacy, finding its views under root. */
public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {
    public DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookup order must match the superclass parameters: webView, then tvExit, then
        // tvAgree.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.webView),
                root.findViewById(R.id.tvExit),
                root.findViewById(R.id.tvAgree));
    }
}
