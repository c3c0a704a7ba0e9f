/*
 * Carries an Integer across processes under the Bundle key "leb_ipc_value"; a Long or Short is
 * rejected, because only an exact Integer passes the check.
 */
package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

public class IntProcessor implements Processor {
    @Override
    public Object createFromBundle(Bundle bundle) {
        return bundle.getInt("leb_ipc_value");
    }

    @Override
    public boolean writeToBundle(Bundle dst, Object value) {
        if(!(value instanceof Integer)){
            return false;
        }else{
            int input = (int) value;
            dst.putInt("leb_ipc_value",input);
            return true;
        }
    }
}
