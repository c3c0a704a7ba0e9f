/*
 * Callback interface that receives a single String result through onRes.
 */
package com.base.utils;

public interface OnScanResListener {
    void onRes(String res);
}
