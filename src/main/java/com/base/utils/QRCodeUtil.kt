/*
 * Renders text as a QR code Bitmap with ZXing. Optional hints for charset, error correction and
 * margin are collected first. QRCodeWriter then produces a bit matrix at the requested size, and
 * each cell is mapped to the given dark or light colour. Returns null on empty content, a negative
 * size or a WriterException.
 */
package com.base.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtil {

    /**
     * @param contents              内容
     * @param width                 宽
     * @param height                高
     * @param character_set         编码字符集
     * @param error_correction      错误等级L M Q H
     * @param margin                白边
     * @param color_black           黑色色块
     * @param color_white           白色色块
     * @return 二维码Bitmap，失败时为null
     */
    @JvmOverloads
    fun createQRCodeBitmap(
        contents: String?, width: Int, height: Int, character_set: String? = "UTF-8",
        error_correction: String? = "H", margin: String? = "2",
        color_black: Int = Color.BLACK, color_white: Int = Color.WHITE
    ): Bitmap? {
        /** 1.参数合法性判断 */
        if (TextUtils.isEmpty(contents)) {
            return null
        }
        if (width < 0 || height < 0) {
            return null
        }
        try {
            val hashtable =
                Hashtable<EncodeHintType, Any?>()
            // A hint that is null or empty is not added, so the writer uses its own default for
            // that setting.
            if (!TextUtils.isEmpty(character_set)) {
                hashtable[EncodeHintType.CHARACTER_SET] = character_set
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hashtable[EncodeHintType.ERROR_CORRECTION] = error_correction
            }
            if (!TextUtils.isEmpty(margin)) {
                hashtable[EncodeHintType.MARGIN] = margin
            }
            val bitMatrix = QRCodeWriter().encode(
                contents,
                BarcodeFormat.QR_CODE, width, height, hashtable
            )
            // Pixels are stored row by row at index y*width+x. For example, with width 200, the
            // point (x=5, y=2) lands at index 405.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // A true entry in the bit matrix marks a dark cell.
                    if (bitMatrix[x, y]) {
                        pixels[y * width + x] = color_black
                    } else {
                        pixels[y * width + x] = color_white
                    }
                }
            }
            // setPixels with stride width copies the whole array, row by row, into the ARGB_8888
            // bitmap.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
