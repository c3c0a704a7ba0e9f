// Stand-in for com.google.mlkit.vision.barcode.common.Barcode (see BarcodeScanner). Not the real library.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    /**
     * Only these two value types exist here, unlike ML Kit's Barcode, which also defines TYPE_URL
     * and others.
     */
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_TEXT = 7;

    private final int valueType;
    private final String displayValue;

    public Barcode(int valueType, String displayValue) {
        this.valueType = valueType;
        this.displayValue = displayValue;
    }

    public int getValueType() {
        return valueType;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
