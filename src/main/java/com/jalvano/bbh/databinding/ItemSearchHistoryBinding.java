/*
 * Keeps the single TextView tvName of item_search_history; ItemSearchLinkBinding has the same
 * shape, but the two are unrelated types bound to different layouts.
 */
package com.jalvano.bbh.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_search_history: its views with ids. */
public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;

    protected ItemSearchHistoryBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }
}
