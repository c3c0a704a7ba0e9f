/*
 * Tests the search results screen's API-backed tabs: long videos, users, and the API half of the
 * dramas tab. The first page holds 20 of 24 hits, one load more reaches the total and sets
 * no-more-data, and a further load more is refused. A refresh then drops back to the first page.
 * Taps hand an id to the main page, which is kept stopped in the background, and a new keyword
 * typed in the box goes to the front of the saved history and is searched.
 */
package com.jalvano.bbh

import android.content.Intent
import com.base.global.ConfigSP
import com.jalvano.bbh.bean.VideoBean
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A9: the results screen's API tabs against the API stand-in: paging to the total, taps, new keywords. */
@RunWith(RobolectricTestRunner::class)
class SearchResultTest {

    @Before
    fun start() {
        startApp()
    }

    private fun open(keyword: String) = Robolectric.buildActivity(SearchResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("keyword", keyword)
    ).setup().get()

    /**
     * Only type-1 items come from the API, so SDK drama rows are left out.
     */
    private fun SearchResultActivity.apiIds() = binding.rvList.items<VideoBean>().filter { it.type == 1 }.map { it.videoId }

    /** Long videos (tab 1, type 2) and users (tab 2, type 3): 24 hits in pages of 20. */
    @Test
    fun videosAndUsersTabsPageToTheTotalRefreshAndTapsReachTheMainPage() {
        // Built and stopped first so that it sits in the background, where the page call from a
        // tap is checked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().get()
        for ((tab, keyword, js) in listOf(
            Triple(1, "长片", "goToLongVideoPage('201')"), Triple(2, "达人", "goToUserPage('301')"))) {
            val screen = open(keyword)
            screen.binding.tabType.getTabAt(tab)!!.select()
            val list = screen.binding.rvList
            val r = screen.binding.refreshLayout
            waitUntil { list.items<Any>().size == 20 }
            assertFalse(r.noMoreData())
            assertTrue(r.autoLoadMore())
            waitUntil { list.items<Any>().size == 24 }
            assertTrue(r.noMoreData())
            assertFalse(r.autoLoadMore())
            // A refresh must reset the list to the first page of 20 and clear the no-more flag.
            assertTrue(r.autoRefresh())
            waitUntil { list.items<Any>().size == 20 }
            assertFalse(r.noMoreData())

            list.tap(0)
            // A tap closes the results screen and passes the row's id to the main page.
            assertTrue(screen.isFinishing)
            assertEquals("javascript:$js", main.page.lastEvaluatedJavascript)
        }
    }

    /** The API half of the dramas tab (type 1); the drama SDK finds nothing for this keyword. */
    @Test
    fun dramaTabPagesApiVideosUntilTheirTotal() {
        val screen = open("短剧")
        val r = screen.binding.refreshLayout
        waitUntil { screen.apiIds().size == 20 }
        assertFalse(r.noMoreData())
        assertTrue(r.autoLoadMore())
        waitUntil { screen.apiIds().size == 24 }
        // The API ids for this keyword run from 101 to 124 in order across both pages, with no gap
        // or duplicate.
        assertEquals((101L..124L).toList(), screen.apiIds())
        assertTrue(r.noMoreData())
        assertTrue(r.autoRefresh())
        waitUntil { screen.apiIds().size == 20 }
        assertFalse(r.noMoreData())
    }

    @Test
    fun aNewKeywordFromTheSearchBoxIsSavedAndSearched() {
        ConfigSP.searchHistory = JSONArray(listOf("都市", "古装")).toString()
        val screen = open("都市")
        waitUntil { screen.apiIds().size == 8 }
        // A blank keyword is ignored, so only the two earlier entries are in the history below.
        screen.binding.etTitle.setText("  ")
        screen.binding.tvSearch.performClick()
        screen.binding.etTitle.setText("古装")
        screen.binding.tvSearch.performClick()
        // Searching an entry that is already saved moves it to the front instead of adding a
        // duplicate.
        assertEquals("""["古装","都市"]""", ConfigSP.searchHistory)
        // For the new keyword the API returns ids 109 to 114, which must fully replace the earlier
        // 8 results.
        waitUntil { screen.apiIds() == (109L..114L).toList() }
    }
}
