/*
 * Drives the search screen against the local API server: the hot-video list and its refresh,
 * keyword suggestions as the text changes, the three ways to run a search, and the history they
 * store. Each search is checked through the "keyword" extra of the started SearchResultActivity.
 * History is checked by parsing ConfigSP.searchHistory as a JSON array of strings. Tapping a hot
 * video finishes the screen and has the main screen's page run goToVideoPage, so that test builds
 * a MainActivity first and leaves it stopped behind the search screen.
 */
package com.jalvano.bbh

import android.view.View
import android.view.inputmethod.EditorInfo
import com.base.global.ConfigSP
import com.base.network.NetworkUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalvano.bbh.adapter.VideoAdapter
import com.jalvano.bbh.bean.VideoBean
import java.net.ServerSocket
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A8: the search screen against the API stand-in: hot videos, suggestions, history, search. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun start() {
        startApp()
    }

    /**
     * Each call builds a new, fully set-up SearchActivity, so a second call shows the history the
     * first one stored through ConfigSP.
     */
    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * Types the keyword and presses the search button, the path a user takes; the launch is read
     * afterwards with openedKeyword.
     */
    private fun SearchActivity.search(keyword: String) {
        binding.etTitle.setText(keyword)
        binding.tvSearch.performClick()
    }

    /**
     * nextStartedActivity pops the intent, so each call consumes exactly one launch; the call
     * fails if that launch was not SearchResultActivity.
     */
    private fun SearchActivity.openedKeyword() = shadowOf(this).nextStartedActivity.let {
        assertEquals(SearchResultActivity::class.java.name, it.component!!.className)
        it.getStringExtra("keyword")
    }

    /**
     * ConfigSP.searchHistory must hold JSON array text, or the JSONArray constructor throws.
     */
    private fun stored() = JSONArray(ConfigSP.searchHistory).let { a -> List(a.length()) { a.getString(it) } }

    @Test
    fun hotVideosSuggestionsSearchAndHotVideoTap() {
        // The main screen is paused and stopped, as it would be behind the search screen; its page
        // records the JavaScript it is later asked to run.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().get()
        val search = open()
        val hot = search.binding.rvVideo
        // The server's hot list has 9 videos; waitUntil keeps advancing the main looper until they
        // arrive.
        waitUntil { hot.items<VideoBean>().size == 9 }
        idleAfterAnswers() // initView loads twice: let both land before clearing
        (hot.adapter as VideoAdapter).submitList(null)
        search.binding.ivRefresh.performClick()
        waitUntil { hot.items<VideoBean>().size == 9 }

        val link = search.binding.rvListLink
        search.binding.etTitle.setText("古装")
        waitUntil { link.visibility == View.VISIBLE }
        // The first row is the typed word itself, followed by the server's six suggestions for it.
        assertEquals(listOf("古装", "古装王妃", "古装将军", "古装江湖", "古装宫廷", "古装侠客", "古装书生"), link.items<String>())
        search.binding.etTitle.setText("古")
        search.binding.etTitle.setText("")
        // Clearing the box hides the list at once, before any answer for "古" or "" has arrived.
        assertEquals(View.GONE, link.visibility)
        idleAfterAnswers() // the cleared keyword's answer comes back
        // A late answer for an earlier keyword must not reopen the list once the box is empty.
        assertEquals(View.GONE, link.visibility)

        search.binding.etTitle.setText("甜宠")
        // Waiting for the new keyword in row 0 avoids tapping a row left over from the "古装" list.
        waitUntil { link.items<String>().firstOrNull() == "甜宠" }
        // Row 0 is the typed word, so row 1 is the first server suggestion.
        link.tap(1)
        assertEquals("甜宠恋爱", search.openedKeyword())
        search.search("都市")
        assertEquals("都市", search.openedKeyword())
        search.binding.etTitle.setText("悬疑")
        // The keyboard's search action is the third way to start a search.
        search.binding.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("悬疑", search.openedKeyword())
        // Newest first: the tapped suggestion is stored, not the typed "甜宠".
        assertEquals(listOf("悬疑", "都市", "甜宠恋爱"), stored())

        hot.tap(0) // the most watched video
        assertTrue(search.isFinishing)
        // Hot row 0 is video 108, which the main page is asked to open.
        assertEquals("javascript:goToVideoPage('108')", main.page.lastEvaluatedJavascript)
    }

    @Test
    fun failedSuggestionsHideTheList() {
        val search = open()
        val link = search.binding.rvListLink
        search.binding.etTitle.setText("古装")
        waitUntil { link.visibility == View.VISIBLE }
        NetworkUtils.setUrl("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/") // nothing listens
        search.binding.etTitle.setText("古装王")
        waitUntil { link.visibility == View.GONE }
    }

    @Test
    fun historyIsNewestFirstUniqueTwentyKeptThreeRowsShownAndClears() {
        val search = open()
        (1..21).forEach { search.search("一个很长的搜索关键词$it") }
        search.search("一个很长的搜索关键词5")
        val expected = (listOf(5) + (21 downTo 2).filter { it != 5 }).map { "一个很长的搜索关键词$it" }
        assertEquals(expected, stored())

        val again = open()
        val shown = again.binding.rvList.items<String>()
        val rows = (again.binding.rvList.layoutManager as FlexboxLayoutManager).flexLines
        assertEquals(3, rows.size)
        assertEquals(shown.size, rows.sumOf { it.itemCount })
        assertTrue(shown.size < 20)
        assertEquals(expected.take(shown.size), shown)
        again.binding.rvList.tap(2)
        assertEquals(expected[2], again.openedKeyword())
        assertEquals(expected[2], stored()[0])

        again.binding.ivDelete.performClick()
        assertEquals("", ConfigSP.searchHistory)
        assertEquals(View.GONE, again.binding.rvList.visibility)
        assertEquals(View.GONE, again.binding.tvTitle1.visibility)
    }
}
