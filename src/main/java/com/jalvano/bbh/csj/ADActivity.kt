/*
 * Loads one rewarded video ad on creation and plays it once the ad is cached. The activity
 * finishes when the ad is closed, fails to load, fails to play, or is not ready. The load callback
 * stores the ad in ttRewardVideoAd, and either cached callback then calls showRewardAD.
 * showRewardAD attaches the interaction listener before it shows the ad. A valid reward posts the
 * request timestamp on the EVENT_LOAD_AD_CALLBACK LiveEventBus channel, so listeners can match the
 * reward to this request.
 */
package com.jalvano.bbh.csj

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.base.global.ConfigSP
import com.base.liveeventbus.LiveEventBus
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class ADActivity : Activity() {

    private val TAG = "ADActivity"

    private var adNativeLoader: TTAdNative? = null
    private var ttRewardVideoAd: TTRewardVideoAd? = null

    private val AD_CODE_ID = "YOUR_AD_CODE_ID"

    /**
     * This is set each time a slot is built, so it always belongs to the latest load request and
     * is the value posted when a reward arrives.
     */
    private var timestamp:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad SDK is initialised here as well if it was not ready, so the manager is set up
        // before createAdNative below.
        if (!TTAdManagerHolder.isInitSuccess()) {
            TTAdManagerHolder.init(this)
        }
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)
        loadRewardAd()
    }

    private fun getCurrentTimestamp(): String {
        return System.currentTimeMillis().toString()
    }

    private fun buildRewardAdslot(): AdSlot {
        // The timestamp is stored before the slot is built, so the same value goes into the
        // mediation extra now and into the reward event later.
        timestamp = getCurrentTimestamp()
        return AdSlot.Builder()
            .setCodeId(AD_CODE_ID)
            .setUserID(ConfigSP.userId)
            .setExpressViewAcceptedSize(10f, 10f)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setExtraObject("gromoreExtra", timestamp)
                    .build()
            )
            .build()
    }

    private fun loadRewardAd() {
        adNativeLoader?.loadRewardVideoAd(buildRewardAdslot(), object : TTAdNative.RewardVideoAdListener {

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.e(TAG, "广告加载失败：errorCode=$errorCode, errorMsg=$errorMsg")
                Toast.makeText(this@ADActivity, "广告加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
                finish()
            }

            // The ad is only kept here. Showing it waits for one of the cached callbacks.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                Log.d(TAG, "广告加载成功，等待缓存...")
                ttRewardVideoAd = ad
            }

            override fun onRewardVideoCached() {
                Log.d(TAG, "广告缓存成功（旧回调）")
                showRewardAD()
            }

            // The stored ad is replaced with the cached instance before it is shown.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.d(TAG, "广告缓存成功，开始播放")
                ttRewardVideoAd = ad
                showRewardAD()
            }
        })
    }

    private fun showRewardAD() {
        val ad = ttRewardVideoAd
        if (ad != null) {
            // An ad that exists but is not ready ends the activity with a log entry only and no
            // toast, unlike the null case below.
            if (ad.mediationManager.isReady) {
                // The listener is set before showRewardVideoAd, so it receives the callbacks that
                // the show produces.
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() { Log.d(TAG, "广告开始展示") }
                    override fun onAdVideoBarClick() { Log.d(TAG, "广告被点击") }

                    override fun onAdClose() {
                        Log.d(TAG, "广告关闭")
                        finish()
                    }

                    override fun onVideoComplete() { Log.d(TAG, "广告视频播放完成") }

                    override fun onVideoError() {
                        Log.e(TAG, "广告视频播放错误")
                        Toast.makeText(this@ADActivity, "广告播放出错", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                    ) { /* 不使用 */ }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        if (isRewardValid) {
                            // Posts the timestamp from the most recent buildRewardAdslot call.
                            // Nothing is posted when the reward is invalid.
                            LiveEventBus.get<String>("EVENT_LOAD_AD_CALLBACK").post(timestamp)
                        } else {
                            Log.e(TAG, "激励视频奖励无效：rewardType=$rewardType")
                        }
                    }

                    override fun onSkippedVideo() { Log.d(TAG, "广告被跳过") }
                })

                ad.showRewardVideoAd(this)
            } else {
                Log.e(TAG, "激励视频广告未准备好")
                finish()
            }
        } else {
            Log.e(TAG, "激励视频广告实例为空")
            Toast.makeText(this, "广告加载失败", Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both references are cleared so the destroyed activity no longer holds the ad or the
        // loader.
        ttRewardVideoAd = null
        adNativeLoader = null
    }
}
