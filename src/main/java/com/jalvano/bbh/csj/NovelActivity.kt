/*
 * Hosts the novel SDK's story home screen once both the DJX SDK and the novel SDK have started,
 * and supplies a custom rewarded-video ad for unlocking pages. Start-up can come from two
 * directions: directly in initView when DJX is already running, or later through Bus events for
 * DJX and novel start. checkAndStartNovSdk and tryInit bring the novel SDK up and wait for its
 * factory, then init builds the reader config and places the story home fragment in flContainer.
 * isInited stops init from attaching the fragment twice when several of these paths succeed. The
 * bus listener is registered in initView and removed in onDestroy.
 */
package com.jalvano.bbh.csj

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovPage
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jalvano.bbh.R
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.IBusListener
import com.jalvano.bbh.bus.event.DJXStartEvent
import com.jalvano.bbh.bus.event.NovStartEvent
import com.jalvano.bbh.config.NovHolder
import com.jalvano.bbh.databinding.ActivityNovelBinding

class NovelActivity : BaseActivity<NoValueViewModel, ActivityNovelBinding>() {
    override fun contentLayout(): Int {
        return R.layout.activity_novel
    }

    /**
     * Set only after the fragment is committed, so a null factory or widget leaves it false and a
     * later event can try again.
     */
    private var isInited = false

    override fun initView(savedInstanceState: Bundle?) {
        // Registered before the start check, so a DJXStartEvent posted from here on still triggers
        // the novel start when DJX was not ready yet.
        Bus.getInstance().addListener(busListener)
        if (DJXSdk.isStartSuccess()) {
            checkAndStartNovSdk()
        }
    }

    private fun checkAndStartNovSdk() {
        if (NovHolder.isStartSuccess) {
            tryInit()
            return
        }
        NovHolder.start { isSuccess ->
            if (isSuccess) {
                // After a fresh start, the first tryInit waits 100 ms. If NovHolder already
                // reports success, tryInit runs at once instead.
                binding.root.postDelayed({
                    tryInit()
                }, 100)
            } else {
                LogUtils.e("NovSdk start failed")
            }
        }
    }

    /**
     * Counts polls for a null factory across all calls and is never reset. Once five retries are
     * spent, later tryInit calls only log the failure.
     */
    private var retryCount = 0
    private val maxRetry = 5

    private fun tryInit() {
        if (NovSdk.factory() == null) {
            // With 200 ms between tries, the factory is checked six times in all: once
            // immediately, then five more over about one second, before giving up.
            if (retryCount < maxRetry) {
                retryCount++
                LogUtils.d("NovSdk.factory() is null, retry $retryCount/$maxRetry")
                binding.root.postDelayed({
                    tryInit()
                }, 200)
            } else {
                LogUtils.e("NovSdk.factory() is null after $maxRetry retries")
            }
            return
        }
        init()
    }

    private val busListener = IBusListener { event ->
        when (event) {
            is DJXStartEvent -> {
                if (event.isSuccess) {
                    checkAndStartNovSdk()
                }
            }

            is NovStartEvent -> {
                if (event.isSuccess) {
                    // A NovStartEvent goes straight to init without the factory polling, and init
                    // simply returns if the factory is still null.
                    init()
                }
            }
        }
    }

    fun init() {
        if (isInited) return
        val novWidgetFactory = NovSdk.factory()
        if (novWidgetFactory == null) {
            return
        }
        val readerConfig = NovReaderConfig()
        // Custom mode is paired with the unlock listener below, whose onShowCustomAd loads and
        // shows the rewarded video itself.
        readerConfig.setRewardAdMode(NovReaderConfig.NovRewardAdMode.MODE_CUSTOM)
        readerConfig.setUnlockListener(createUnlockListener())
        val params = NovWidgetHomeParams(readerConfig)
        val widget = novWidgetFactory.createStoryHome(params)
        if (widget != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, widget.fragment)
                .commit()
            isInited = true
        } else {
            LogUtils.e("createStoryHome returned null")
        }
    }

    override fun initData() {
    }

    private fun createUnlockListener(): INovUnlockListener {
        return object : INovUnlockListener {
            override fun onUnlockStart(storyInfo: NovStory, pageInfo: NovPage) {
                LogUtils.d("onUnlockStart story=$storyInfo, page=$pageInfo")
            }

            override fun onUnlockEnd(
                isSuccess: Boolean,
                status: INovUnlockListener.UnlockErrorStatus?,
                storyInfo: NovStory?,
                pageInfo: NovPage?,
            ) {
                LogUtils.d("onUnlockEnd isSuccess=$isSuccess status=$status story=$storyInfo, page=$pageInfo")
            }

            override fun onShowCustomAd(callback: INovUnlockListener.CustomAdCallback) {
                LogUtils.d("onShowCustomAd")
                // 展示自己的激励视频
                val adNative = TTAdSdk.getAdManager().createAdNative(this@NovelActivity)
                val codeId = "YOUR_CODE_ID"

                val adSlot: AdSlot =
                    AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD)
                        .build()
                // The reader's callback gets a result from only two places: onError reports a
                // failed reward, and onRewardArrived forwards the ad's own validity flag.
                adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        // No ad means no reward: the reader ends the unlock.
                        callback.onRewardVerify(NovRewardAdResult(false))
                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        ad?.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                                Toast.makeText(
                                    this@NovelActivity,
                                    "自定义广告展示",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                // onShow is reported when the ad actually appears, together with a
                                // long toast.
                                callback.onShow("")
                            }

                            override fun onAdVideoBarClick() {
                            }

                            // Left empty, because the reward outcome reaches the reader only
                            // through onRewardArrived.
                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String,
                                errorCode: Int,
                                errorMsg: String,
                            ) {
                            }

                            override fun onAdClose() {
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onVideoError() {
                            }

                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                extraInfo: Bundle,
                            ) {
                                Log.d("NovRewardAd", "onRewardArrived: ${isRewardValid}")
                                val novRewardAdResult = NovRewardAdResult(isRewardValid)
                                callback.onRewardVerify(novRewardAdResult)
                            }

                            override fun onSkippedVideo() {

                            }
                        })
                        // Both ad calls use safe calls, so a null ad gets no listener and is not
                        // shown. In that case the reader callback gets no result from this load.
                        ad?.showRewardVideoAd(this@NovelActivity)
                    }


                    override fun onRewardVideoCached() {

                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

                    }
                })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops later start events from calling into this destroyed
        // activity.
        Bus.getInstance().removeListener(busListener)
    }
}
