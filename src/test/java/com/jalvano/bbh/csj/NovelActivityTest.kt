/*
 * Opens NovelActivity's story home under different SDK start orders and reads in NovReaderActivity
 * to page 4, the first locked page. The home fragment appears in flContainer whether the start
 * completes after the screen opened or is still running when it opens. Page 4 unlocks through the
 * screen's reward video, which shows a toast. With TTAdSdk fill off the page stays locked and the
 * next button is enabled again, so a retry with fill back on unlocks it. Every screen built is
 * destroyed after the test, and fill is turned back on.
 */
package com.jalvano.bbh.csj

import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.nov.api.NovReaderActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jalvano.bbh.R
import com.jalvano.bbh.agreeToPrivacy
import com.jalvano.bbh.dropSdkStarts
import com.jalvano.bbh.idleMain
import com.jalvano.bbh.openStarted
import com.jalvano.bbh.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** A13: the story home once both SDKs have started; a locked page unlocks through the screen's own reward video. */
@RunWith(RobolectricTestRunner::class)
class NovelActivityTest {
    /**
     * Every screen built is kept here so it can be destroyed after the test.
     */
    private val screens = mutableListOf<ActivityController<NovelActivity>>()

    @Before
    fun start() {
        startApp()
        dropSdkStarts()
    }

    @After
    fun end() {
        screens.forEach { it.destroy() } // drops their Bus listeners
        // Fill is restored after each test so a test that turned it off cannot affect the next.
        TTAdSdk.setFill(true)
    }

    private fun open() = Robolectric.buildActivity(NovelActivity::class.java).setup().also { screens.add(it) }.get()

    private fun NovelActivity.home() = supportFragmentManager.findFragmentById(R.id.flContainer)

    /** Opens the first story from the home and pages on to page 4, the first locked one. */
    private fun readToFirstLockedPage(): NovReaderActivity {
        agreeToPrivacy()
        idleMain()
        val novel = open()
        ((novel.home()!!.view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val reader = novel.openStarted(NovReaderActivity::class.java)
        // Three taps of the next control move from page 1 to page 4.
        repeat(3) { reader.view(2).performClick() }
        idleMain()
        return reader
    }

    /**
     * Child i of the reader's root view inside android.R.id.content: index 1 shows the page label,
     * index 2 is the control that pages on.
     */
    private fun NovReaderActivity.view(i: Int) = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(i) as TextView

    @Test
    fun homeShowsWhenTheDramaSdkStartsAfterTheScreenOpened() {
        val novel = open()
        idleMain()
        // Without privacy consent no home fragment is added.
        assertNull(novel.home())
        agreeToPrivacy()
        idleMain()
        // Agreeing after the screen opened still adds the home once the start finishes.
        assertNotNull(novel.home())
    }

    @Test
    fun homeShowsWhenOpenedWhileTheNovelStartIsRunning() {
        agreeToPrivacy()
        // No idle between agreeing and opening, so the screen opens while the novel start is still
        // running.
        assertNotNull(open().home())
    }

    @Test
    fun lockedPageUnlocksThroughTheScreensRewardVideo() {
        val reader = readToFirstLockedPage()
        assertEquals("第4页", reader.view(1).text)
        // The unlock went through the screen's own reward video, which shows this toast.
        assertEquals("自定义广告展示", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutAnAdThePageStaysLockedUntilARetryGetsOne() {
        TTAdSdk.setFill(false)
        val reader = readToFirstLockedPage()
        assertEquals("第4页（未解锁）", reader.view(1).text)
        assertTrue(reader.view(2).isEnabled) // the failed load ended the unlock
        TTAdSdk.setFill(true)
        reader.view(2).performClick()
        idleMain()
        // With fill back on, one more tap gets an ad and unlocks page 4.
        assertEquals("第4页", reader.view(1).text)
    }
}
