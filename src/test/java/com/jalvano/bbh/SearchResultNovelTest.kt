/*
 * Checks the novels tab of the search results in one sequence. The SDKs are reset and started
 * through the privacy dialog, and a search fills a first page that one load more completes. A new
 * keyword from the search box then replaces the list, and tapping a row starts the reader, which
 * must show the story's title.
 */
package com.jalvano.bbh

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.nov.api.NovReaderActivity
import com.jalvano.bbh.adapter.NovelAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A9, novels tab: search through the novel SDK, load more, a tap opens the reader. */
@RunWith(RobolectricTestRunner::class)
class SearchResultNovelTest {

    @Before
    fun start() {
        startApp()
        // dropSdkStarts runs after startApp, so this test starts the novel SDK itself through
        // agreeToPrivacy.
        dropSdkStarts()
    }

    @Test
    fun novelsTabSearchesLoadsMoreAndOpensTheReader() {
        agreeToPrivacy()
        idleMain()
        // "的" is in 21 of the catalog's 25 stories: a page of 20, then 1 more.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("keyword", "的")
        val screen = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // Tab index 3 is the novels tab, whose list is backed by NovelAdapter.
        screen.binding.tabType.getTabAt(3)!!.select()
        idleMain()
        val adapter = screen.binding.rvList.adapter as NovelAdapter
        assertEquals(20, adapter.items.size)
        screen.binding.refreshLayout.autoLoadMore()
        // Two seconds of looper time let the load more finish; 21 - 20 leaves exactly one story
        // for the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(21, adapter.items.size)

        screen.binding.etTitle.setText("灯塔")
        screen.binding.tvSearch.performClick()
        idleMain()
        // The new keyword replaces the list rather than adding to it, so only one title remains.
        assertEquals(listOf("海边的灯塔"), adapter.items.map { it.title })

        screen.binding.rvList.tap(0)
        // The reader's start is found on the application's shadow, not the results screen's.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NovReaderActivity::class.java.name, next.component!!.className)
        val reader = Robolectric.buildActivity(NovReaderActivity::class.java, next).setup().get()
        val page = reader.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("海边的灯塔", (page.getChildAt(0) as TextView).text)
    }
}
