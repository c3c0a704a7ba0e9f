/*
 * Checks the dramas tab of the search results, whose list mixes type-0 items from the drama SDK
 * with type-1 items from the API. Each test builds the results screen from a keyword extra, waits
 * for the asynchronous loads, and reads the list's items by type. Paging is checked per source: a
 * load more adds only what each source still has, and is refused once both have run out.
 */
package com.jalvano.bbh

import android.content.Intent
import android.os.Looper
import com.jalvano.bbh.bean.VideoBean
import com.jalvano.bbh.csj.DramaDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A9: the dramas tab of the search results (drama SDK merged with the API's type-1 results). */
@RunWith(RobolectricTestRunner::class)
class DramaSearchTest {

    @Before
    fun start() {
        startApp()
        startDramaSdk()
    }

    private fun search(keyword: String): SearchResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("keyword", keyword)
        return Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
    }

    private fun items(screen: SearchResultActivity) = screen.binding.rvList.items<VideoBean>()

    @Test
    fun aDramaTapOpensItsDetail() {
        val screen = search("神医归来")
        // The drama SDK's rows arrive after setup, so the tap waits until at least one type-0 row
        // is in the list.
        waitUntil { items(screen).any { it.type == 0 } }
        val position = items(screen).indexOfFirst { it.type == 0 }
        screen.binding.rvList.tap(position)
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The drama is read back from DramaDetailActivity's companion to confirm which row was
        // opened.
        assertEquals("神医归来", DramaDetailActivity.drama!!.title)
    }

    /** Item counts from the drama SDK (type 0) and the API (type 1). */
    private fun counts(screen: SearchResultActivity) = items(screen).partition { it.type == 0 }.toList().map { it.size }

    private fun loadMore(screen: SearchResultActivity): Boolean {
        val before = items(screen).size
        // False from autoLoadMore means no load started, so there is nothing to wait for.
        if (!screen.binding.refreshLayout.autoLoadMore()) return false
        waitUntil { items(screen).size > before }
        // Two seconds of main-looper time let delayed work from the load finish before the next
        // load is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return true
    }

    @Test
    fun resultsArePagedFromBothSourcesUntilEachRunsOut() {
        // "都市": 22 SDK dramas (pages of 20) and 8 API videos; "短剧": no drama and 24 API videos.
        for ((keyword, pages) in listOf("都市" to listOf(20 to 8, 22 to 8), "短剧" to listOf(0 to 20, 0 to 24))) {
            val screen = search(keyword)
            waitUntil { items(screen).isNotEmpty() }
            // For the first keyword, the first page is 20 of 22 SDK dramas plus all 8 API videos.
            // One load more then adds the last 2 dramas and no API items.
            assertEquals(pages[0].toList(), counts(screen))
            assertTrue(loadMore(screen))
            assertEquals(pages[1].toList(), counts(screen))
            assertFalse(loadMore(screen))
        }
    }
}
