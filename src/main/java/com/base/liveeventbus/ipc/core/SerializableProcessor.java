/*
 * Carries any Serializable object across processes under "leb_ipc_value"; String, Integer and the
 * other boxed types are Serializable too, so this processor also accepts values that the typed
 * processors match.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

import java.io.Serializable;

public class SerializableProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getSerializable("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if (value instanceof Serializable) {
            dst.putSerializable("leb_ipc_value", (Serializable) value);
            return true;
        } else {
            return false;
        }
    }
}
