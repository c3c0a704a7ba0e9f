/*
 * Checks WatchHistoryActivity's API side against the local API server: banner taps, follow-list
 * paging, and the history tab's late list. A further test checks that switching tabs before any
 * answer arrives leaves only the last tab's list shown. Only items of type 1 are compared, by
 * videoId. Banner 1 opens WebviewActivity on the server's event page. Banner 0 finishes the screen
 * and has the stopped MainActivity's page open video 101.
 */
package com.jalvano.bbh

import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.jalvano.bbh.bean.VideoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A10: the watch history screen's API side against the API stand-in: banners, follow list, late list. */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {

    @Before
    fun start() {
        startApp()
    }

    private fun open() = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()

    /**
     * Only type 1 entries, those from the API, are compared, by videoId.
     */
    private fun WatchHistoryActivity.apiIds() = binding.rvList.items<VideoBean>().filter { it.type == 1 }.map { it.videoId }

    /**
     * Waits for both banners, jumps to the page without animation, then taps it through the
     * banner's first child, its RecyclerView, at the same position.
     */
    private fun WatchHistoryActivity.tapBanner(position: Int) {
        waitUntil { binding.banner.adapter?.itemCount == 2 }
        binding.banner.setCurrentItem(position, false)
        (binding.banner.getChildAt(0) as RecyclerView).tap(position)
    }

    @Test
    fun bannersOpenTheVideoOrTheWebPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().get()
        val screen = open()
        screen.tapBanner(1)
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // The event page's address is the server's base URL plus "/page/event.html", passed as the
        // "url" extra and loaded as is.
        val url = ApiServer.shared().url() + "/page/event.html"
        assertEquals(url, web.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebviewActivity::class.java, web).setup().get()
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        // The web banner leaves this screen open; only the video banner closes it.
        assertFalse(screen.isFinishing)

        screen.tapBanner(0)
        assertTrue(screen.isFinishing)
        assertEquals("javascript:goToVideoPage('101')", main.page.lastEvaluatedJavascript)
    }

    @Test
    fun followListPagesAndHistoryTabShowsTheLateList() {
        val screen = open()
        val refresh = screen.binding.refreshLayout
        waitUntil { screen.apiIds().size == 20 }
        // The first follow page holds 20 ids, 101 to 120 in order.
        assertEquals((101L..120L).toList(), screen.apiIds())
        // autoLoadMore returns true only when it actually began loading.
        assertTrue(refresh.autoLoadMore())
        waitUntil { screen.apiIds().size == 22 }
        // The second page brought just 2, so the footer reports no more data.
        assertTrue(refresh.noMoreData())

        screen.binding.tabType.getTabAt(1)!!.select()
        // The history tab replaces the follow list with the 6 late ids, 119 to 124.
        waitUntil { screen.apiIds() == (119L..124L).toList() }
    }

    @Test
    fun tabsSwitchedBeforeTheirListsArriveShowOnlyTheLastTabsList() {
        val screen = open()
        // History, follow, history are selected before any list has answered.
        listOf(1, 0, 1).forEach { screen.binding.tabType.getTabAt(it)!!.select() }
        waitUntil { screen.apiIds().isNotEmpty() }
        idleAfterAnswers() // the earlier tabs' answers come back
        // Only the last selected tab's list remains; the answers for the earlier tabs are not
        // shown.
        assertEquals((119L..124L).toList(), screen.apiIds())
    }
}
