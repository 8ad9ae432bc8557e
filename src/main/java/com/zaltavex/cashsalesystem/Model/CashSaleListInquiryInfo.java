/*
 * Holds one row of values as public fields, each also reachable through a getter and setter that
 * read or write the same field with no checks. Because the fields are public, callers can skip the
 * accessors, and both routes see the same value. Whole-number values are ints, and DisPer, Wgh and
 * UnitPrice are doubles; unset fields read as 0, 0.0 or null.
 */
package com.zaltavex.cashsalesystem.Model;

public class CashSaleListInquiryInfo {

    /**
     * Each amount field declared here is an int, and nothing ties Net_Amt, Gross_Amt, Dis_amt or
     * the tax fields to each other, so each holds only what was last set into it.
     */
    public int Change_Amt, Net_Amt, Receive_Amt, Gross_Amt, Dis_amt, Vat_Amt,TaxAmt,BeforeTax,AfterTax;
    public int Qty;
    public int Amt;
    /**
     * Document_Date is a String, not a date type, so its format is whatever the caller stores.
     */
    public String Document_No, VatFlag, GradeCode, Document_Type, Document_Date, ProductCode, ProductName, KeyCondition,CancelFlag,PgName;
    /**
     * Ext is an int and defaults to 0.
     */
    public int Ext;
    /**
     * DisPer is a double but Dis_amt above is an int; a value like 3.6 passed to setDis_amt
     * through (int) arrives as 3.
     */
    public double DisPer,Wgh,UnitPrice;

    public int getAfterTax() {
        return AfterTax;
    }

    public int getAmt() {
        return Amt;
    }

    public int getBeforeTax() {
        return BeforeTax;
    }

    public String getCancelFlag() {
        return CancelFlag;
    }

    public int getChange_Amt() {
        return Change_Amt;
    }

    public double getDisPer() {
        return DisPer;
    }

    public int getDis_amt() {
        return Dis_amt;
    }

    public String getDocument_Date() {
        return Document_Date;
    }

    public String getDocument_No() {
        return Document_No;
    }

    public String getDocument_Type() {
        return Document_Type;
    }

    public int getExt() {
        return Ext;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public int getGross_Amt() {
        return Gross_Amt;
    }

    public String getKeyCondition() {
        return KeyCondition;
    }

    public int getNet_Amt() {
        return Net_Amt;
    }

    /**
     * PgName changes only through setPgName or direct field access, and it defaults to null.
     */
    public String getPgName() {
        return PgName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getQty() {
        return Qty;
    }

    public int getReceive_Amt() {
        return Receive_Amt;
    }

    public int getTaxAmt() {
        return TaxAmt;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public String getVatFlag() {
        return VatFlag;
    }

    public int getVat_Amt() {
        return Vat_Amt;
    }

    public double getWgh() {
        return Wgh;
    }

    public void setAfterTax(int afterTax) {
        AfterTax = afterTax;
    }

    public void setAmt(int amt) {
        Amt = amt;
    }

    public void setBeforeTax(int befroeTax) {
        BeforeTax = befroeTax;
    }

    public void setCancelFlag(String cancelFlag) {
        CancelFlag = cancelFlag;
    }

    public void setChange_Amt(int change_Amt) {
        Change_Amt = change_Amt;
    }

    public void setDisPer(double disPer) {
        DisPer = disPer;
    }

    public void setDis_amt(int dis_amt) {
        Dis_amt = dis_amt;
    }

    public void setDocument_Date(String document_Date) {
        Document_Date = document_Date;
    }

    public void setDocument_No(String document_No) {
        Document_No = document_No;
    }

    public void setDocument_Type(String document_Type) {
        Document_Type = document_Type;
    }

    public void setExt(int ext) {
        Ext = ext;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public void setGross_Amt(int gross_Amt) {
        Gross_Amt = gross_Amt;
    }

    /**
     * KeyCondition is a String with the same name as the private field in CashSaleListDInfo;
     * nothing here enforces a format.
     */
    public void setKeyCondition(String keyCondition) {
        KeyCondition = keyCondition;
    }

    public void setNet_Amt(int net_Amt) {
        Net_Amt = net_Amt;
    }

    public void setPgName(String pgName) {
        PgName = pgName;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public void setReceive_Amt(int receive_Amt) {
        Receive_Amt = receive_Amt;
    }

    public void setTaxAmt(int taxAmt) {
        TaxAmt = taxAmt;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public void setVatFlag(String vatFlag) {
        VatFlag = vatFlag;
    }

    public void setVat_Amt(int vat_Amt) {
        Vat_Amt = vat_Amt;
    }

    public void setWgh(double wgh) {
        Wgh = wgh;
    }
}
