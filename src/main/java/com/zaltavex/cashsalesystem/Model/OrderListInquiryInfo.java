/*
 * Mutable row for order inquiry listings, filled either through setters after the no-arg
 * constructor or in one step by one of two constructors. One constructor builds a per-product
 * summary and the other a per-document line. Constructor amounts arrive as int and widen into long
 * fields, while the setters take long. Accessors use underscore names such as getNet_Amt for the
 * field netAmt, so a field name does not show the accessor to call.
 */
package com.zaltavex.cashsalesystem.Model;

public class OrderListInquiryInfo {
    /**
     * These defaults make getOrgCode, getBrandCode and getApproveFlag return "" rather than null
     * on an object no setter has touched. Every other field starts as null or zero.
     */
    String orgCode = "";

    String brandCode = "";

    String keyCondition;

    String pgName;
    String approveFlag = "";

    /**
     * Leaves every value at its default, for callers that fill the object through setters.
     */
    public OrderListInquiryInfo(){}
    /**
     * Summary form: it sets only the ten given fields, leaving documentNo, documentDate, grossAmt,
     * receiveAmt and changeAmt at null or 0. Each int amount widens to long, so an amt of 1500 is
     * stored as 1500L and read back by getAmt.
     */
    public OrderListInquiryInfo(String productCode,String productName,String pgName,String keyCondition,int qty,
            double wgh,int disAmt,int amt,int vatAmt,int netAmt){
        this.productCode = productCode;
        this.productName = productName;
        this.pgName = pgName;
        this.keyCondition = keyCondition;
        this.amt = amt;
        this.netAmt = netAmt;
        this.qty = qty;
        this.wgh = wgh;
        this.disAmt = disAmt ;
        this.vatAmt = vatAmt ;

    }

    /**
     * Document form: it stores the twelve arguments as given and derives nothing. With receiveAmt
     * 5000 and netAmt 4200, the caller must pass changeAmt 800 itself. pgName, keyCondition and
     * vatAmt stay unset here.
     */
    public OrderListInquiryInfo(String documentDate,String documentNo,
                                String productCode,String productName,
                                int amt,int netAmt,
                                int grossAmt,int disAmt,
                                int qty,double wgh, int receiveAmt,
                                int changeAmt){

        this.documentDate = documentDate;
        this.documentNo = documentNo;
        this.productCode = productCode;
        this.productName = productName;
        this.amt = amt;
        this.netAmt = netAmt;
        this.grossAmt = grossAmt;
        this.disAmt = disAmt;
        this.qty = qty;
        this.wgh = wgh;
        this.receiveAmt = receiveAmt;
        this.changeAmt = changeAmt;

    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * disPer is a double here, so a rate such as 2.5 is kept as given.
     */
    public double getDisPer() {
        return disPer;
    }

    public void setDisPer(double disPer) {
        this.disPer = disPer;
    }

    double disPer;

    public String getVatFlag() {
        return vatFlag;
    }

    public void setVatFlag(String vatFlag) {
        this.vatFlag = vatFlag;
    }

    String vatFlag;

    public int getExt() {
        return ext;
    }

    public void setExt(int ext) {
        this.ext = ext;
    }

    int ext;

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    String cancelFlag;
    String gradeCode;


    /**
     * This accessor, like the other underscore-named ones below, reads a camel-case field, here
     * refDocumentType.
     */
    public String getRef_Document_Type() {
        return refDocumentType;
    }

    public void setRef_Document_Type(String refDocumentType) {
        this.refDocumentType = refDocumentType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    String refDocumentType;
    double unitPrice;

    public String getKeyCondition() {
        return keyCondition;
    }

    public void setKeyCondition(String keyCondition) {
        this.keyCondition = keyCondition;
    }

    public String getApproveFlag() {
        return approveFlag;
    }

    public void setApproveFlag(String approveFlag) {
        this.approveFlag = approveFlag;
    }

    public String getOrdered_Time() {
        return orderedTime;
    }

    public void setOrdered_Time(String orderedTime) {
        this.orderedTime = orderedTime;
    }

    String orderedTime;

    public String getDocument_Type() {
        return this.document_Type;
    }

    public void setDocument_Type(String document_Type) {
        this.document_Type = document_Type;
    }

    String document_Type;

    /**
     * The long amount fields accept values beyond the int range through their setters, but the
     * constructors can only supply int-sized amounts.
     */
    public long getAmt() {
        return amt;
    }
    public void setAmt(long amt) {
        this.amt = amt;
    }
    long amt;

    public long getBeforeTax() {
        return beforeTax;
    }
    public void setBeforeTax(long beforeTax) {
        this.beforeTax = beforeTax;
    }
    long beforeTax;

    public long getTaxAmt() {
        return taxAmt;
    }
    public void setTaxAmt(long taxAmt) {
        this.taxAmt = taxAmt;
    }
    long taxAmt;

    public long getAfterTax() {
        return afterTax;
    }
    public void setAfterTax(long afterTax) {
        this.afterTax = afterTax;
    }
    long afterTax;

    public String getSal_Doc_No() {
        return salDocNo;
    }

    public void setSal_Doc_No(String salDocNo) {
        this.salDocNo = salDocNo;
    }
    String salDocNo;

    public long getLabourCharges() {
        return labourCharges;
    }

    public void setLabourCharges(long labourCharges) {
        this.labourCharges = labourCharges;
    }
    long labourCharges;

    String productCode;

    String productName;

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    int qty;

    long vatAmt;

    public String getDelivery_Date() {
        return deliveryDate;
    }

    public void setDelivery_Date(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    String deliveryDate;

    /**
     * Received and change amounts stay int, unlike the long amount fields, so they cannot hold
     * values above 2147483647.
     */
    public int getReceive_Amt() {
        return receiveAmt;
    }

    public void setReceive_Amt(int receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    int receiveAmt;

    public int getChange_Amt() {
        return changeAmt;
    }

    public void setChange_Amt(int changeAmt) {
        this.changeAmt = changeAmt;
    }

    int changeAmt;

    public String getDocument_No() {
        return documentNo;
    }

    public void setDocument_No(String documentNo) {
        this.documentNo = documentNo;
    }

    String documentNo;

    public String getDocument_Date() {
        return documentDate;
    }

    public void setDocument_Date(String documentDate) {
        this.documentDate = documentDate;
    }

    String documentDate;

    public long getNet_Amt() {
        return netAmt;
    }

    public void setNet_Amt(long net_amt) {
        this.netAmt = net_amt;
    }

    long netAmt;

    public long getGross_Amt() {
        return grossAmt;
    }

    public void setGross_Amt(long gross_amt) {
        this.grossAmt = gross_amt;
    }
    long grossAmt;

    /**
     * getDis_amt uses a lower-case a, unlike getNet_Amt and getGross_Amt, so callers must match
     * this exact spelling.
     */
    public long getDis_amt() {
        return disAmt;
    }

    public void setDis_amt(long dis_amt) {
        this.disAmt = dis_amt;
    }

    long disAmt;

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

    public int getQty() {
        return qty;
    }
    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getWgh() {
        return wgh;
    }
    public void setWgh(double wgh) {
        this.wgh = wgh;
    }

    double wgh;

    public long getVat_Amt() {
        return vatAmt;
    }
    public void setVat_Amt(long vatAmt) {
        this.vatAmt = vatAmt;
    }
}
