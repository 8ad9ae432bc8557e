/*
 * Mutable holder for one order line: product, quantity, weight and unit price, the money breakdown
 * from gross through discount and VAT to net, and the codes and flags that go with the line. No
 * field has an initializer and no method derives one value from another. Numbers therefore start
 * at 0 and strings at null, and whoever fills the object must keep the amounts consistent.
 */
package com.zaltavex.cashsalesystem.Model;

public class OrderListDInfo {

    /**
     * Fields are public as well as having accessors, so code may write them directly and bypass
     * the setters. Both routes touch the same storage.
     */
    public int getDisPer(){return disPer;}
    /**
     * Discount percent is held as an int, so a fractional rate such as 2.5 cannot be stored and
     * must be rounded by the caller before setting.
     */
    public int disPer;
    public void setDisPer(int disPer){this.disPer = disPer;}

    public double getLabourCharges() {
        return LabourCharges;
    }
    public void setLabourCharges(double labourCharges){ LabourCharges = labourCharges; }
    public double LabourCharges;

    public double getSalePackingSize(){ return SalePackingSize; }
    public void setSalePackingSize(double salePackingSize){ this.SalePackingSize = salePackingSize;}
    public double SalePackingSize;

    public String getGradeCode() {
        return GradeCode;
    }
    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }
    public String GradeCode;

    public String getVatFlag() {
        return VatFlag;
    }
    public void setVatFlag(String vatFlag) {
        VatFlag = vatFlag;
    }
    public String VatFlag;

    public String getEntry_Code() {
        return Entry_Code;
    }
    public void setEntry_Code(String entry_Code) {
        Entry_Code = entry_Code;
    }
    public String Entry_Code;

    public int getExt() {
        return Ext;
    }
    public void setExt(int ext) {
        Ext = ext;
    }
    public int Ext;

    public double getVatAmt() {
        return VatAmt;
    }
    public void setVatAmt(double vatAmt) {
        VatAmt = vatAmt;
    }
    public double VatAmt;

    public double getNetAmt() {
        return NetAmt;
    }
    public void setNetAmt(double netAmt) {
        NetAmt = netAmt;
    }
    /**
     * None of these amounts is computed from another here. Setting GrossAmt, DisAmt or VatAmt
     * leaves NetAmt and AmtbeforeTax unchanged until they are set too.
     */
    public double NetAmt;

    public double getDisAmt() {
        return DisAmt;
    }
    public void setDisAmt(double disAmt) {
        DisAmt = disAmt;
    }
    public double DisAmt;

    public double getAmtbeforeTax() {
        return AmtbeforeTax;
    }
    public void setAmtbeforeTax(double amtbeforeTax) {
        AmtbeforeTax = amtbeforeTax;
    }
    public double AmtbeforeTax;


    public String getKeyCondition() {
        return KeyCondition;
    }
    public void setKeyCondition(String keyCondition) {
        KeyCondition = keyCondition;
    }
    public String KeyCondition;

    /**
     * Quantity is a whole count held as an int, while weight is a separate double in wgh, so a
     * line can carry both.
     */
    public int getQty() {
        return qty;
    }
    public void setQty(int qty) {
        this.qty = qty;
    }
    public int qty;

    public double getTotDisAmt() {
        return totDisAmt;
    }

    public void setTotDisAmt(double totDisAmt) {
        this.totDisAmt = totDisAmt;
    }
    public double totDisAmt;
    public double getWgh() {
        return wgh;
    }

    public void setWgh(double wgh) {
        this.wgh = wgh;
    }
    public double wgh;
    public double getGrossAmt() {
        return GrossAmt;
    }
    public void setGrossAmt(double grossAmt) {
        GrossAmt = grossAmt;
    }
    public double GrossAmt;

    public double getUnitPrice() {
        return unitPrice;
    }
    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
    public double unitPrice;

    public double getAmount() {
        return amount;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public double amount;

    /**
     * Product code and name start as null, so a caller that compares or concatenates them before
     * setting must allow for that.
     */
    public String productCode;
    public String productName;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }



}
