/*
 * Holds six private String fields, each with a getter that returns it and a setter that stores its
 * argument unchanged; every field starts null and no setter checks its input.
 */
package com.zaltavex.cashsalesystem.Model;

public class Send2Or {
    private String BUSINESS_TYPE;
    private String COMPANY;
    /**
     * COMPANY and COMPANY_CODE are separate fields, so setting one leaves the other as it was.
     */
    private String COMPANY_CODE;
    /**
     * GL_BRANCH is kept as text like the rest, so any leading zeros in a stored value survive
     * unchanged.
     */
    private String GL_BRANCH;
    private String ORG_CODE;
    private String ORG_NAME;

    public String getBUSINESS_TYPE() {
        return this.BUSINESS_TYPE;
    }

    public String getCOMPANY() {
        return this.COMPANY;
    }

    public String getCOMPANY_CODE() {
        return this.COMPANY_CODE;
    }

    public String getGL_BRANCH() {
        return this.GL_BRANCH;
    }

    public String getORG_CODE() {
        return this.ORG_CODE;
    }

    public String getORG_NAME() {
        return this.ORG_NAME;
    }

    public void setBUSINESS_TYPE(String str) {
        this.BUSINESS_TYPE = str;
    }

    public void setCOMPANY(String str) {
        this.COMPANY = str;
    }

    public void setCOMPANY_CODE(String str) {
        this.COMPANY_CODE = str;
    }

    public void setGL_BRANCH(String str) {
        this.GL_BRANCH = str;
    }

    public void setORG_CODE(String str) {
        this.ORG_CODE = str;
    }

    public void setORG_NAME(String str) {
        this.ORG_NAME = str;
    }
}
