/*
 * Supplies the DJX SDK with an IDJXRouter implementation, whose onLogin override receives the
 * SDK's login callback.
 */
package com.jalvano.bbh.config

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

/**
 * des: sdk需要在主应用内处理的插件回调的实现类
 */
class DJXRouterImpl : IDJXRouter {

    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {
    }

}
