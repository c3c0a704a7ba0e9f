/*
 * Logs into the started drama SDK through CsjLoginUtils and checks that the uid passed in is
 * stored as ConfigSP.userId.
 */
package com.jalvano.bbh.config

import com.base.global.ConfigSP
import com.jalvano.bbh.startApp
import com.jalvano.bbh.startDramaSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A14: drama SDK login. */
@RunWith(RobolectricTestRunner::class)
class CsjLoginUtilsTest {

    @Test
    fun handleLoginStoresTheUidOnceTheSdkAcceptsTheSignature() {
        startApp()
        startDramaSdk()
        CsjLoginUtils.handleLogin("u42")
        assertEquals("u42", ConfigSP.userId)
    }
}
