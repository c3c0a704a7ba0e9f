/*
 * Tests the bridge's savePic2Gallery against files served by the API server. A real image is
 * downloaded, saved as a row in MediaStore's external images, and announced with a toast. An empty
 * URL does nothing, and a URL that serves a page fails with a toast and leaves no row. Native
 * graphics mode lets the saved bytes be decoded back into a bitmap.
 */
package com.jalvano.bbh

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import apiserver.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A4: the page's savePic2Gallery downloads a picture and saves it through MediaStore. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavePicTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        startApp()
        main = openMain().get()
    }

    /** The save runs off the main thread and toasts on it. */
    private fun toast(): String {
        // The toast comes from another thread, so the test polls for it instead of idling once.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun imageFromTheServerIsSavedToMediaStore() {
        main.bridge.savePic2Gallery(ApiServer.shared().url() + "/img/video/1.png")
        assertEquals("图片保存成功", toast())
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = main.contentResolver.query(images, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The URL ends in .png, yet the row must be image/jpeg, and IS_PENDING must be 0,
            // meaning the write was completed.
            assertEquals("image/jpeg", it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)))
            assertEquals(0, it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)))
            it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        }
        val saved = main.contentResolver.openInputStream(ContentUris.withAppendedId(images, id)).use { BitmapFactory.decodeStream(it) }
        assertNotNull(saved)
    }

    @Test
    fun emptyUrlDoesNothingAndAPageIsNoImage() {
        main.bridge.savePic2Gallery("")
        idleMain()
        // An empty URL gives no toast at all, neither success nor failure.
        assertNull(ShadowToast.getTextOfLatestToast())
        main.bridge.savePic2Gallery(ApiServer.shared().url() + "/page/poster")
        assertEquals("图片下载失败", toast())
        // The query may return null or an empty cursor, and both count as no image saved.
        assertNull(main.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)?.takeIf { it.count > 0 })
    }
}
