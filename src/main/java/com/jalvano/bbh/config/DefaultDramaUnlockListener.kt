/*
 * Answers each unlock flow at its start by confirming an ad-based unlock that uses the fixed
 * lockSet value. It then logs the start and end events and forwards them to an optional delegate.
 */
package com.jalvano.bbh.config

import com.base.utils.LogUtils
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) :
    IDJXDramaUnlockListener {

    override fun showCustomAd(
        drama: DJXDrama?,
        callback: IDJXDramaUnlockListener.CustomAdCallback?
    ) {
        // No custom ad is shown here; the interface's default behavior handles the callback.
        super.showCustomAd(drama, callback)
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        params: Map<String, Any>?
    ) {
        // Confirmation happens before the log and the delegate call, so the delegate only sees a
        // flow that is already answered; with lockSet = 3, every drama is confirmed with its id, 3
        // and METHOD_AD.
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                lockSet,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
        )
        LogUtils.d("unlockFlowStart: $drama")
        listener?.unlockFlowStart(drama, callback, params)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        params: Map<String, Any>?
    ) {
        // errCode may be null, and it is passed to the delegate unchanged without being inspected
        // here.
        LogUtils.d("unlockFlowEnd: $drama")
        listener?.unlockFlowEnd(drama, errCode, params)
    }
}
