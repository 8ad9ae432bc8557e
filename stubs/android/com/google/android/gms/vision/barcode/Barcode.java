/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode of Google Play services vision,
 * which no reachable registry serves. Only the field the app reads: the scanned text.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public String rawValue;

    public Barcode() {
    }
}
