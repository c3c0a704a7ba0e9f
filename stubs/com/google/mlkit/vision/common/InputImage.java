// Stand-in for com.google.mlkit.vision.common.InputImage (the real barcode scanner is native code
// that cannot run on the JVM): holds the image as ZXing luminance, turned upright. Not the real library.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class InputImage {
    private final LuminanceSource source;

    /** rotationDegrees: how far the image must turn clockwise to be upright (0, 90, 180, 270). */
    private InputImage(LuminanceSource src, int rotationDegrees) {
        int w = src.getWidth(), h = src.getHeight();
        if (rotationDegrees % 180 == 0) {
            source = src;
            return;
        }
        byte[] m = src.getMatrix(), r = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                r[rotationDegrees == 90 ? x * h + (h - 1 - y) : (w - 1 - x) * h + y] = m[y * w + x];
            }
        }
        source = new PlanarYUVLuminanceSource(r, h, w, 0, 0, h, w, false);
    }

    /** Reads plane 0 (the Y plane of YUV_420_888) as luminance. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buf = plane.getBuffer().duplicate();
        int stride = plane.getRowStride(), h = image.getHeight();
        byte[] data = new byte[stride * h];
        buf.get(data, 0, Math.min(buf.remaining(), data.length));
        return new InputImage(new PlanarYUVLuminanceSource(data, stride, h, 0, 0, image.getWidth(), h, false),
                rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new InputImage(new RGBLuminanceSource(w, h, pixels), rotationDegrees);
    }

    /** Stand-in only: the luminance that BarcodeScanner decodes. */
    public LuminanceSource getLuminanceSource() {
        return source;
    }
}
