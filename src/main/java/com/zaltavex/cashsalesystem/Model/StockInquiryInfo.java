/*
 * Holds one row of stock-movement figures for a product: a set of int quantities plus the
 * product's code, name and a document type string. It only stores and returns values, and nothing
 * in it computes or checks one quantity from another.
 */
package com.zaltavex.cashsalesystem.Model;

public class StockInquiryInfo {
    /**
     * Every quantity is an int that starts at 0 until set, and BalanceQty is whatever the caller
     * stores, not a sum of the other fields.
     */
    private int OnhandQty;
    private int BFQty ;
    private int TrnInQty ;
    private int SaleQty ;
    private int MoveOutQty ;
    private int MoveInQty ;
    private int AdjustQty ;
    private int BalanceQty;

    private String productCode ;
    private String document_Type ;
    private String productName ;

    public int getAdjustQty() {
        return AdjustQty;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment reaches the
     * field without needing this.
     */
    public void setAdjustQty(int adjustQty) {
        AdjustQty = adjustQty;
    }

    public int getBFQty() {
        return BFQty;
    }

    /**
     * Here the parameter name matches the field exactly, so this. is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setBFQty(int BFQty) {
        this.BFQty = BFQty;
    }

    public int getBalanceQty() {
        return BalanceQty;
    }

    public void setBalanceQty(int balanceQty) {
        BalanceQty = balanceQty;
    }

    public String getDocument_Type() {
        return document_Type;
    }

    public void setDocument_Type(String document_Type) {
        this.document_Type = document_Type;
    }

    public int getMoveInQty() {
        return MoveInQty;
    }

    public void setMoveInQty(int moveInQty) {
        MoveInQty = moveInQty;
    }

    public int getMoveOutQty() {
        return MoveOutQty;
    }

    public void setMoveOutQty(int moveOutQty) {
        MoveOutQty = moveOutQty;
    }

    public int getOnhandQty() {
        return OnhandQty;
    }

    public void setOnhandQty(int onhandQty) {
        OnhandQty = onhandQty;
    }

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

    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int saleQty) {
        SaleQty = saleQty;
    }

    public int getTrnInQty() {
        return TrnInQty;
    }

    public void setTrnInQty(int trnInQty) {
        TrnInQty = trnInQty;
    }
}
