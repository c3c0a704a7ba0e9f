/*
 * Finds the five views by id under root in the parent's parameter order. A wrongly ordered lookup
 * fails with a ClassCastException, since each of the five views has a different type.
 * localFieldCount 0 means no observable fields are tracked.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_watch_history, finding its views under root. */
public class ActivityWatchHistoryBindingImpl extends ActivityWatchHistoryBinding {
    public ActivityWatchHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivBack),
                root.findViewById(R.id.tabType),
                root.findViewById(R.id.banner),
                root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.rvList));
    }
}
