/*
 * Finds ivLogo, tvDesc, tvName and ivUserLogo under root by id and passes them in that order to
 * ItemLongVideoBinding, with zero observed fields.
 */
package com.jalvano.bbh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalvano.bbh.R;

/** Binding of layout item_long_video, finding its views under root. */
public class ItemLongVideoBindingImpl extends ItemLongVideoBinding {
    public ItemLongVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ivLogo),
                root.findViewById(R.id.tvDesc),
                root.findViewById(R.id.tvName),
                root.findViewById(R.id.ivUserLogo));
    }
}
