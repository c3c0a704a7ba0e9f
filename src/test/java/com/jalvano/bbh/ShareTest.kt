/*
 * Calls the main screen's JavaScript bridge share methods with WeChat absent and expects the
 * not-installed toast from each call. It then feeds WXEntryActivity one WeChat response per error
 * code and checks the state passed to the page's funShareCallback. The main screen is stopped
 * first so that it sits behind each WXEntryActivity.
 */
package com.jalvano.bbh

import com.jalvano.bbh.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A6: sharing through the served WeChat SDK (WeChat is not installed here) and WeChat's answers. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun start() {
        startApp()
    }

    @Test
    fun shareWithoutWeChatSaysNotInstalled() {
        val main = openMain().get()
        main.bridge.shareLink("https://example.com/", 0)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // Resetting drops the first toast, so the next assertion can only pass on a toast from
        // shareTextToWeChatFriend.
        ShadowToast.reset()
        main.bridge.shareTextToWeChatFriend("hi", 1)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatAnswersReachThePage() {
        val controller = openMain()
        val main = controller.get()
        controller.pause().stop()
        // Each pair maps a WeChat errCode to the state the page receives: 0 gives "0", -2 gives
        // "1", -4 gives "2", and -5 gives "-1".
        for ((code, state) in listOf(0 to "0", -2 to "1", -4 to "2", -5 to "-1")) {
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            entry.onResp(SendMessageToWX.Resp().apply { errCode = code })
            // Work posted to the main looper runs here, before the entry's finish and the page
            // call are checked.
            idleMain()
            assertTrue(entry.isFinishing)
            assertEquals("javascript:funShareCallback('$state')", main.page.lastEvaluatedJavascript)
        }
    }
}
