/*
 * Wraps an optional IDJXAdListener and forwards each ad callback to it after running the base
 * implementation and logging the parameters. Every override follows the same order: super, then a
 * debug log, then the delegate if one was given. Reward verification also reports to the server.
 * It launches a coroutine on the IO dispatcher that builds a signed payload for the stored user id
 * and posts it to the account service. It notifies the delegate without waiting for that request
 * to finish.
 */
package com.jalvano.bbh.config

import com.base.global.ConfigSP
import com.base.network.NetworkUtils
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.utils.Encrypt
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 * desc   : 广告回调监听器
</pre> *
 */
class DefaultAdListener @JvmOverloads constructor(private val listener: IDJXAdListener? = null) :
    IDJXAdListener() {

    /**
     * 广告请求
     * @param params 广告信息.
     */
    override fun onDJXAdRequest(params: Map<String, Any?>?) {
        // The base call runs first, then the log, then the delegate; when no delegate was passed,
        // the safe call skips forwarding, and every other callback here follows this same order.
        super.onDJXAdRequest(params)
        LogUtils.d("onDJXAdRequest: $params")
        listener?.onDJXAdRequest(params)
    }

    /**
     * 广告请求成功
     * @param map 广告信息.
     */
    override fun onDJXAdRequestSuccess(map: Map<String, Any?>?) {
        super.onDJXAdRequestSuccess(map)
        LogUtils.d("onDJXAdRequestSuccess: $map")
        listener?.onDJXAdRequestSuccess(map)
    }

    /**
     * 请求广告失败
     * @param code 错误码
     * @param msg 错误信息
     * @param map  广告信息.
     **/
    override fun onDJXAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        super.onDJXAdRequestFail(code, msg, map)
        LogUtils.d("onDJXAdRequestFail: $code, $msg, $map")
        listener?.onDJXAdRequestFail(code, msg, map)
    }

    /**
     * 填充广告失败
     * @param map 广告信息.
     **/
    override fun onDJXAdFillFail(map: Map<String, Any>?) {
        super.onDJXAdFillFail(map)
        LogUtils.d("onDJXAdFillFail: $map")
        listener?.onDJXAdFillFail(map)
    }

    /**
     * 展示广告
     * @param params 广告信息.
     */
    override fun onDJXAdShow(params: Map<String, Any>) {
        super.onDJXAdShow(params)
        LogUtils.d("onDJXAdShow: $params")
        listener?.onDJXAdShow(params)
    }


    /**
     * 视频开始播放
     * @param params 广告信息.
     */
    override fun onDJXAdPlayStart(params: Map<String, Any>?) {
        super.onDJXAdPlayStart(params)
        LogUtils.d("onDJXAdPlayStart: $params")
        listener?.onDJXAdPlayStart(params)
    }


    /**
     * 视频暂停播放
     * @param params 广告信息.
     */
    override fun onDJXAdPlayPause(params: Map<String, Any>?) {
        super.onDJXAdPlayPause(params)
        LogUtils.d("onDJXAdPlayPause: $params")
        listener?.onDJXAdPlayPause(params)
    }

    /**
     * 视频播放结束
     * @param params 广告信息.
     */
    override fun onDJXAdPlayComplete(params: Map<String, Any>?) {
        super.onDJXAdPlayComplete(params)
        LogUtils.d("onDJXAdPlayComplete: $params")
        listener?.onDJXAdPlayComplete(params)
    }

    /**
     * 视频继续播放
     * @param params 广告信息.
     */
    override fun onDJXAdPlayContinue(params: Map<String, Any>?) {
        super.onDJXAdPlayContinue(params)
        LogUtils.d("onDJXAdPlayContinue: $params")
        listener?.onDJXAdPlayContinue(params)
    }

    /**
     * 点击广告
     * @param params 广告信息.
     */
    override fun onDJXAdClicked(params: Map<String, Any>?) {
        super.onDJXAdClicked(params)
        LogUtils.d("onDJXAdClicked: $params")
        listener?.onDJXAdClicked(params)
    }

    // 生成带签名的请求参数，签名取自签名串中第4段的值
    private fun getSign(userId: String): JsonObject {
        // The same nonce and the timestamp, in whole seconds since the epoch, feed getSignString
        // and are copied into the returned JSON, so the payload carries exactly the values the
        // signature was computed from.
        val nonce: String = Encrypt.nonce()
        val timestamp = System.currentTimeMillis() / 1000
        val params = HashMap<String, String>()
        params["ouid"] = userId
        val url: String = DJXSdk.service().getSignString(
            "YOUR_DJX_SECRET_KEY", nonce, timestamp, params
        )
        // The signature string is split on "&", and the value after "=" in the fourth segment
        // (index 3) is kept; for "a=1&b=2&c=3&sign=xyz" that gives "xyz", and fewer than four
        // segments or a segment without "=" throws an index exception.
        val splits = url.split("&")
        val sign = splits[3].split("=")[1]
        val gson = Gson()
        val json = JsonObject()
        json.addProperty("ouid", userId)
        json.addProperty("sign", sign)
        json.addProperty("nonce", nonce)
        // The timestamp is sent as a string, not a number, so "1700000000" goes into the JSON in
        // quotes.
        json.addProperty("timestamp", timestamp.toString())
        LogUtils.e("加密结果---》：" + gson.toJson(json))
        return json
    }

    /**
     * 激励视频奖励校验，通知服务端
     * @param params 广告信息.
     */
    override fun onRewardVerify(params: Map<String, Any?>?) {
        super.onRewardVerify(params)
        LogUtils.d("onRewardVerify---: $params")
        // 创建协程作用域并启动协程
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // getSign is inside the try, so an exception from its string splitting is caught
                // and logged just like a network failure.
                val json = getSign(ConfigSP.userId)
                val response = NetworkUtils.accountService().chuanShanJiaAdNotify(json)
                // Only code 0 counts as success; any other code is logged as an error and is not
                // retried.
                if (response.code == 0) {
                    // 请求成功
                    LogUtils.d("chuanShanJiaAdNotify request success")
                } else {
                    // 请求失败
                    LogUtils.e("chuanShanJiaAdNotify request failed with code: ${response.code}")
                }
            } catch (e: Exception) {
                // 请求失败
                LogUtils.e("chuanShanJiaAdNotify request failed: $e")
            }
        }


        // The delegate hears about the reward right after the coroutine is launched, before the
        // server notification has finished or failed.
        listener?.onRewardVerify(params)
    }

    /**
     * 跳过广告
     * @param params 广告信息.
     */
    override fun onSkippedVideo(params: Map<String, Any>?) {
        super.onSkippedVideo(params)
        LogUtils.d("onSkippedVideo: $params")
        listener?.onSkippedVideo(params)
    }


}
