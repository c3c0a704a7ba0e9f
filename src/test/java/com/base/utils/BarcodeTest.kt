/*
 * Checks QR bitmap creation by decoding it back with ZXing, then feeds MyImageAnalyzer an album
 * image and camera frames to see which product codes it reports. Camera frames come from a dynamic
 * ImageProxy whose close calls are counted. After a hit, the analyzer ignores frames for a short
 * pause.
 */
package com.base.utils

import android.graphics.*
import android.media.Image
import android.os.Looper
import androidx.camera.core.*
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.*
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvano.bbh.startApp
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B5: QR bitmaps; product codes read from an image and from camera frames. */
@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    /** A camera frame: its Y plane is the given grey. */
    class Frame(private val w: Int, private val y: ByteArray) : Image() {
        override fun getFormat() = 35
        override fun getWidth() = w
        /**
         * Height follows from the buffer: 300 px wide with 24000 bytes gives 80 rows.
         */
        override fun getHeight() = y.size / w
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() {}
        override fun getPlanes() = arrayOf(object : Plane() {
            // Row stride equal to width and pixel stride 1 put the grey bytes row after row with
            // no padding.
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer() = ByteBuffer.wrap(y)
        })
    }

    @Test
    fun qrBitmapAndProductCodesWithAPauseAfterEachHit() {
        val app = startApp()
        val qr = QRCodeUtil.createQRCodeBitmap("https://example.org/q", 240, 240)!!
        val px = IntArray(240 * 240).also { qr.getPixels(it, 0, 240, 0, 0, 240, 240) }
        assertEquals("https://example.org/q", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(240, 240, px)))).text)
        // Empty content gives no bitmap.
        assertNull(QRCodeUtil.createQRCodeBitmap("", 240, 240))

        val ean = EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 300, 80)
        // Index it maps to column it % 300 and row it / 300 of the 300x80 matrix.
        val bars = IntArray(300 * 80) { if (ean[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        val hits = mutableListOf<String>()
        var closed = 0
        // The proxy answers getImage with the frame and getImageInfo with itself, counts close,
        // and returns 0 for anything else.
        fun frame(image: Image?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java, ImageInfo::class.java)) { p, m, _ ->
            when (m.name) { "getImage" -> image; "getImageInfo" -> p; "close" -> closed++.let { null }; else -> 0 }
        } as ImageProxy
        val analyzer = MyImageAnalyzer(app) { hits += it }
        fun scan(run: () -> Unit) = run().also { shadowOf(Looper.getMainLooper()).idle() }
        scan { analyzer.analyze(frame(null)) }
        // The QR image adds nothing to hits.
        scan { analyzer.scanAblum(InputImage.fromBitmap(qr, 0)) }
        scan { analyzer.scanAblum(InputImage.fromBitmap(Bitmap.createBitmap(bars, 300, 80, Bitmap.Config.ARGB_8888), 0)) }
        // toByte keeps the low byte, so black gives 0 and white 0xFF, a usable luminance plane.
        val camera = Frame(300, ByteArray(bars.size) { bars[it].toByte() })
        scan { analyzer.analyze(frame(camera)) }
        // Sleeping past the pause lets the next camera frame count; the one straight after it
        // falls inside the pause again, as did the frame after the album hit.
        Thread.sleep(1001)
        scan { analyzer.analyze(frame(camera)) }
        scan { analyzer.analyze(frame(camera)) }
        assertEquals(List(2) { "5901234123457" }, hits)
        // Four analyze calls, including the null-image frame and the paused ones, each close their
        // proxy.
        assertEquals(4, closed)
    }
}
