/*
 * Checks the hash, HMAC, base64 and URL helpers against fixed expected outputs; digests come back
 * as lowercase hex, and both String and ByteArray receivers are covered.
 */
package com.base.extend

import android.util.Base64
import com.jalvano.bbh.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B4: digests and HMACs (FIPS 180 / RFC 2202 / RFC 4231 vectors), base64 and url encoding. */
@RunWith(RobolectricTestRunner::class)
class EncryptTest {
    @Test
    fun knownVectors() {
        startApp()
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".encryptMD5())
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", "abc".toByteArray().encryptSHA1())
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", "abc".encryptSHA256())
        // Only the first 16 hex characters of the SHA-512 results are compared, here and for the
        // HMAC below.
        assertEquals("ddaf35a193617aba", "abc".encryptSHA512().take(16))
        val m = "what do ya want for nothing?"
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", m.encryptHmacSHA1("Jefe"))
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            m.toByteArray().encryptHmacSHA256("Jefe"))
        assertEquals("164b7a7bfcf819e2", m.encryptHmacSHA512("Jefe").take(16))
        // base64Encode with no argument ends its output with a newline, while decoding here takes
        // NO_WRAP.
        assertEquals("aMOpbGxvIHfDtnJsZA==\n", "héllo wörld".base64Encode())
        assertEquals("héllo wörld", "aMOpbGxvIHfDtnJsZA==".base64Decode(Base64.NO_WRAP))
        // Spaces become +, and / and non-ASCII text are percent-encoded, é as its two UTF-8 bytes.
        assertEquals("a+b%26c%3Dd%2F%C3%A9", "a b&c=d/é".urlEncode())
        assertEquals("a b&c=d/é", "a+b%26c%3Dd%2F%C3%A9".urlDecode())
    }
}
