/*
 * Stores one vendor record as nine private String fields, read and written only through plain
 * getters and setters with no checks or conversion.
 */
package com.zaltavex.cashsalesystem.Model;

public class VendorInfo {
    /**
     * All nine fields share one declaration, so they share private access and type, and each
     * starts as null until its setter runs.
     */
    private String VENDOR_CODE, ORG_CODE, NAME_ENG, NAME_LOC, SEARCH_NAME, ADDRESS1, ADDRESS2, CANCEL_FLAG, LAST_UPDATE_DATE;

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public String getADDRESS2() {
        return ADDRESS2;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getNAME_ENG() {
        return NAME_ENG;
    }

    public String getNAME_LOC() {
        return NAME_LOC;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getSEARCH_NAME() {
        return SEARCH_NAME;
    }

    public String getVENDOR_CODE() {
        return VENDOR_CODE;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public void setADDRESS2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }

    /**
     * CANCEL_FLAG is kept as free text; the class does not restrict it to any set of values.
     */
    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    /**
     * LAST_UPDATE_DATE is a plain string, so its format is whatever the caller supplied.
     */
    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setNAME_ENG(String NAME_ENG) {
        this.NAME_ENG = NAME_ENG;
    }

    public void setNAME_LOC(String NAME_LOC) {
        this.NAME_LOC = NAME_LOC;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setSEARCH_NAME(String SEARCH_NAME) {
        this.SEARCH_NAME = SEARCH_NAME;
    }

    public void setVENDOR_CODE(String VENDOR_CODE) {
        this.VENDOR_CODE = VENDOR_CODE;
    }

}
