/*
 * Holds one record's values as private fields behind matching getters and setters, with no logic
 * or validation. Every numeric field here is an int, and DOC_DATE is the only field held as a
 * java.util.Date, while CREATE_DATE and LAST_UPDATE_DATE are Strings. Unset fields keep Java
 * defaults: null for objects and 0 for ints.
 */
package com.zaltavex.cashsalesystem.Model;

import java.util.Date;

/**
 * No constructor is declared; instances start empty and are filled through the setters one field
 * at a time.
 */
public class CashSaleListHInfo {
    /**
     * DOCUMENT_NO and DOCUMENT_TYPE are Strings with the same names and types as in
     * CashSaleListDInfo.
     */
    private String DOCUMENT_NO;
    private Date DOC_DATE;
    private String SALEMAN_CODE;
    private int GROSS_AMT;
    /**
     * DISC_PER is an int here, while CashSaleListDInfo holds its DISC_PER as a double; passing
     * that double through (int) drops the fraction, so 7.5 becomes 7.
     */
    private int DISC_PER;
    private int DISC_AMT;
    /**
     * DISC_AMT3 is the only numbered discount field in this record.
     */
    private int DISC_AMT3;
    /**
     * NET_AMT, VAT_AMT, RECEIVE_AMT and CHANGE_AMT are each set independently; nothing here
     * computes one from another.
     */
    private int NET_AMT;
    private int VAT_AMT;
    private int RECEIVE_AMT;
    private String ORG_CODE;
    private String USER_CREATE;
    private String CREATE_DATE;
    private String LAST_USER_ID;
    private String LAST_UPDATE_DATE;
    /**
     * CANCEL, MODE, DOCUMENT_STATUS and the two HOLDING_DOCUMENT fields are Strings, and no fixed
     * set of values is enforced here.
     */
    private String CANCEL;
    private String MODE;
    private int CHANGE_AMT;
    private String HOLDING_DOCUMENT_VAT;
    private String HOLDING_DOCUMENT_NONVAT;
    private String DOCUMENT_STATUS;
    private String DOCUMENT_TYPE;

    public String getCANCEL() {
        return CANCEL;
    }

    public int getCHANGE_AMT() {
        return CHANGE_AMT;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public int getDISC_AMT() {
        return DISC_AMT;
    }

    public int getDISC_AMT3() {
        return DISC_AMT3;
    }

    public int getDISC_PER() {
        return DISC_PER;
    }

    public String getDOCUMENT_NO() {
        return DOCUMENT_NO;
    }

    public String getDOCUMENT_STATUS() {
        return DOCUMENT_STATUS;
    }

    public String getDOCUMENT_TYPE() {
        return DOCUMENT_TYPE;
    }

    /**
     * Returns the stored reference itself, so changes made through the result show up in this
     * record.
     */
    public Date getDOC_DATE() {
        return DOC_DATE;
    }

    public int getGROSS_AMT() {
        return GROSS_AMT;
    }

    public String getHOLDING_DOCUMENT_NONVAT() {
        return HOLDING_DOCUMENT_NONVAT;
    }

    public String getHOLDING_DOCUMENT_VAT() {
        return HOLDING_DOCUMENT_VAT;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getMODE() {
        return MODE;
    }

    public int getNET_AMT() {
        return NET_AMT;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public int getRECEIVE_AMT() {
        return RECEIVE_AMT;
    }

    public String getSALEMAN_CODE() {
        return SALEMAN_CODE;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    public int getVAT_AMT() {
        return VAT_AMT;
    }

    public void setCANCEL(String CANCEL) {
        this.CANCEL = CANCEL;
    }

    public void setCHANGE_AMT(int CHANGE_AMT) {
        this.CHANGE_AMT = CHANGE_AMT;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setDISC_AMT(int DISC_AMT) {
        this.DISC_AMT = DISC_AMT;
    }

    public void setDISC_AMT3(int DISC_AMT3) {
        this.DISC_AMT3 = DISC_AMT3;
    }

    public void setDISC_PER(int DISC_PER) {
        this.DISC_PER = DISC_PER;
    }

    public void setDOCUMENT_NO(String DOCUMENT_NO) {
        this.DOCUMENT_NO = DOCUMENT_NO;
    }

    public void setDOCUMENT_STATUS(String DOCUMENT_STATUS) {
        this.DOCUMENT_STATUS = DOCUMENT_STATUS;
    }

    public void setDOCUMENT_TYPE(String DOCUMENT_TYPE) {
        this.DOCUMENT_TYPE = DOCUMENT_TYPE;
    }

    /**
     * The Date is stored by reference, not copied, so a caller that later changes the same Date
     * object also changes what getDOC_DATE returns.
     */
    public void setDOC_DATE(Date DOC_DATE) {
        this.DOC_DATE = DOC_DATE;
    }

    public void setGROSS_AMT(int GROSS_AMT) {
        this.GROSS_AMT = GROSS_AMT;
    }

    public void setHOLDING_DOCUMENT_NONVAT(String HOLDING_DOCUMENT_NONVAT) {
        this.HOLDING_DOCUMENT_NONVAT = HOLDING_DOCUMENT_NONVAT;
    }

    public void setHOLDING_DOCUMENT_VAT(String HOLDING_DOCUMENT_VAT) {
        this.HOLDING_DOCUMENT_VAT = HOLDING_DOCUMENT_VAT;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setMODE(String MODE) {
        this.MODE = MODE;
    }

    public void setNET_AMT(int NET_AMT) {
        this.NET_AMT = NET_AMT;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setRECEIVE_AMT(int RECEIVE_AMT) {
        this.RECEIVE_AMT = RECEIVE_AMT;
    }

    public void setSALEMAN_CODE(String SALEMAN_CODE) {
        this.SALEMAN_CODE = SALEMAN_CODE;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    public void setVAT_AMT(int VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }
}
