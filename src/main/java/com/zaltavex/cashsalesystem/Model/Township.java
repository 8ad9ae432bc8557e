/*
 * Carries one township record as a set of String columns: code, name, four description slots,
 * cancel flag and date, creator, timestamps, last editor and state. Callers fill it through the
 * setters and read it back through the getters. No value is parsed, checked or derived, so dates
 * stay in whatever text form they were given.
 */
package com.zaltavex.cashsalesystem.Model;

public class Township {

    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly without the accessors, and every one is null until set.
     */
    String TOWNSHIP_CODE;
    String TOWNSHIP_NAME;
    String DESC1;
    String DESC2;
    String DESC3;
    String DESC4;
    String CANCEL_FLAG;
    /**
     * Dates are kept as raw strings, so comparing or sorting them only gives a meaningful order if
     * every caller uses one consistent text format.
     */
    String CANCEL_DATE;
    String USER_CREATE;
    String CREATE_DATE;
    String LAST_USER_ID;
    String LAST_UPDATE_DATE;
    String STATE;

    public String getCANCEL_DATE() {
        return CANCEL_DATE;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getDESC1() {
        return DESC1;
    }

    public String getDESC2() {
        return DESC2;
    }

    public String getDESC3() {
        return DESC3;
    }

    public String getDESC4() {
        return DESC4;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getTOWNSHIP_CODE() {
        return TOWNSHIP_CODE;
    }

    public String getTOWNSHIP_NAME() {
        return TOWNSHIP_NAME;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }
    /**
     * Each setter assigns through this because the parameter has the same name as the field it
     * shadows.
     */
    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.CANCEL_DATE = CANCEL_DATE;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setDESC1(String DESC1) {
        this.DESC1 = DESC1;
    }

    public void setDESC2(String DESC2) {
        this.DESC2 = DESC2;
    }

    public void setDESC3(String DESC3) {
        this.DESC3 = DESC3;
    }

    public void setDESC4(String DESC4) {
        this.DESC4 = DESC4;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }
    public void setTOWNSHIP_CODE(String TOWNSHIP_CODE) {
        this.TOWNSHIP_CODE = TOWNSHIP_CODE;
    }

    public void setTOWNSHIP_NAME(String TOWNSHIP_NAME) {
        this.TOWNSHIP_NAME = TOWNSHIP_NAME;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }
}
