/*
 * Initializes TTAdSdk once per process, with mediation settings read from a JSON asset. init
 * stores the application context first, because createMediationConfigJson reads the asset through
 * it. It then builds the TTAdConfig and calls TTAdSdk.init and TTAdSdk.start. isInit is set before
 * start reports back, so isInitSuccess tells only that init ran, not whether the start callback
 * succeeded.
 */
package com.jalvano.bbh.csj

import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

import org.json.JSONObject

object TTAdManagerHolder {
    private const val TAG = "TTAdManagerHolder"
    private const val TT_APP_ID = "YOUR_APP_ID"
    private const val SDK_SETTINGS_CONFIG = "SDK_Setting_$TT_APP_ID.json"
    private var isInit: Boolean = false
    @Volatile
    private var appContext: Context? = null

    /**
     * 统一初始化穿山甲SDK（全局只执行一次）
     * @param context 上下文（传Application的Context即可）
     */
    fun init(context: Context) {
        if (isInit) {
            return
        }
        // 绑定全局唯一的ApplicationContext
        val appContext = context.applicationContext ?: return
        this.appContext = appContext

        // 加载SDK_Setting_{appid}.json作为配置文件
        val sdkSettingsConfig = createMediationConfigJson()
        // 配置TTAdConfig
        val ttAdConfig = TTAdConfig.Builder()
            .appId(TT_APP_ID)
            .appName("示例短剧")
            .useMediation(true)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(true)
            .directDownloadNetworkType(4, 5)
            .supportMultiProcess(false)
            .setMediationConfig(
                MediationConfig
                .Builder()
                .setCustomLocalConfig(sdkSettingsConfig)
                .build())
            .build()
        TTAdSdk.init(context.applicationContext, ttAdConfig)
        // 标记为已初始化
        isInit = true

        // 启动SDK核心服务
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.d(TAG, "初始化成功")
            }

            override fun fail(code: Int, msg: String?) {
                Log.e(TAG, "初始化失败: code=$code, msg=$msg")
            }
        })
    }

    /**
     * 读取Assets目录下的SDK自定义配置文件
     */
    private fun createMediationConfigJson(): JSONObject {
        return try {
            // Any failure, such as a missing asset or malformed JSON, falls back to an empty
            // JSONObject, so init still goes ahead with no local mediation settings.
            val context = appContext ?: return JSONObject() // 无Context则返回空
            val jsonString = context.assets.open(SDK_SETTINGS_CONFIG).use { inputStream ->
                inputStream.bufferedReader().use { it.readText() }
            }
            JSONObject(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject() // 异常时返回空配置
        }
    }

    /**
     * 供外部判断初始化状态
     */
    fun isInitSuccess(): Boolean = isInit
}
