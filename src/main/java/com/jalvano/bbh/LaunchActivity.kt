/*
 * Checks for stored privacy consent and goes on at once if it finds it; otherwise a privacy dialog
 * either stores consent and goes on, or closes the screen. Going on starts the novel SDK, then
 * configures and starts the drama SDK, then opens MainActivity and finishes.
 */
package com.jalvano.bbh

import android.content.Intent
import android.os.Bundle
import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.base.utils.SPUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.event.DJXStartEvent
import com.jalvano.bbh.config.DJXRouterImpl
import com.jalvano.bbh.config.NovHolder
import com.jalvano.bbh.databinding.ActivityLaunchBinding
import com.jalvano.bbh.dialog.PrivacyDialog

private const val KEY_PRIVACY = "CONSTANTS_PRIVACY_AGREED"

/**
 * Launcher: asks for privacy consent once, then starts the drama and novel SDKs and opens
 * MainActivity.
 */
class LaunchActivity : BaseActivity<NoValueViewModel, ActivityLaunchBinding>() {

    override fun contentLayout() = R.layout.activity_launch

    override fun initView(savedInstanceState: Bundle?) {
        if (SPUtils.getBoolean(KEY_PRIVACY)) {
            enter()
            return
        }
        // lateinit lets the dialog's own callback refer to the dialog it is being passed to.
        lateinit var dialog: PrivacyDialog
        dialog = PrivacyDialog {
            dialog.dismiss()
            // Result 1 means acceptance; any other value finishes this screen without storing
            // anything.
            if (it == 1) {
                SPUtils.put(KEY_PRIVACY, true)
                enter()
            } else {
                finish()
            }
        }
        // Not cancelable, so back presses and outside touches cannot dismiss it without a choice.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "privacy")
    }

    private fun enter() {
        NovHolder.init(application)
        NovHolder.start(null)
        val config = DJXSdkConfig.Builder().debug(true).build().apply {
            router = DJXRouterImpl()
            privacyController = object : IDJXPrivacyController() {
                override fun isTeenagerMode() = false
            }
        }
        DJXSdk.init(application, "SDK_Setting_5768856.json", config)
        // The result is not awaited: MainActivity opens at once and learns the outcome from the
        // DJXStartEvent on Bus.
        DJXSdk.start { isSuccess, _, _ -> Bus.getInstance().sendEvent(DJXStartEvent(isSuccess)) }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun initData() {
    }
}
