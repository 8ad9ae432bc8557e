/*
 * Mutable header for one order document. It holds organisation and CV codes, document numbers and
 * types, dates, credit term, payment type and mode, and header totals for gross, discount, VAT,
 * net, credit and labour charges. Fields are package-private with public accessors and no initial
 * values, so strings start as null and amounts as 0.0 until set. Nothing is calculated or
 * validated here, and the header totals must be kept in step by the code that fills them.
 */
package com.zaltavex.cashsalesystem.Model;

public class OrderListHInfo {

    /**
     * Package-private, so classes in this package can read or write ORG_CODE directly as well as
     * through getORG_CODE.
     */
    String ORG_CODE ;

    public String getCANCEL() {
        return CANCEL;
    }

    public void setCANCEL(String CANCEL) {
        this.CANCEL = CANCEL;
    }

    String CANCEL ;

    public String getCV_CODE() {
        return CV_CODE;
    }

    public void setCV_CODE(String CV_CODE) {
        this.CV_CODE = CV_CODE;
    }

    String CV_CODE ;

    public String getCH_DOCUMENT_NO() {
        return CH_DOCUMENT_NO;
    }

    public void setCH_DOCUMENT_NO(String CH_DOCUMENT_NO) {
        this.CH_DOCUMENT_NO = CH_DOCUMENT_NO;
    }

    String CH_DOCUMENT_NO ;

    /**
     * PO_DOCUMENT_TYPE and SO_DOCUMENT_NO have their accessors further down the class. Where a
     * field is declared has no effect on behaviour.
     */
    String PO_DOCUMENT_TYPE ;
    String SO_DOCUMENT_NO ;

    public String getSO_DOCUMENT_TYPE() {
        return SO_DOCUMENT_TYPE;
    }

    public void setSO_DOCUMENT_TYPE(String SO_DOCUMENT_TYPE) {
        this.SO_DOCUMENT_TYPE = SO_DOCUMENT_TYPE;
    }

    String SO_DOCUMENT_TYPE ;

    /**
     * Dates are kept as strings with no format enforced here, so sorting or comparing them depends
     * on whatever format the caller supplies.
     */
    String DOC_DATE ;

    public String getDOC_DATE() {
        return DOC_DATE;
    }

    public void setDOC_DATE(String DOC_DATE) {
        this.DOC_DATE = DOC_DATE;
    }

    public String getREC_DATE() {
        return REC_DATE;
    }

    public void setREC_DATE(String REC_DATE) {
        this.REC_DATE = REC_DATE;
    }

    String REC_DATE ;

    String CREDIT_TERM ;

    public String getCREDIT_TERM() {
        return CREDIT_TERM;
    }

    public void setCREDIT_TERM(String CREDIT_TERM) {
        this.CREDIT_TERM = CREDIT_TERM;
    }

    public double getDISC_PER() {
        return DISC_PER;
    }

    public void setDISC_PER(double DISC_PER) {
        this.DISC_PER = DISC_PER;
    }

    public double getGROSS_AMT() {
        return GROSS_AMT;
    }

    public void setGROSS_AMT(double GROSS_AMT) {
        this.GROSS_AMT = GROSS_AMT;
    }

    public double getDISC_AMT() {
        return DISC_AMT;
    }

    public void setDISC_AMT(double DISC_AMT) {
        this.DISC_AMT = DISC_AMT;
    }

    public double getVAT_AMT() {
        return VAT_AMT;
    }

    public void setVAT_AMT(double VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }

    public double getNET_AMT() {
        return NET_AMT;
    }

    public void setNET_AMT(double NET_AMT) {
        this.NET_AMT = NET_AMT;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }


    /**
     * Header amounts are double, so sums can carry binary rounding error; for example, 0.1 plus
     * 0.2 yields 0.30000000000000004.
     */
    double DISC_PER;
    double GROSS_AMT;
    double DISC_AMT;
    double VAT_AMT;
    double NET_AMT;
    String USER_CREATE;

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    String LAST_USER_ID;
    String MODE ;

    /**
     * CREDIT_AMT and LABOUR_CHARGES stand apart from the other totals, and setting them does not
     * change NET_AMT.
     */
    double CREDIT_AMT;

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getPO_DOCUMENT_TYPE() {
        return PO_DOCUMENT_TYPE;
    }

    public void setPO_DOCUMENT_TYPE(String PO_DOCUMENT_TYPE) {
        this.PO_DOCUMENT_TYPE = PO_DOCUMENT_TYPE;
    }

    public String getSO_DOCUMENT_NO() {
        return SO_DOCUMENT_NO;
    }

    public void setSO_DOCUMENT_NO(String SO_DOCUMENT_NO) {
        this.SO_DOCUMENT_NO = SO_DOCUMENT_NO;
    }

    public String getMODE() {
        return MODE;
    }

    public void setMODE(String MODE) {
        this.MODE = MODE;
    }

    public double getCREDIT_AMT() {
        return CREDIT_AMT;
    }

    public void setCREDIT_AMT(double CREDIT_AMT) {
        this.CREDIT_AMT = CREDIT_AMT;
    }

    public double getLABOUR_CHARGES() {
        return LABOUR_CHARGES;
    }

    public void setLABOUR_CHARGES(double LABOUR_CHARGES) {
        this.LABOUR_CHARGES = LABOUR_CHARGES;
    }

    public String getORG_TYPE() {
        return ORG_TYPE;
    }

    public void setORG_TYPE(String ORG_TYPE) {
        this.ORG_TYPE = ORG_TYPE;
    }

    public String getPAYMENT_TYPE() {
        return PAYMENT_TYPE;
    }

    public void setPAYMENT_TYPE(String PAYMENT_TYPE) {
        this.PAYMENT_TYPE = PAYMENT_TYPE;
    }

    double LABOUR_CHARGES;
    String ORG_TYPE ;
    String PAYMENT_TYPE ;


}
