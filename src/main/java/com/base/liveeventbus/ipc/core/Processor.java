package com.base.liveeventbus.ipc.core;

import android.os.Bundle;

/**
 * Every processor shown reads and writes the single key leb_ipc_value, so one Bundle carries
 * exactly one value.
 */
public interface Processor {

    /**
     * @param bundle The Bundle data received from the remote App.
     * @return The value parsed from the Bundle.
     */
    Object createFromBundle(Bundle bundle) throws Exception;

    /**
     * @param value The input data of which you want to send to other processes
     * @return false means [value] isn't an available value for this processor, so the next processor should be tried.
     */
    boolean writeToBundle(Bundle bundle, Object value) throws Exception;
}
