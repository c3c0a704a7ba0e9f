/*
 * Router attached to the content SDK config by NovHolder. It overrides only the login hook.
 */
package com.jalvano.bbh.config

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

class StoryRouterImpl: IDJXRouter {
    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {
        // 不处理登录，不回调
    }
}
