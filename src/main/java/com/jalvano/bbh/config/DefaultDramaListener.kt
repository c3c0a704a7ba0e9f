/*
 * Drama SDK listener that logs each callback and then passes it to an optional wrapped listener,
 * so callers can add their own handling on top of the logging.
 */
package com.jalvano.bbh.config

import android.view.View
import android.view.ViewGroup
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * <pre>
 * desc   : 短剧播放回调监听器
 * </pre>
 *
 */
class DefaultDramaListener @JvmOverloads constructor(private val listener: IDJXDramaListener? = null) :
    IDJXDramaListener() {

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        // The base implementation runs first, then the log, then the wrapped listener.
        super.onDJXPageChange(position, map)
        LogUtils.d("onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        super.onDJXVideoPlay(map)
        LogUtils.d("onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        super.onDJXVideoOver(map)
        LogUtils.d("onDJXVideoOver: $map")
        listener?.onDJXVideoOver(map)
    }

    /**
     * Returns the wrapped listener's view, or null when none was given.
     */
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
        LogUtils.d("createCustomView: $map")
        return listener?.createCustomView(container, map)
    }
}
