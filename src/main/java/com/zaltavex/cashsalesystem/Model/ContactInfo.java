/*
 * Holds thirteen public String fields, each read through a getter and written through a setter
 * with no checks. Because the fields are public, callers may bypass the accessors, and both routes
 * see the same value.
 */
package com.zaltavex.cashsalesystem.Model;

public class ContactInfo {
    /**
     * Every field starts as null, so calling a String method on the value of an unset field throws
     * NullPointerException.
     */
    public String ORG_CODE, FAX, EMAIL, EMAIL2, CANCEL_FLAG, ADDRESS1, ADDRESS2, ADDRESS3, PHONE_NO1, PHONE_NO2, PHONE_NO3, PHONE_NO4, PHONE_NO5;

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public String getADDRESS2() {
        return ADDRESS2;
    }

    public String getADDRESS3() {
        return ADDRESS3;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getEMAIL2() {
        return EMAIL2;
    }

    public String getFAX() {
        return FAX;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getPHONE_NO1() {
        return PHONE_NO1;
    }

    public String getPHONE_NO2() {
        return PHONE_NO2;
    }

    public String getPHONE_NO3() {
        return PHONE_NO3;
    }

    public String getPHONE_NO4() {
        return PHONE_NO4;
    }

    public String getPHONE_NO5() {
        return PHONE_NO5;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public void setADDRESS2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }

    public void setADDRESS3(String ADDRESS3) {
        this.ADDRESS3 = ADDRESS3;
    }

    /**
     * CANCEL_FLAG is stored as given; nothing here limits it to a set of values.
     */
    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setEMAIL2(String EMAIL2) {
        this.EMAIL2 = EMAIL2;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    /**
     * Unlike the other setters, this one is named setOrgCode rather than after the field; it still
     * writes ORG_CODE directly.
     */
    public void setOrgCode(String Org_Code) {
        this.ORG_CODE = Org_Code;
    }

    public void setPHONE_NO1(String PHONE_NO1) {
        this.PHONE_NO1 = PHONE_NO1;
    }

    public void setPHONE_NO2(String PHONE_NO2) {
        this.PHONE_NO2 = PHONE_NO2;
    }

    public void setPHONE_NO3(String PHONE_NO3) {
        this.PHONE_NO3 = PHONE_NO3;
    }

    public void setPHONE_NO4(String PHONE_NO4) {
        this.PHONE_NO4 = PHONE_NO4;
    }

    public void setPHONE_NO5(String PHONE_NO5) {
        this.PHONE_NO5 = PHONE_NO5;
    }
}
