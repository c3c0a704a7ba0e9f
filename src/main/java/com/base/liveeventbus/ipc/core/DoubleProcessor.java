/*
 * Carries a Double across processes under the Bundle key "leb_ipc_value"; a value of any other
 * type, including null, returns false and leaves the Bundle untouched.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class DoubleProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getDouble("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if (!(value instanceof Double)) {
            return false;
        }
        dst.putDouble("leb_ipc_value", (Double) value);
        return true;
    }
}
