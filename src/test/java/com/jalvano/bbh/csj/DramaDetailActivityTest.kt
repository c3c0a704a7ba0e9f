/*
 * Drives DramaDetailActivity for 神医归来 from a MainActivity. Episodes up to 5 play free, and each
 * unlock past them sends one reward notice covering two episodes, read back for this test's uid.
 * Each test gets a fresh uid from nanoTime, so rewards logged by other tests are not counted. The
 * notice's nonce, timestamp and sign are fed to the SDK's login to check that the signature covers
 * the uid. The coin button is checked to ask the page for goToLogin.
 */
package com.jalvano.bbh.csj

import android.widget.TextView
import com.base.global.ConfigSP
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.jalvano.bbh.MainActivity
import com.jalvano.bbh.catalogDrama
import com.jalvano.bbh.idleMain
import com.jalvano.bbh.waitUntil
import com.jalvano.bbh.openDramaDetail
import com.jalvano.bbh.page
import com.jalvano.bbh.rewardsFor
import com.jalvano.bbh.startApp
import com.jalvano.bbh.startDramaSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A12: the drama detail screen. */
@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {

    private lateinit var main: MainActivity
    /**
     * A new uid per test instance keeps each test's rewards separate.
     */
    private val uid = "u" + System.nanoTime()

    @Before
    fun start() {
        startApp()
        startDramaSdk()
        ConfigSP.userId = uid
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun rewards() = rewardsFor(uid)

    /** Opens the detail screen and plays up to [episode]; returns the episode shown. */
    private fun playTo(episode: Int): CharSequence {
        // Each call opens a new detail screen, which starts at episode 1.
        val detail = openDramaDetail(main, catalogDrama("神医归来"))
        // episode - 1 taps of next, e.g. 4 taps to reach episode 5.
        repeat(episode - 1) { detail.binding.flContainer.findViewWithTag<TextView>("djx_next").performClick() }
        return detail.binding.flContainer.findViewWithTag<TextView>("djx_episode").text
    }

    @Test
    fun fiveEpisodesAreFreeAndEachUnlockConfirmsTwo() {
        assertEquals("第5集", playTo(5))
        // Episodes 6 to 9 are 4 locked episodes; at two per unlock that makes 2 reward notices.
        assertEquals("第9集", playTo(9))
        waitUntil { rewards().size >= 2 }
        // The pause gives any extra notice time to arrive, so that exactly 2 can be asserted.
        Thread.sleep(300)
        assertEquals(2, rewards().size)
    }

    @Test
    fun theRewardNoticeCarriesASignatureTheSdkAccepts() {
        // Reaching episode 6 needs one unlock, so one notice.
        playTo(6)
        waitUntil { rewards().size == 1 }
        val r = rewards()[0]
        // Rebuilds the signed login text from the notice, with params holding the URL-encoded
        // "ouid=" followed by a uid.
        val signed = "nonce=${r["nonce"].asString}&timestamp=${r["timestamp"].asString}&params=ouid%3D"
        // The first text carries this test's uid, the second carries "other" with the same sign;
        // only the first may be accepted.
        val results = listOf("$signed$uid&sign=${r["sign"].asString}", "${signed}other&sign=${r["sign"].asString}").map {
            var ok: Boolean? = null
            // ok is read right after login returns, so a callback that has not run by then leaves
            // null and the comparison fails.
            DJXSdk.service().login(it, object : IDJXService.IDJXCallback<DJXUser> {
                override fun onSuccess(data: DJXUser?, others: DJXOthers?) { ok = true }
                override fun onError(error: DJXError) { ok = false }
            })
            ok
        }
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun coinPostsShareEarn() {
        openDramaDetail(main, catalogDrama("神医归来")).binding.ivCoin.performClick()
        idleMain()
        assertEquals("javascript:goToLogin()", main.page.lastEvaluatedJavascript)
    }
}
