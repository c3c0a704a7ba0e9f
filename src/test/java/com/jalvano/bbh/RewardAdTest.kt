/*
 * Tests the rewarded-ad round trip. The bridge starts ADActivity, and the main screen is paused
 * and stopped while the ad screen loads and finishes. When the main screen resumes, the page must
 * receive funAdCallback with the timestamp carried in the ad slot's gromoreExtra. A second test
 * turns ad fill off and expects a failure toast and a closed ad screen; the @After hook turns fill
 * back on for later tests.
 */
package com.jalvano.bbh

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jalvano.bbh.csj.ADActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A7: the page asks for a rewarded ad; the reward comes back to it with the request's timestamp. */
@RunWith(RobolectricTestRunner::class)
class RewardAdTest {

    @Before
    fun start() {
        startApp()
    }

    @After
    fun refill() {
        TTAdSdk.setFill(true)
    }

    @Test
    fun rewardReachesThePageWithTheRequestTimestamp() {
        val controller = openMain()
        val main = controller.get()
        main.bridge.showRewardAD()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ADActivity::class.java.name, intent.component!!.className)
        // The main screen goes to the background while the ad is shown, and the callback is
        // checked only after it comes back.
        controller.pause().stop()
        val ad = Robolectric.buildActivity(ADActivity::class.java, intent).setup().get()
        idleMain()
        assertTrue(ad.isFinishing)
        controller.restart().start().resume()
        val timestamp = TTAdSdk.getLastRewardSlot().mediationAdSlot.getExtraObject("gromoreExtra")
        assertNotNull(timestamp)
        assertEquals("javascript:funAdCallback('$timestamp')", main.page.lastEvaluatedJavascript)
    }

    @Test
    fun failedLoadToastsAndCloses() {
        TTAdSdk.setFill(false)
        val ad = Robolectric.buildActivity(ADActivity::class.java).setup().get()
        idleMain()
        assertEquals("广告加载失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertTrue(ad.isFinishing)
    }
}
