package com.jalvano.bbh

import android.view.View
import android.view.ViewGroup
import com.base.global.ConfigSP
import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A11: the drama home screen. */
@RunWith(RobolectricTestRunner::class)
class CsjVideoActivityTest {

    @Before
    fun start() {
        startApp()
    }

    private fun open() = Robolectric.buildActivity(CsjVideoActivity::class.java).setup().get().also { idleMain() }

    private fun dramaRow(home: CsjVideoActivity): View? = home.binding.flContainer.findViewWithTag("djx_drama_1001")

    @Test
    fun homeWidgetAppearsOnceTheSdkHasStartedBeforeOrAfterOpening() {
        // The SDK's start state outlives a test: begin this one before any start.
        DJXSdk::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        val early = open()
        assertNull(dramaRow(early))
        startDramaSdk()
        assertNotNull(dramaRow(early))

        val late = open()
        assertNotNull(dramaRow(late))
        late.binding.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(late).nextStartedActivity.component!!.className)
    }

    @Test
    fun coinSendsTheMainPageToShareEarnWithATokenElseToLogin() {
        startDramaSdk()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
