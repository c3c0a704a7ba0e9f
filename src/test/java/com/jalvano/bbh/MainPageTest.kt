/*
 * Covers the main screen's WebView page. It checks the Android bridge calls that open screens,
 * show toasts and store the session, and back navigation inside the page. It also checks
 * LiveEventBus events turned into javascript calls, and that the bundled page matches the bridge.
 * The session test destroys the activity and runs startApp again, so the stored user id and token
 * must come back after a restart. Calls into the page are read from the WebView shadow's last
 * evaluated javascript.
 */
package com.jalvano.bbh

import android.content.Intent
import android.webkit.JavascriptInterface
import com.base.global.ConfigSP
import com.base.liveeventbus.LiveEventBus
import com.jalvano.bbh.csj.NovelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A2 and A5: the page's bridge calls, the session kept in ConfigSP, back, and events handed to the page. */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    @Before
    fun start() {
        startApp()
    }

    /**
     * Each call pops the next started intent, so successive checks consume the starts in order.
     */
    private fun MainActivity.opened(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun bridgeOpensScreensAndKeepsTheSessionAcrossARestart() {
        val controller = openMain()
        val main = controller.get()
        val android = main.bridge
        assertTrue(android.isInAppWebView())
        assertTrue(android.getStatusBarHeight() > 0)
        android.showToast("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // A SearchActivity start is already queued before openSearch is called, so it is popped
        // first and the next check sees only openSearch's own start.
        assertEquals(SearchActivity::class.java.name, main.opened().component!!.className)
        android.openSearch()
        assertEquals(SearchActivity::class.java.name, main.opened().component!!.className)
        // Indexes 0 and 1 must both reach WatchHistoryActivity unchanged; -1 is only the default
        // for a missing extra.
        for (index in 0..1) {
            android.openPlayRecord(index)
            val intent = main.opened()
            assertEquals(WatchHistoryActivity::class.java.name, intent.component!!.className)
            assertEquals(index, intent.getIntExtra("index", -1))
        }
        android.openCsjVideo()
        assertEquals(CsjVideoActivity::class.java.name, main.opened().component!!.className)
        android.openNovel()
        assertEquals(NovelActivity::class.java.name, main.opened().component!!.className)

        android.loginUserId("u1001")
        android.loginToken("t-abc")
        // The activity is torn down and the app started again before ConfigSP is read, so both
        // values must have been persisted.
        controller.pause().stop().destroy()
        startApp()
        val again = openMain().get()
        assertEquals("u1001", ConfigSP.userId)
        assertEquals("t-abc", ConfigSP.token)
        again.bridge.logoutUserId()
        assertEquals("", ConfigSP.userId)
        assertEquals("", ConfigSP.token)
    }

    @Test
    fun backGoesBackInThePageElseCloses() {
        val main = openMain().get()
        // With two entries, the first back goes back in the page; the second has nothing left to
        // go back to and closes the activity.
        main.page.pushEntryToHistory("file:///android_asset/web/index.html")
        main.page.pushEntryToHistory("file:///android_asset/web/index.html#next")
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, main.page.goBackInvocations)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun eventsFromOtherScreensReachThePageFunctions() {
        val main = openMain().get()
        fun post(key: String, value: String): String {
            LiveEventBus.get(key).post(value)
            idleMain()
            return main.page.lastEvaluatedJavascript
        }
        assertEquals("javascript:goToUserPage('u7')", post("EVENT_LOAD_USER_ID", "u7"))
        assertEquals("javascript:goToVideoPage('12')", post("EVENT_LOAD_VIDEO_ID", "12"))
        assertEquals("javascript:goToLongVideoPage('34')", post("EVENT_LOAD_LONG_VIDEO_ID", "34"))
        // With no token, the share-earn event sends the page to login; once a token is set, the
        // same event opens share-earn.
        assertEquals("javascript:goToLogin()", post("EVENT_LOAD_SHARE_EARN", "earn"))
        ConfigSP.token = "t-abc"
        assertEquals("javascript:goToShareEarn()", post("EVENT_LOAD_SHARE_EARN", "earn"))
    }

    @Test
    fun pageOffersEveryBridgeMethodAndDefinesTheFunctionsTheAppCalls() {
        val main = openMain().get()
        // Pages loaded from file URLs may not read other file URLs or other origins.
        assertFalse(main.binding.webview.settings.allowFileAccessFromFileURLs)
        assertFalse(main.binding.webview.settings.allowUniversalAccessFromFileURLs)
        val html = main.assets.open("web/index.html").reader().readText()
        // Every @JavascriptInterface method of WebAppInterface must be called somewhere in the
        // bundled page, and every function the app evaluates must be defined there.
        MainActivity.WebAppInterface::class.java.methods
            .filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
            .forEach { assertTrue(it.name, html.contains("Android.${it.name}(")) }
        listOf("goToUserPage", "funAdCallback", "funShareCallback", "goToVideoPage", "goToLongVideoPage",
            "goToLogin", "goToShareEarn").forEach { assertTrue(it, html.contains("function $it(")) }
        // The page needs a file input, which is what leads to onShowFileChooser.
        assertTrue(html.contains("type=\"file\""))
    }

    @Test
    fun openOutUrlStartsView() {
        val main = openMain().get()
        main.bridge.openOutUrl("https://example.com/")
        val intent = main.opened()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/", intent.dataString)
    }
}
