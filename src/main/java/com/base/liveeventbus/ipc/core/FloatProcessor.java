/*
 * Carries a Float across processes under the Bundle key "leb_ipc_value"; any other type returns
 * false.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class FloatProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getFloat("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if(!(value instanceof Float)){
            return false;
        }else{
            // Unboxing cannot meet null here, since instanceof has already rejected it.
            float input = (float) value;
            dst.putFloat("leb_ipc_value",input);
            return true;
        }
    }
}
