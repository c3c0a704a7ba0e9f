/*
 * Finds flContainer and ivCoin by id under root, in the order the parent constructor expects;
 * localFieldCount 0 means no observable fields are tracked.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout activity_drama_detail, finding its views under root. */
public class ActivityDramaDetailBindingImpl extends ActivityDramaDetailBinding {
    public ActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.flContainer),
                root.findViewById(R.id.ivCoin));
    }
}
