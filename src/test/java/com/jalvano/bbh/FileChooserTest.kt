/*
 * Tests the main page's file picker from the WebView side. Params plays the part of the page's
 * file input, and onShowFileChooser is called with a callback that records every answer in
 * received. The picker intent the activity starts is then answered through receiveResult. The
 * tests cover multiple and single selection, cancel, and a reset from the bridge that answers the
 * pending request with null, after which a late result must be ignored.
 */
package com.jalvano.bbh

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A3: the page's file input opens a picker; its answer goes back to the page. */
@RunWith(RobolectricTestRunner::class)
class FileChooserTest {

    private val a = Uri.parse("content://media/external/images/media/1")
    private val b = Uri.parse("content://media/external/video/media/2")
    /**
     * The answers in the order they arrived; a null entry is a cancelled or reset request.
     */
    private val received = mutableListOf<Array<Uri>?>()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        startApp()
        main = openMain().get()
    }

    /**
     * Only the mode varies between tests, and the accept types are what the picker intent must
     * carry as EXTRA_MIME_TYPES.
     */
    private class Params(private val mode: Int) : FileChooserParams() {
        override fun getMode() = mode
        override fun getAcceptTypes() = arrayOf("image/*", "video/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /** What the WebView does for a tap on the file input: returns the picker intent started. */
    private fun choose(mode: Int): Intent {
        val web = main.binding.webview
        val callback = ValueCallback<Array<Uri>> { received.add(it) }
        // True means the client took the request and will call the callback later.
        assertTrue(main.page.webChromeClient.onShowFileChooser(web, callback, Params(mode)))
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    @Test
    fun pickedFilesReachThePage() {
        val picker = choose(FileChooserParams.MODE_OPEN_MULTIPLE)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertArrayEquals(arrayOf("image/*", "video/*"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // Multiple picks come back as ClipData items, and both URIs must reach the page in order.
        val clip = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = clip })
        assertArrayEquals(arrayOf(a, b), received.single())
    }

    @Test
    fun singlePickCancelAndReset() {
        val single = choose(FileChooserParams.MODE_OPEN)
        // Single mode must leave EXTRA_ALLOW_MULTIPLE out entirely, not even set it to false.
        assertFalse(single.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
        shadowOf(main).receiveResult(single, Activity.RESULT_OK, Intent().setData(a))
        assertArrayEquals(arrayOf(a), received[0])

        // A cancel still answers the callback, with null, so received grows to two.
        shadowOf(main).receiveResult(choose(FileChooserParams.MODE_OPEN), Activity.RESULT_CANCELED, null)
        assertEquals(2, received.size)
        assertNull(received[1])

        val pending = choose(FileChooserParams.MODE_OPEN)
        // resetFileChooser answers the pending callback with null at once, before any result
        // arrives.
        main.bridge.resetFileChooser()
        assertEquals(3, received.size)
        assertNull(received[2])
        shadowOf(main).receiveResult(pending, Activity.RESULT_OK, Intent().setData(a))
        // The late result for the reset request must not call back a second time, so the count
        // stays at three.
        assertEquals(3, received.size)
    }
}
