package com.jalvano.bbh

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.nov.api.NovSdk
import com.jalvano.bbh.config.NovHolder
import com.jalvano.bbh.dialog.PrivacyDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Each test is a new process to the app: drops the start state that the SDK stand-ins and NovHolder keep in
 * statics, which would otherwise live on from earlier tests in the JVM.
 */
fun dropSdkStarts() {
    fun set(c: Class<*>, name: String, v: Any?) = c.getDeclaredField(name).run { isAccessible = true; set(null, v) }
    listOf("app", "catalog", "service", "factory").forEach { set(NovSdk::class.java, it, null) }
    listOf("inited", "started").forEach { set(DJXSdk::class.java, it, false) }
    listOf("isStartSuccess", "isStarting").forEach { set(NovHolder::class.java, it, false) }
    NovHolder::class.java.getDeclaredField("pendingCallbacks").run { isAccessible = true; (get(null) as MutableList<*>).clear() }
}

/** Agrees to the launch screen's privacy dialog, which starts the SDKs; their answers wait for the next idle(). */
fun agreeToPrivacy() {
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    idleMain()
    (launch.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog).binding.tvAgree.performClick()
    shadowOf(launch).clearNextStartedActivities()
}
