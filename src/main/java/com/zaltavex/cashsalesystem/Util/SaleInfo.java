package com.zaltavex.cashsalesystem.Util;

/**
 * The VAT type of the product last looked up for the current sale.
 */
public class SaleInfo {
    public static String Vat_Type = "";
}
