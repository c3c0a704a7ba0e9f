/*
 * Carries any Parcelable object across processes under the Bundle key "leb_ipc_value"; reading
 * returns null when the key is absent.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;
import android.os.Parcelable;

public class ParcelableProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getParcelable("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        // Null is not an instance of Parcelable, so a null value returns false.
        if (value instanceof Parcelable) {
            dst.putParcelable("leb_ipc_value", (Parcelable) value);
            return true;
        } else {
            return false;
        }
    }
}
