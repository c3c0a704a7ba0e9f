/*
 * Initialises the content SDK with a fixed settings file, teenager mode reported as off and a
 * router, then starts it on request. A start() call made while a start is already running is
 * queued, so only one NovSdk.start is in flight at a time. On completion the result goes to every
 * queued callback and is broadcast as a NovStartEvent on the bus. After a success, later callers
 * get true at once. After a failure the flags are reset, so the next start() tries again.
 */
package com.jalvano.bbh.config

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.NovSdkConfig
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.event.NovStartEvent

object NovHolder {
    private const val TAG = "NovHolder"

    /**
     * This is set only by the start listener, and it stays false after a failed start.
     */
    var isStartSuccess = false
        private set
    private var isStarting = false
    private val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()

    fun init(application: Application) {
        doInitTask(application)
    }

    private fun doInitTask(application: Application) {
        // 初始化SDK
        val configBuilder = NovSdkConfig.Builder()
            .debug(true)
            .newUser(true)

        val novSdkConfig = configBuilder.build()
        novSdkConfig.privacyController = object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        }
        novSdkConfig.router = StoryRouterImpl()
        NovSdk.init(application, "SDK_Setting_5768856.json",novSdkConfig)
    }

    fun start(callback: ((Boolean) -> Unit)?) {
        if (isStartSuccess) {
            callback?.invoke(true)
            return
        }

        // The callback is queued before the isStarting check, so a caller that arrives during a
        // start still gets that start's result.
        callback?.let { pendingCallbacks.add(it) }

        if (isStarting) {
            return
        }

        isStarting = true

        NovSdk.start(object : NovSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, msg: String?, error: DJXError?) {
                Log.d(TAG, "NovSdk.start complete: $isSuccess, $msg, $error")
                isStartSuccess = isSuccess
                isStarting = false

                pendingCallbacks.forEach { it.invoke(isSuccess) }
                // The queue is cleared after delivery, so a later retry does not call earlier
                // callbacks again.
                pendingCallbacks.clear()
                Bus.getInstance().sendEvent(NovStartEvent(isSuccess))
            }
        })
    }
}
