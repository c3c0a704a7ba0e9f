/*
 * Receives the WeChat SDK's callbacks in a short-lived activity. onCreate and onNewIntent pass the
 * launching intent to the IWXAPI, which then calls onReq or onResp on this same object. onResp
 * posts a share-state code on a LiveEventBus channel and shows a toast. Both callbacks close the
 * activity.
 */
package com.jalvano.bbh.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.base.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate. onNewIntent relies on it already being set.
     */
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        try {
            wxApi.handleIntent(this.intent, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the next line hands the new intent to the SDK, not
        // the one the activity was first started with.
        setIntent(intent)
        // A false result means the SDK dispatched nothing, so no callback will call finish. The
        // activity closes itself here instead.
        if (!wxApi.handleIntent(this.intent, this)) {
            finish()
        }
    }



    override fun onReq(req: BaseReq?) {
        finish()

    }

    override fun onResp(resp: BaseResp?) {
        val result: String
        // Maps the WeChat share result code to a share-state event and a message
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                result = "分享成功"
                LiveEventBus.get("EVENT_LOAD_SHARE_STATE").post("0")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = "取消分享"
                LiveEventBus.get("EVENT_LOAD_SHARE_STATE").post("1")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = "分享被拒绝"
                LiveEventBus.get("EVENT_LOAD_SHARE_STATE").post("2")
            }
            else -> {
                result = "分享失败"
                LiveEventBus.get("EVENT_LOAD_SHARE_STATE").post("-1")
            }
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show()

        finish()
    }
}
