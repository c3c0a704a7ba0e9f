/*
 * CameraX analyzer that sends camera frames to ML Kit barcode scanning and reports product
 * barcodes to a listener. Frames flow from analyze to scanBarcode, then through the scanner to
 * readBarcodeData, which records lastTime and calls OnScanResListener.onRes. scanAblum runs the
 * same scanner and reader over an InputImage from another source. Each ImageProxy is closed when
 * it is skipped, when it has no image, or after its scan completes.
 */
package com.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.base.base.application
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class MyImageAnalyzer(private val context: Context, val mOnScanResListener: OnScanResListener) : ImageAnalysis.Analyzer {
    /**
     * Time of the last product barcode hit. It stays 0 until the first hit, so frames are not
     * throttled before that.
     */
    private var lastTime = 0L
    // One scanner serves every frame and picture of this analyzer.
    private val scanner = BarcodeScanning.getClient()
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // Example: a hit at t=5000 ms causes frames to be skipped until the clock passes 6000.
        if (System.currentTimeMillis() - lastTime > 1000) {
            scanBarcode(image)
        } else {
            // Skipped frames must still be released, otherwise the analyzer stops receiving frames
            image.close()
        }
    }
    fun readBarcodeData(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            when (barcode.valueType) {
                Barcode.TYPE_PRODUCT-> {
                    lastTime = System.currentTimeMillis()
                    Log.e(application.applicationInfo.loadLabel(application.packageManager)
                        .toString(), """ TYPE_PRODUCT  =   ${barcode.displayValue}""")
                    mOnScanResListener.onRes(barcode.displayValue.toString())
                }
            }
        }
    }
    fun scanAblum(inputImage: InputImage){
        scanner.process(inputImage)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    readBarcodeData(task.result)
                } else {
                    // Task failed with an exception
                    task.exception?.printStackTrace()
                }
            }
    }
    @SuppressLint("UnsafeOptInUsageError")
    fun scanBarcode(proxy: ImageProxy) {
        val mediaImage = proxy.image
        if (mediaImage == null) {
            proxy.close()
            return
        }
        mediaImage.let { image ->
            val inputImage = InputImage.fromMediaImage(image, proxy.imageInfo.rotationDegrees)
            scanner.process(inputImage)
                .addOnCompleteListener { task ->
                    proxy.close()
                    if (task.isSuccessful) {
                        readBarcodeData(task.result)
                    } else {
                        // Task failed with an exception
                        task.exception?.printStackTrace()
                    }
                }
        }
    }
}
