// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (the real one is native code that cannot
// run on the JVM): decodes with ZXing. EAN/UPC codes are TYPE_PRODUCT, others TYPE_TEXT. Not the real library.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private static final EnumSet<BarcodeFormat> PRODUCT =
            EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);

    /** Finds at most one barcode; none found gives a successful empty list. */
    public Task<List<Barcode>> process(InputImage image) {
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            int type = PRODUCT.contains(r.getBarcodeFormat()) ? Barcode.TYPE_PRODUCT : Barcode.TYPE_TEXT;
            return new Task<>(Collections.singletonList(new Barcode(type, r.getText())), null);
        } catch (ReaderException e) {
            return new Task<>(Collections.emptyList(), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }
}
