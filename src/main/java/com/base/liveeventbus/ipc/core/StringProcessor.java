/*
 * Carries a String across processes under "leb_ipc_value"; a null value is not a String, so it
 * returns false rather than storing null.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class StringProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getString("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if(!(value instanceof String)){
            return false;
        }else{
            dst.putString("leb_ipc_value",(String) value);
            return true;
        }
    }
}
