/*
 * Finds ivSearch and flContainer by id under root; localFieldCount 0 means no observable fields
 * are tracked. The argument order must match the parent constructor.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_csj_video, finding its views under root. */
public class ActivityCsjVideoBindingImpl extends ActivityCsjVideoBinding {
    public ActivityCsjVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivSearch),
                root.findViewById(R.id.flContainer));
    }
}
