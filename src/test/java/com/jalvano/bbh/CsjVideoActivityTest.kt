/*
 * Drives the drama home screen, opened from the main page's bridge, and checks the SDK widget
 * inside its container. The tests cover opening the screen before and after the drama SDK starts,
 * and the coin button's two outcomes depending on whether a token is stored. They also play a
 * tapped drama through to the first episode that needs an unlock, which the API server records as
 * a reward. One main activity is shared by every screen opened in a test.
 */
package com.jalvano.bbh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.global.ConfigSP
import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A11: the drama home screen. */
@RunWith(RobolectricTestRunner::class)
class CsjVideoActivityTest {

    @Before
    fun start() {
        startApp()
    }

    /**
     * Lazy, so the main screen is first built after start() has run startApp.
     */
    private val main by lazy { openMain().get() }

    /** Opens the drama home as the main page does, through its bridge. */
    private fun open(): CsjVideoActivity {
        main.bridge.openCsjVideo()
        return main.openStarted(CsjVideoActivity::class.java)
    }

    /**
     * Null means the widget has not filled the container with its rows yet.
     */
    private fun dramaRow(home: CsjVideoActivity): View? = home.binding.flContainer.findViewWithTag("djx_drama_1001")

    @Test
    fun homeWidgetAppearsOnceTheSdkHasStartedBeforeOrAfterOpening() {
        // The SDK's start state outlives a test: begin this one before any start.
        DJXSdk::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        val early = open()
        assertNull(dramaRow(early))
        startDramaSdk()
        // The screen that was opened before the start gets its widget once the SDK starts, without
        // being reopened.
        assertNotNull(dramaRow(early))

        val late = open()
        assertNotNull(dramaRow(late))
        late.binding.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(late).nextStartedActivity.component!!.className)
    }

    @Test
    fun coinSendsTheMainPageToShareEarnWithATokenElseToLogin() {
        startDramaSdk()
        // An empty token must send the page to login and a non-empty one to share-earn. The coin
        // is the widget's last child, and the home screen closes after the tap.
        for ((token, js) in listOf("" to "goToLogin()", "t1" to "goToShareEarn()")) {
            ConfigSP.token = token
            val home = open()
            val widget = home.binding.flContainer.getChildAt(0) as ViewGroup
            widget.getChildAt(widget.childCount - 1).performClick()
            idleMain()
            assertEquals("javascript:$js", main.page.lastEvaluatedJavascript)
            assertTrue(home.isFinishing)
        }
    }

    @Test
    fun aTappedDramaPlaysFromEpisodeOneAndUnlocksPastTheFreeOnesThroughTheHomeConfig() {
        startDramaSdk()
        // A fresh user id each run keeps reward notices from earlier runs out of rewardsFor.
        ConfigSP.userId = "u" + System.nanoTime()
        val home = open()
        fun text(tag: String) = home.binding.flContainer.findViewWithTag<TextView>(tag).text.toString()
        home.binding.flContainer.findViewWithTag<View>("djx_drama_1006").performClick()
        idleMain()
        assertEquals(1006L, catalogDrama(text("djx_title")).id)
        assertEquals("第1集", text("djx_episode"))
        repeat(5) { home.binding.flContainer.findViewWithTag<View>("djx_next").performClick() }
        // Episode 6 is past the 5 free ones: the home's unlock listener confirms an ad unlock, which is rewarded.
        assertEquals("第6集", text("djx_episode"))
        // The reward notice reaches the server asynchronously, so the test polls for it instead of
        // idling once.
        waitUntil { rewardsFor(ConfigSP.userId).isNotEmpty() }
        home.onBackPressedDispatcher.onBackPressed()
        idleMain()
        // Back from the player returns to the drama list in the same screen rather than closing
        // it.
        assertNotNull(dramaRow(home))
    }
}
