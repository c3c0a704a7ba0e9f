/*
 * Checks the launcher's consent flow. On a fresh start the "privacy" dialog shows. Agreeing
 * finishes the launcher, stores CONSTANTS_PRIVACY_AGREED, starts the drama SDK with a successful
 * DJXStartEvent on the Bus, and opens MainActivity on the bundled web page. A second launch then
 * skips the dialog and goes straight to MainActivity. Tapping exit instead finishes the launcher
 * with nothing started and no consent stored.
 */
package com.jalvano.bbh

import com.base.utils.SPUtils
import com.bytedance.sdk.djx.DJXSdk
import com.jalvano.bbh.bus.Bus
import com.jalvano.bbh.bus.IBusListener
import com.jalvano.bbh.bus.event.DJXStartEvent
import com.jalvano.bbh.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A1: the launcher asks for consent, remembers it, starts the SDKs and opens the main page. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun start() {
        startApp()
    }

    /**
     * Idling after setup runs whatever the launcher posted during creation before the test
     * inspects it.
     */
    private fun launch(): LaunchActivity {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idleMain()
        return activity
    }

    private fun privacyDialog(activity: LaunchActivity) =
        activity.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog

    @Test
    fun agreeIsRememberedStartsSdksAndShowsTheWebPage() {
        val events = mutableListOf<Any>()
        // The listener is added before the launch so no event sent while starting is missed; every
        // event is kept, not only start events.
        Bus.getInstance().addListener(IBusListener { events.add(it) })
        val first = launch()
        privacyDialog(first).binding.tvAgree.performClick()
        idleMain()

        assertTrue(first.isFinishing)
        assertTrue(SPUtils.getBoolean("CONSTANTS_PRIVACY_AGREED"))
        assertTrue(DJXSdk.isStartSuccess())
        assertTrue(events.any { it is DJXStartEvent && it.isSuccess })
        val next = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("file:///android_asset/web/index.html", main.page.lastLoadedUrl)
        // The asset file itself is read to confirm the loaded page defines funAdCallback.
        assertTrue(main.assets.open("web/index.html").reader().readText().contains("funAdCallback"))

        // With consent stored, a new launcher shows no dialog and starts MainActivity directly.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentByTag("privacy"))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun exitClosesWithoutConsent() {
        val activity = launch()
        privacyDialog(activity).binding.tvExit.performClick()
        idleMain()

        assertTrue(activity.isFinishing)
        // Null means the launcher started no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(SPUtils.getBoolean("CONSTANTS_PRIVACY_AGREED"))
    }
}
