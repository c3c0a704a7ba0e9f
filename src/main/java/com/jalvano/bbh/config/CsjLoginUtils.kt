/*
 * Logs a user into the DJX SDK. It builds a random 16-character nonce and a timestamp in seconds,
 * then asks the SDK to sign them with the app key and a map holding the caller's id. That
 * signature is passed to login. Only the success callback stores the id in ConfigSP, and errors
 * are just logged with their message and code.
 */
package com.jalvano.bbh.config

import com.base.global.ConfigSP
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import java.util.HashMap
import java.util.Random

object CsjLoginUtils {

    /**
     * 生成随机数
     */
    private fun nonce(): String {
        return random(16)
    }

    /**
     * 生成随机数
     * @param length
     * @return
     */
    private fun random(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val builder = StringBuilder()

        // Each of the length positions picks one of the 62 letters and digits, so length 16 yields
        // exactly 16 characters.
        for (i in 0 until length) {
            builder.append(chars[random.nextInt(chars.length)])
        }

        return builder.toString()
    }

    fun handleLogin(uid : String) {
        val appKey = "YOUR_APP_KEY"
        val nonce: String = nonce()
        //秒级时间戳
        val timestamp = System.currentTimeMillis() / 1000
        val userInfo: MutableMap<String, String> = HashMap()
        //业务方自定义id，保证唯一性,请勿传入phone，email，身份证等敏感信息
        userInfo["ouid"] = uid
        val signature =
            DJXSdk.service().getSignString(appKey, nonce, timestamp, userInfo)

        DJXSdk.service().login(signature, object : IDJXService.IDJXCallback<DJXUser?> {
            override fun onSuccess(djxUser: DJXUser?, djxOthers: DJXOthers?) {
                //登录成功回调，具体用户使用等情况可以查看djxUser获取
                ConfigSP.userId = uid
            }

            override fun onError(djxError: DJXError) {
                LogUtils.e("穿山甲登录结果：" + djxError.msg + " ,code = " + djxError.code)
            }
        })
    }
}
