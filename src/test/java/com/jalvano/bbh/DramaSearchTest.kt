package com.jalvano.bbh

import android.content.Intent
import android.os.Looper
import com.jalvano.bbh.adapter.VideoAdapter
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

    private fun items(screen: SearchResultActivity) = (screen.binding.rvList.adapter as VideoAdapter).items

    @Test
    fun aDramaTapOpensItsDetail() {
        val screen = search("神医归来")
        idleMainUntil { items(screen).any { it.type == 0 } }
        val position = items(screen).indexOfFirst { it.type == 0 }
        screen.binding.rvList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("神医归来", DramaDetailActivity.drama!!.title)
    }

    @Test
    fun resultsArePagedFromBothSourcesUntilEachRunsOut() {
        val screen = search("都市")
        idleMainUntil { items(screen).isNotEmpty() }
        assertEquals(20, items(screen).count { it.type == 0 })
        assertTrue(screen.binding.refreshLayout.autoLoadMore())
        idleMainUntil { items(screen).count { it.type == 0 } == 22 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.binding.refreshLayout.autoLoadMore())
    }
}
