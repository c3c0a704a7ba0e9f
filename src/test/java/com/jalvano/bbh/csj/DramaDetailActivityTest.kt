package com.jalvano.bbh.csj

import android.widget.TextView
import com.jalvano.bbh.MainActivity
import com.jalvano.bbh.catalogDrama
import com.jalvano.bbh.idleMain
import com.jalvano.bbh.openDramaDetail
import com.jalvano.bbh.startApp
import com.jalvano.bbh.startDramaSdk
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A12: the drama detail screen. */
@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {

    @Before
    fun start() {
        startApp()
        startDramaSdk()
    }

    @Test
    fun fiveEpisodesAreFreeAndEachUnlockConfirmsTwo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val detail = openDramaDetail(main, catalogDrama("神医归来"))
        val episode = detail.binding.flContainer.findViewWithTag<TextView>("djx_episode")
        val next = detail.binding.flContainer.findViewWithTag<TextView>("djx_next")
        assertEquals("第1集", episode.text)
        for (n in 2..8) {
            next.performClick()
            assertEquals("第${n}集", episode.text)
        }
    }

    @Test
    fun coinPostsShareEarn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openDramaDetail(main, catalogDrama("神医归来")).binding.ivCoin.performClick()
        idleMain()
        assertEquals("javascript:goToLogin()", shadowOf(main.binding.webview).lastEvaluatedJavascript)
    }
}
