/*
 * Looks up each of the ten views by id under root and passes them to the parent constructor in its
 * declared order, with localFieldCount 0 so no observable fields are tracked. The ids have the
 * same names as the fields.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_search, finding its views under root. */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivBack),
                root.findViewById(R.id.etTitle),
                root.findViewById(R.id.ivClear),
                root.findViewById(R.id.tvSearch),
                root.findViewById(R.id.tvTitle1),
                root.findViewById(R.id.ivDelete),
                root.findViewById(R.id.rvList),
                root.findViewById(R.id.rvListLink),
                root.findViewById(R.id.ivRefresh),
                root.findViewById(R.id.rvVideo));
    }
}
