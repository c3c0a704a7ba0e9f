/*
 * Shows one short drama in a full-screen detail widget from the DJX SDK and wires up its unlock,
 * playback and ad listeners. Callers go through start, which puts the drama and entry source into
 * companion fields and launches the activity with a bare Intent, so no extras carry them. initView
 * checks that the SDK has started and a drama is set. initWidget then builds the config, creates
 * the widget and places its fragment in flContainer. onDestroy destroys the widget and clears the
 * shared drama, so each launch must go through start again.
 */
package com.jalvano.bbh.csj

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.base.liveeventbus.LiveEventBus
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.jalvano.bbh.R
import com.jalvano.bbh.config.DefaultAdListener
import com.jalvano.bbh.databinding.ActivityDramaDetailBinding

class DramaDetailActivity : BaseActivity<NoValueViewModel, ActivityDramaDetailBinding>() {

    companion object {
        private const val TAG = "DramaDetailActivity"

        /**
         * This field is shared by all instances: start sets it, initView and initWidget read it,
         * and onDestroy resets it to null.
         */
        var drama: DJXDrama? = null

        var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        fun start(
            context: Context,
            drama: DJXDrama,
            enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
                DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT,
        ) {
            // These fields are assigned before startActivity because the new activity reads them
            // in initView. If a caller omits enterFrom, the field goes back to DEFAULT instead of
            // keeping an earlier caller's value.
            DramaDetailActivity.drama = drama
            DramaDetailActivity.enterFrom = enterFrom
            context.startActivity(Intent(context, DramaDetailActivity::class.java))
        }
    }

    override fun contentLayout(): Int {
        return R.layout.activity_drama_detail

    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the SDK has not started or no drama is set, the activity closes without building a
        // widget.
        if (!DJXSdk.isStartSuccess() || drama == null) {
            LogUtils.e("DJXSdk not started or drama is null")
            finish()
        } else {
            initWidget()
        }
        // The coin click listener is set in both branches, and each click posts "earn" on the
        // EVENT_LOAD_SHARE_EARN channel of LiveEventBus.
        binding.ivCoin.setOnClickListener {
            LiveEventBus.get("EVENT_LOAD_SHARE_EARN").post("earn")
        }
    }

    override fun initData() {
    }

    private var widget: IDJXWidget? = null
    private val freeSet = 5
    private val lockSet = 2
    private fun initWidget() {
        // Takes a non-null local copy of the companion field, which shadows it for the rest of the
        // method, and stops if the field has been cleared.
        val drama = drama ?: return

        val dramaDetailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON,
            freeSet,
            object : IDJXDramaUnlockListener {
                // 需要解锁时回调：以广告方式确认解锁 lockSet 集
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.UnlockCallback,
                    reward: Map<String, Any>?,
                ) {
                    // The unlock is confirmed at once with lockSet (2) and the ad method. This
                    // listener shows no ad itself and only logs.
                    val info = DJXDramaUnlockInfo(
                        drama.id, lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                    )
                    callback.onConfirm(info)
                    LogUtils.d("unlockFlowStart: drama=${drama.title}")
                }

                // 解锁流程结束时回调
                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    reward: Map<String, Any>?,
                ) {
                    LogUtils.d("unlockFlowEnd: drama=${drama.title}, errCode=$errCode")
                }
            },
        )

        // 开启无限滑动
        dramaDetailConfig.infiniteScrollEnabled(true)
        val listener = object : IDJXDramaListener() {
            override fun onDJXPageChange(
                position: Int,
                map: Map<String, Any>?,
            ) {
                super.onDJXPageChange(position, map)
                LogUtils.d("onDJXPageChange: position=$position")
            }

            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                super.onDJXVideoPlay(map)
                LogUtils.d("onDJXVideoPlay")
            }

            override fun onDJXVideoOver(map: Map<String, Any>?) {
                super.onDJXVideoOver(map)
                LogUtils.d("onDJXVideoOver")
            }
        }

        dramaDetailConfig.listener(listener)
        dramaDetailConfig.adListener(DefaultAdListener(null))
        // The widget opens at the drama's own index. fromGid repeats the drama id as a string,
        // next to the enterFrom value saved by start.
        val params = DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, dramaDetailConfig)

        widget = DJXSdk.factory().createDramaDetail(params.fromGid(drama.id.toString()).from(enterFrom))

        // If the widget is null, flContainer stays empty and nothing else reports it.
        widget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, it.fragment).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        widget?.destroy()
        // Clears the drama, so a later launch that skips start fails the check in initView and
        // finishes.
        drama = null
    }
}
