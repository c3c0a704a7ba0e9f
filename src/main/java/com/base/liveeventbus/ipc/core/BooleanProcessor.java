/*
 * Carries a Boolean across processes in a Bundle under the key "leb_ipc_value", and rejects every
 * other type so another processor can be tried.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class BooleanProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        // A missing key reads back as false, the Bundle default, not null.
        return bundle.getBoolean("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if (value instanceof Boolean) {
            boolean input = (Boolean) value;
            dst.putBoolean("leb_ipc_value", input);
            return true;
        } else {
            return false;
        }
    }
}
