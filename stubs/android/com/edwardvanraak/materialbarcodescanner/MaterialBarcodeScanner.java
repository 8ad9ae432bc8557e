/*
 * Stand-in for com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner (the camera
 * barcode scanner library), which no reachable registry serves. It is a device stand-in: there is
 * no camera, so startScan hands the listener the code that a run or a test has put in front of
 * the "camera" with codeInFrontOfCamera. With no code (null or empty) nothing is called back, as
 * when the user closes the scanner without a scan.
 */
package com.edwardvanraak.materialbarcodescanner;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {

    public static String codeInFrontOfCamera = null;

    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private final OnResultListener onResultListener;

    MaterialBarcodeScanner(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void startScan() {
        if (codeInFrontOfCamera == null || codeInFrontOfCamera.isEmpty() || onResultListener == null) {
            return;
        }
        Barcode barcode = new Barcode();
        barcode.rawValue = codeInFrontOfCamera;
        onResultListener.onResult(barcode);
    }
}
