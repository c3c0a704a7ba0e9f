/*
 * Finds the seven views by id under root and passes them in the parent's parameter order, with
 * localFieldCount 0 so no observable fields are tracked. The ids have the same names as the
 * fields.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_search_result, finding its views under root. */
public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {
    public ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivBack),
                root.findViewById(R.id.etTitle),
                root.findViewById(R.id.ivClear),
                root.findViewById(R.id.tvSearch),
                root.findViewById(R.id.tabType),
                root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.rvList));
    }
}
