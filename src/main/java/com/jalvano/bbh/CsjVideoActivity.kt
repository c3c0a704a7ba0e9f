/*
 * Shows the SDK's drama home widget in flContainer once the SDK has started. Setup runs either
 * directly in initView, if the SDK already reports success, or later from the bus listener when a
 * successful DJXStartEvent arrives, and isInited stops a second fragment commit. initWidget builds
 * the detail config with a drama listener that adds a coin ImageView to SDK containers. Tapping
 * the coin posts EVENT_LOAD_SHARE_EARN, which this activity also observes and closes on, then
 * finishes the activity found by unwrapping the view's context. The bus listener is added in
 * initView and removed in onDestroy.
 */
package com.jalvano.bbh

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.base.extend.immerseStatusBar
import com.base.liveeventbus.LiveEventBus
import com.base.utils.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.IBusListener
import com.jalvano.bbh.bus.event.DJXStartEvent
import com.jalvano.bbh.config.DefaultAdListener
import com.jalvano.bbh.config.DefaultDramaListener
import com.jalvano.bbh.config.DefaultDramaUnlockListener
import com.jalvano.bbh.databinding.ActivityCsjVideoBinding

class CsjVideoActivity : BaseActivity<NoValueViewModel, ActivityCsjVideoBinding>() {

    /**
     * Set only after a fragment commit, so a null dpWidget leaves init free to run again on a
     * later start event.
     */
    private var isInited = false

    private val busListener = IBusListener {
        // Ignores other event types and failed starts.
        if (it is DJXStartEvent && it.isSuccess) {
            init()
        }
    }

    override fun contentLayout(): Int = R.layout.activity_csj_video

    override fun initView(savedInstanceState: Bundle?) {
        immerseStatusBar(false)

        Bus.getInstance().addListener(busListener)

        // Covers an SDK that started before this screen opened, when no start event will come.
        if (DJXSdk.isStartSuccess()) {
            init()
        }

        binding.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        // Each of these four events closes this screen and ignores the payload; this activity is
        // the lifecycle owner of each observer.
        LiveEventBus.get<String>("EVENT_LOAD_USER_ID").observe(this) {
            finish()
        }
        LiveEventBus.get<String>("EVENT_LOAD_VIDEO_ID").observe(this) {
            finish()
        }
        LiveEventBus.get<String>("EVENT_LOAD_LONG_VIDEO_ID").observe(this) {
            finish()
        }
        LiveEventBus.get<String>("EVENT_LOAD_SHARE_EARN").observe(this) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the Bus instance would keep a listener that calls init on a destroyed
        // activity.
        Bus.getInstance().removeListener(busListener)
    }

    /**
     * Stays null until initWidget runs, and after it if the factory returns null.
     */
    private var dpWidget: IDJXWidget? = null

    /**
     * Both initView and the bus listener can reach this, so the isInited check keeps flContainer
     * from being replaced twice.
     */
    private fun init() {
        if (isInited) return

        initWidget()

        dpWidget?.let {
            supportFragmentManager.beginTransaction().replace(
                R.id.flContainer,
                it.fragment
            ).commit()
            isInited = true
        }
    }

    private fun initWidget() {
        val dramaListener = object : IDJXDramaListener() {
            override fun createCustomView(
                container: ViewGroup?,
                map: Map<String, Any?>?
            ): View? {
                LogUtils.d("createCustomView: container=${container}, container.context=${container?.context}, map=${map}")
                // With no container there is no context to build the view from, so no custom view
                // is added.
                if (container == null || container.context == null) return null
                val iv = ImageView(container.context)
                iv.setImageResource(R.drawable.icon_share_earn_coin)
                iv.setOnClickListener {
                    LogUtils.d("ivCoin clicked, view.context=${it.context}, view.context.class=${it.context?.javaClass?.name}")

                    LiveEventBus.get<String>("EVENT_LOAD_SHARE_EARN").post("earn")
                    // The view's context may be a ContextWrapper rather than an Activity, so it is
                    // unwrapped first, and the activity found, which need not be this one, is
                    // finished.
                    val activity = getActivityFromContext(it.context)
                    LogUtils.d("ivCoin clicked, activity=${activity}")
                    activity?.finish()
                }

                // Sizes are dp turned into pixels: at density 3.0 the icon is 240×240 px,
                // marginEnd 30 px and topMargin -420 px.
                val scale = resources.displayMetrics.density
                val width = (80 * scale).toInt()
                val height = (80 * scale).toInt()
                val params = FrameLayout.LayoutParams(width, height)
                // 铜钱靠右、垂直居中
                params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                params.marginEnd = (10 * scale).toInt()  // 右边距
                params.topMargin = (-140 * scale).toInt()  // 上移
                iv.layoutParams = params

                return iv
            }
        }

        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, 5,
            DefaultDramaUnlockListener(2, null)
        )
            .listener(DefaultDramaListener(dramaListener))
            .adListener(DefaultAdListener(null))

        dpWidget = DJXSdk.factory().createDramaHome(
            DJXWidgetDramaHomeParams.obtain(config).listener(object : IDJXDramaHomeListener() {
                override fun onItemClick(
                    drama: DJXDrama?,
                    map: MutableMap<String, Any?>?
                ) {
                    super.onItemClick(drama, map)
                    // Only logs; the super call has already run, even for null arguments.
                    if (drama == null || map == null) return
                    LogUtils.d("onItemClick Drama = $drama, CommonParams = $map")
                }
            })
        )
    }

    /**
     * Follows baseContext links until an Activity is found, and returns null for a null context or
     * a chain ending in a context that is not a ContextWrapper.
     */
    private fun getActivityFromContext(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is Activity) return ctx
            ctx = if (ctx is ContextWrapper) ctx.baseContext else null
        }
        return null
    }

    override fun initData() {
    }
}
