/*
 * Holds one sale header: document identity and status, totals, discount, received and change
 * amounts, holding document references and audit fields, each in a private field with a plain
 * getter and setter. Totals are int, and dates are mixed: DOC_DATE is a java.util.Date while
 * CREATE_DATE and LAST_UPDATE_DATE are Strings. Nothing here derives NET_AMT from GROSS_AMT,
 * DISC_AMT and VAT_AMT, or CHANGE_AMT from RECEIVE_AMT, so each total holds only what was last
 * set.
 */
package com.zaltavex.cashsalesystem.Model;

import java.util.Date;

public class SaleListHInfo {
    private String CANCEL;
    private int CHANGE_AMT;
    private String CREATE_DATE;
    /**
     * DOC_DATE is a mutable Date stored and returned by reference, so changing the Date passed in,
     * or the one handed back, changes this header's date too.
     */
    private Date DOC_DATE;
    /**
     * Amounts here are int, while SaleListDInfo holds AMT, DISC_AMT, NET_AMT and VAT_AMT as long.
     * Summing line amounts into these fields therefore needs a narrowing cast, and a sum above
     * 2147483647 wraps to a negative or smaller value when cast.
     */
    private int DISC_AMT;
    private int DISC_AMT3;
    /**
     * DISC_PER is int, so a fractional percentage such as 7.5 cannot be held here, whereas
     * SaleListDInfo keeps its DISC_PER as double.
     */
    private int DISC_PER;
    private String DOCUMENT_NO;
    private String DOCUMENT_STATUS;
    private String DOCUMENT_TYPE;
    private int GROSS_AMT;
    /**
     * HOLDING_DOCUMENT_NONVAT and HOLDING_DOCUMENT_VAT are independent fields; either may be set
     * or left null.
     */
    private String HOLDING_DOCUMENT_NONVAT;
    private String HOLDING_DOCUMENT_VAT;
    private String LAST_UPDATE_DATE;
    private String LAST_USER_ID;
    /**
     * MODE and DOCUMENT_STATUS are free text, and no setter restricts them to a fixed set of
     * values.
     */
    private String MODE;
    private int NET_AMT;
    private String ORG_CODE;
    private int RECEIVE_AMT;
    private String SALEMAN_CODE;
    private String USER_CREATE;
    private int VAT_AMT;

    public String getCANCEL() {
        return this.CANCEL;
    }

    public int getCHANGE_AMT() {
        return this.CHANGE_AMT;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public int getDISC_AMT() {
        return this.DISC_AMT;
    }

    public int getDISC_AMT3() {
        return this.DISC_AMT3;
    }

    public int getDISC_PER() {
        return this.DISC_PER;
    }

    public String getDOCUMENT_NO() {
        return this.DOCUMENT_NO;
    }

    public String getDOCUMENT_STATUS() {
        return this.DOCUMENT_STATUS;
    }

    public String getDOCUMENT_TYPE() {
        return this.DOCUMENT_TYPE;
    }

    public Date getDOC_DATE() {
        return this.DOC_DATE;
    }

    public int getGROSS_AMT() {
        return this.GROSS_AMT;
    }

    public String getHOLDING_DOCUMENT_NONVAT() {
        return this.HOLDING_DOCUMENT_NONVAT;
    }

    public String getHOLDING_DOCUMENT_VAT() {
        return this.HOLDING_DOCUMENT_VAT;
    }

    public String getLAST_UPDATE_DATE() {
        return this.LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return this.LAST_USER_ID;
    }

    public String getMODE() {
        return this.MODE;
    }

    public int getNET_AMT() {
        return this.NET_AMT;
    }

    public String getORG_CODE() {
        return this.ORG_CODE;
    }

    public int getRECEIVE_AMT() {
        return this.RECEIVE_AMT;
    }

    public String getSALEMAN_CODE() {
        return this.SALEMAN_CODE;
    }

    public String getUSER_CREATE() {
        return this.USER_CREATE;
    }

    public int getVAT_AMT() {
        return this.VAT_AMT;
    }

    public void setCANCEL(String str) {
        this.CANCEL = str;
    }

    public void setCHANGE_AMT(int i) {
        this.CHANGE_AMT = i;
    }

    public void setCREATE_DATE(String str) {
        this.CREATE_DATE = str;
    }

    public void setDISC_AMT(int i) {
        this.DISC_AMT = i;
    }

    public void setDISC_AMT3(int i) {
        this.DISC_AMT3 = i;
    }

    public void setDISC_PER(int i) {
        this.DISC_PER = i;
    }

    public void setDOCUMENT_NO(String str) {
        this.DOCUMENT_NO = str;
    }

    public void setDOCUMENT_STATUS(String str) {
        this.DOCUMENT_STATUS = str;
    }

    public void setDOCUMENT_TYPE(String str) {
        this.DOCUMENT_TYPE = str;
    }

    public void setDOC_DATE(Date date) {
        this.DOC_DATE = date;
    }

    public void setGROSS_AMT(int i) {
        this.GROSS_AMT = i;
    }

    public void setHOLDING_DOCUMENT_NONVAT(String str) {
        this.HOLDING_DOCUMENT_NONVAT = str;
    }

    public void setHOLDING_DOCUMENT_VAT(String str) {
        this.HOLDING_DOCUMENT_VAT = str;
    }

    public void setLAST_UPDATE_DATE(String str) {
        this.LAST_UPDATE_DATE = str;
    }

    public void setLAST_USER_ID(String str) {
        this.LAST_USER_ID = str;
    }

    public void setMODE(String str) {
        this.MODE = str;
    }

    public void setNET_AMT(int i) {
        this.NET_AMT = i;
    }

    public void setORG_CODE(String str) {
        this.ORG_CODE = str;
    }

    public void setRECEIVE_AMT(int i) {
        this.RECEIVE_AMT = i;
    }

    public void setSALEMAN_CODE(String str) {
        this.SALEMAN_CODE = str;
    }

    public void setUSER_CREATE(String str) {
        this.USER_CREATE = str;
    }

    public void setVAT_AMT(int i) {
        this.VAT_AMT = i;
    }
}
