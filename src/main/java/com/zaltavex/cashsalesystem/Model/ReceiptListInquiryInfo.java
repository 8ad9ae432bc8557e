/*
 * Carries one row of listing data that mixes document fields, amounts and product data in a single
 * object. A row can be built empty and filled through setters, or built through one of two
 * positional constructors that fill different subsets of fields. One constructor takes product,
 * PG_NAME, KEY_CONDITION and VAT_AMT. The other takes document date and number plus RECEIVE_AMT
 * and CHANGE_AMT. Any field a constructor skips keeps its declared initial value, so a row built
 * one way returns zero or null for the other way's fields.
 */
package com.zaltavex.cashsalesystem.Model;

public class ReceiptListInquiryInfo {
    /**
     * Fields with an explicit initialiser keep it until a setter overwrites it, and the rest
     * default to 0, 0.0 or null. AFTER_TAX, BEFORE_TAX, TAX_AMT, LABOUR_CHARGES and the H_ amounts
     * therefore read 0 on a fresh row.
     */
    long AFTER_TAX = 0;
    long AMT;
    /**
     * APPROVE_FLAG, BRAND_CODE, ORG_CODE and RECEIPT_ORDER_NO start non-null, so their getters
     * never return null until a setter stores null. The other String fields start null.
     */
    String APPROVE_FLAG = "";
    long BEFORE_TAX = 0;
    String BRAND_CODE = "";
    String CANCEL_FLAG;
    /**
     * CHANGE_AMT, RECEIVE_AMT, EXT and QTY are int while most other amounts are long, so a long
     * value passed to their setters needs an explicit cast and cannot exceed the int range.
     */
    int CHANGE_AMT = 0;
    String DELIVERY_CONFIRM_FLAG;
    double DIS_PER = 0.0d;
    long DIS_AMT;
    String DOCUMENT_DATE;
    String DOCUMENT_NO;
    String DOCUMENT_TYPE;
    int EXT = 0;
    String GRADE_CODE;
    long GROSS_AMT;
    long H_DIS_AMT = 0;
    long H_GROSS_AMT = 0;
    long H_NET_AMT = 0;
    long H_VAT_AMT = 0;
    String KEY_CONDITION;
    long LABOUR_CHARGES = 0;
    long NET_AMT;
    String ORG_CODE = "";
    double PACKING_SIZE;
    String PAYMENT_TYPE;
    String PG_NAME;
    String PRODUCT_CODE;
    String PRODUCT_NAME;
    /**
     * The image array is stored and returned by reference: setPRODUCT_IMAGE keeps the caller's
     * array and getPRODUCT_IMAGE hands back that same array, so writes through either side change
     * this row's image.
     */
    byte[] PRODUCT_IMAGE;
    int QTY;
    String RECEIPT_ORDER_NO = "";
    int RECEIVE_AMT = 0;
    String REF_DOCUMENT_TYPE;
    String SAL_DOC_NO;
    long TAX_AMT = 0;
    double UNIT_PRICE;
    String VAT_FLAG;
    long VAT_AMT;
    double WGH;

    /**
     * Leaves every field at its declared or default value, as the starting point for a row that is
     * filled only through setters.
     */
    public ReceiptListInquiryInfo() {
    }

    public long getAfterTax() {
        return this.AFTER_TAX;
    }

    public long getAmt() {
        return this.AMT;
    }

    public String getApproveFlag() {
        return this.APPROVE_FLAG;
    }

    public long getBeforeTax() {
        return this.BEFORE_TAX;
    }

    public String getBrandCode() {
        return this.BRAND_CODE;
    }

    public String getCancelFlag() {
        return this.CANCEL_FLAG;
    }

    public int getChange_Amt() {
        return this.CHANGE_AMT;
    }

    public String getDelivery_Confirm_Flag() {
        return this.DELIVERY_CONFIRM_FLAG;
    }

    public double getDisPer() {
        return this.DIS_PER;
    }

    /**
     * Accessor names do not follow the field names consistently: getDis_amt reads DIS_AMT and
     * getDisPer reads DIS_PER, so trace values by field rather than by accessor spelling.
     */
    public long getDis_amt() {
        return this.DIS_AMT;
    }

    public String getDocument_Date() {
        return this.DOCUMENT_DATE;
    }

    public String getDocument_No() {
        return this.DOCUMENT_NO;
    }

    public String getDocument_Type() {
        return this.DOCUMENT_TYPE;
    }

    public int getExt() {
        return this.EXT;
    }

    public String getGradeCode() {
        return this.GRADE_CODE;
    }

    public long getGross_Amt() {
        return this.GROSS_AMT;
    }

    /**
     * The H_ getters read separate fields from the unprefixed ones. For example, getHNet_Amt
     * returns H_NET_AMT, never NET_AMT, and nothing here keeps the two in step.
     */
    public long getHDis_Amt() {
        return this.H_DIS_AMT;
    }

    public long getHGross_Amt() {
        return this.H_GROSS_AMT;
    }

    public long getHNet_Amt() {
        return this.H_NET_AMT;
    }

    public long getHVat_Amt() {
        return this.H_VAT_AMT;
    }

    public String getKeyCondition() {
        return this.KEY_CONDITION;
    }

    public long getLabourCharges() {
        return this.LABOUR_CHARGES;
    }

    public long getNet_Amt() {
        return this.NET_AMT;
    }

    public String getOrgCode() {
        return this.ORG_CODE;
    }

    public byte[] getPRODUCT_IMAGE() {
        return this.PRODUCT_IMAGE;
    }

    public double getPacking_Size() {
        return this.PACKING_SIZE;
    }

    public String getPayment_Type() {
        return this.PAYMENT_TYPE;
    }

    public String getPgName() {
        return this.PG_NAME;
    }

    public String getProductCode() {
        return this.PRODUCT_CODE;
    }

    public String getProductName() {
        return this.PRODUCT_NAME;
    }

    public int getQty() {
        return this.QTY;
    }

    public String getReceipt_Order_No() {
        return this.RECEIPT_ORDER_NO;
    }

    public int getReceive_Amt() {
        return this.RECEIVE_AMT;
    }

    public String getRef_Document_Type() {
        return this.REF_DOCUMENT_TYPE;
    }

    public String getSal_Doc_No() {
        return this.SAL_DOC_NO;
    }

    public long getTaxAmt() {
        return this.TAX_AMT;
    }

    public double getUnitPrice() {
        return this.UNIT_PRICE;
    }

    public String getVatFlag() {
        return this.VAT_FLAG;
    }

    public long getVat_Amt() {
        return this.VAT_AMT;
    }

    public double getWgh() {
        return this.WGH;
    }

    public void setAfterTax(long j) {
        this.AFTER_TAX = j;
    }

    public void setAmt(long j) {
        this.AMT = j;
    }

    public void setApproveFlag(String str) {
        this.APPROVE_FLAG = str;
    }

    public void setBeforeTax(long j) {
        this.BEFORE_TAX = j;
    }

    public void setBrandCode(String str) {
        this.BRAND_CODE = str;
    }

    public void setCancelFlag(String str) {
        this.CANCEL_FLAG = str;
    }

    public void setChange_Amt(int i) {
        this.CHANGE_AMT = i;
    }

    public void setDelivery_Confirm_Flag(String str) {
        this.DELIVERY_CONFIRM_FLAG = str;
    }

    public void setDisPer(double d) {
        this.DIS_PER = d;
    }

    public void setDis_amt(long j) {
        this.DIS_AMT = j;
    }

    public void setDocument_Date(String str) {
        this.DOCUMENT_DATE = str;
    }

    public void setDocument_No(String str) {
        this.DOCUMENT_NO = str;
    }

    public void setDocument_Type(String str) {
        this.DOCUMENT_TYPE = str;
    }

    public void setExt(int i) {
        this.EXT = i;
    }

    public void setGradeCode(String str) {
        this.GRADE_CODE = str;
    }

    public void setGross_Amt(long j) {
        this.GROSS_AMT = j;
    }

    public void setHDis_Amt(long j) {
        this.H_DIS_AMT = j;
    }

    public void setHGross_Amt(long j) {
        this.H_GROSS_AMT = j;
    }

    public void setHNet_Amt(long j) {
        this.H_NET_AMT = j;
    }

    public void setHVat_Amt(long j) {
        this.H_VAT_AMT = j;
    }

    public void setKeyCondition(String str) {
        this.KEY_CONDITION = str;
    }

    public void setLabourCharges(long j) {
        this.LABOUR_CHARGES = j;
    }

    public void setNet_Amt(long j) {
        this.NET_AMT = j;
    }

    public void setOrgCode(String str) {
        this.ORG_CODE = str;
    }

    public void setPRODUCT_IMAGE(byte[] bArr) {
        this.PRODUCT_IMAGE = bArr;
    }

    public void setPacking_Size(double d) {
        this.PACKING_SIZE = d;
    }

    public void setPayment_Type(String str) {
        this.PAYMENT_TYPE = str;
    }

    public void setPgName(String str) {
        this.PG_NAME = str;
    }

    public void setProductCode(String str) {
        this.PRODUCT_CODE = str;
    }

    public void setProductName(String str) {
        this.PRODUCT_NAME = str;
    }

    public void setQty(int i) {
        this.QTY = i;
    }

    public void setReceipt_Order_No(String str) {
        this.RECEIPT_ORDER_NO = str;
    }

    public void setReceive_Amt(int i) {
        this.RECEIVE_AMT = i;
    }

    public void setRef_Document_Type(String str) {
        this.REF_DOCUMENT_TYPE = str;
    }

    public void setSal_Doc_No(String str) {
        this.SAL_DOC_NO = str;
    }

    public void setTaxAmt(long j) {
        this.TAX_AMT = j;
    }

    public void setUnitPrice(double d) {
        this.UNIT_PRICE = d;
    }

    public void setVatFlag(String str) {
        this.VAT_FLAG = str;
    }

    public void setVat_Amt(long j) {
        this.VAT_AMT = j;
    }

    public void setWgh(double d) {
        this.WGH = d;
    }

    /**
     * Parameter order differs from assignment order: after the four Strings come QTY, WGH,
     * DIS_AMT, AMT, VAT_AMT and NET_AMT. For example, (..., 2, 1.5, 10, 200, 14, 190) sets QTY 2,
     * WGH 1.5, DIS_AMT 10, AMT 200, VAT_AMT 14 and NET_AMT 190. The int amounts widen to long
     * without loss. Document fields, GROSS_AMT and RECEIVE_AMT stay at their initial values.
     */
    public ReceiptListInquiryInfo(String str, String str2, String str3, String str4, int i, double d, int i2, int i3, int i4, int i5) {
        this.PRODUCT_CODE = str;
        this.PRODUCT_NAME = str2;
        this.PG_NAME = str3;
        this.KEY_CONDITION = str4;
        this.AMT = (long) i3;
        this.NET_AMT = (long) i5;
        this.QTY = i;
        this.WGH = d;
        this.DIS_AMT = (long) i2;
        this.VAT_AMT = (long) i4;
    }

    /**
     * After the four Strings come AMT, NET_AMT, GROSS_AMT, DIS_AMT, QTY, WGH, RECEIVE_AMT and
     * CHANGE_AMT, in that order. For example, (..., 500, 450, 500, 50, 3, 0.0, 1000, 550) gives
     * AMT 500, NET_AMT 450, GROSS_AMT 500, DIS_AMT 50, QTY 3, RECEIVE_AMT 1000 and CHANGE_AMT 550.
     * PG_NAME, KEY_CONDITION and VAT_AMT keep their defaults.
     */
    public ReceiptListInquiryInfo(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, int i5, double d, int i6, int i7) {
        this.DOCUMENT_DATE = str;
        this.DOCUMENT_NO = str2;
        this.PRODUCT_CODE = str3;
        this.PRODUCT_NAME = str4;
        this.AMT = (long) i;
        this.NET_AMT = (long) i2;
        this.GROSS_AMT = (long) i3;
        this.DIS_AMT = (long) i4;
        this.QTY = i5;
        this.WGH = d;
        this.RECEIVE_AMT = i6;
        this.CHANGE_AMT = i7;
    }
}
