/*
 * Wraps an optional IDJXDramaHomeListener, and on each item click it runs the base implementation,
 * logs the drama and parameters, then forwards to the delegate if one exists.
 */
package com.jalvano.bbh.config

import com.base.utils.LogUtils
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * <pre>
 * desc   : 短剧首页回调监听器
 * </pre>
 *
 */
class DefaultDramaHomeListener @JvmOverloads constructor(private val listener: IDJXDramaHomeListener? = null) :
    IDJXDramaHomeListener() {
    override fun onItemClick(djxDrama: DJXDrama?, map: Map<String, Any>?) {
        super.onItemClick(djxDrama, map)
        LogUtils.d("onItemClick: $djxDrama, $map")
        listener?.onItemClick(djxDrama, map)
    }
}
