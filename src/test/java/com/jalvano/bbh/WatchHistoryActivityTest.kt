/*
 * Plays dramas in the SDK to fill its favourites and history, then opens WatchHistoryActivity on
 * the follow tab (index 0). The follow tab must list the SDK favourite together with the API's
 * follow pages. The history tab must list both played dramas together with the API's late videos.
 * Items of type 0 come from the SDK. Tapping an SDK history row opens DramaDetailActivity at the
 * episode last watched.
 */
package com.jalvano.bbh

import android.content.Intent
import android.widget.TextView
import com.jalvano.bbh.bean.VideoBean
import com.jalvano.bbh.csj.DramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A10: the follow and history tabs (drama SDK favourites / history merged with the API lists). */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryActivityTest {

    @Before
    fun start() {
        startApp()
        startDramaSdk()
    }

    private fun items(screen: WatchHistoryActivity) = screen.binding.rvList.items<VideoBean>()

    /**
     * Type 0 marks entries from the drama SDK; titles are kept in list order.
     */
    private fun sdkTitles(screen: WatchHistoryActivity) = items(screen).filter { it.type == 0 }.map { it.title }

    @Test
    fun followListsFavouritesAndHistoryResumesTheLastEpisodeWatched() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = openDramaDetail(main, catalogDrama("神医归来"))
        first.binding.flContainer.findViewWithTag<TextView>("djx_favor").performClick()
        // Seven taps of next from episode 1 leave 神医归来 at episode 8, the episode the history row
        // must resume.
        repeat(7) { first.binding.flContainer.findViewWithTag<TextView>("djx_next").performClick() }
        // Only opened, not favoured, so this drama appears in history but not in follow.
        openDramaDetail(main, catalogDrama("龙王赘婿"))

        val intent = Intent(main, WatchHistoryActivity::class.java).putExtra("index", 0)
        val screen = Robolectric.buildActivity(WatchHistoryActivity::class.java, intent).setup().get()
        waitUntil { sdkTitles(screen).isNotEmpty() }
        assertEquals(listOf("神医归来"), sdkTitles(screen))
        // 1 SDK favourite plus the API's first follow page of 20 makes 21.
        assertEquals(21, items(screen).size) // + the API's first follow page
        screen.binding.refreshLayout.autoLoadMore()
        waitUntil { items(screen).size == 23 } // + its second page of 2

        screen.binding.tabType.getTabAt(1)!!.select()
        waitUntil { sdkTitles(screen).size == 2 }
        assertEquals(listOf("龙王赘婿", "神医归来"), sdkTitles(screen))
        // The 2 SDK history entries plus the API's 6 late videos make 8.
        assertEquals(8, items(screen).size) // + the API's 6 late videos
        // Row 1 is 神医归来, the second SDK history entry, which was left at episode 8.
        screen.binding.rvList.tap(1)
        val detail = screen.openStarted(DramaDetailActivity::class.java)
        assertEquals("第8集", detail.binding.flContainer.findViewWithTag<TextView>("djx_episode").text)
    }
}
