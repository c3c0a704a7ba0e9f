/*
 * Carries a Long across processes under "leb_ipc_value"; reading a missing key yields 0L, the
 * Bundle default, rather than null.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class LongProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getLong("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if(!(value instanceof Long)){
            return false;
        }else{
            dst.putLong("leb_ipc_value",(Long) value);
            return true;
        }
    }
}
