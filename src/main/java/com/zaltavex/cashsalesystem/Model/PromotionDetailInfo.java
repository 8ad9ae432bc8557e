/*
 * Holds one promotion detail row as seven String fields, each with a getter that returns it and a
 * setter that stores its argument unchanged, with no checks or conversion, so null and any text
 * are kept exactly as given.
 */
package com.zaltavex.cashsalesystem.Model;

public class PromotionDetailInfo {
    /**
     * These fields have package access, so code in this package can assign them directly without
     * going through the setters, and each stays null until set.
     */
    String EXTENSION;
    String GRADE_CODE;
    String ORG_CODE;
    String PRODUCT_CODE;
    String PROMOTION_CODE;
    String SUB_EXTENSION;
    String UNIT;

    public String getEXTENSION() {
        return this.EXTENSION;
    }

    public String getGRADE_CODE() {
        return this.GRADE_CODE;
    }

    public String getORG_CODE() {
        return this.ORG_CODE;
    }

    public String getPRODUCT_CODE() {
        return this.PRODUCT_CODE;
    }

    public String getPROMOTION_CODE() {
        return this.PROMOTION_CODE;
    }

    public String getSUB_EXTENSION() {
        return this.SUB_EXTENSION;
    }

    public String getUNIT() {
        return this.UNIT;
    }

    public void setEXTENSION(String str) {
        this.EXTENSION = str;
    }

    public void setGRADE_CODE(String str) {
        this.GRADE_CODE = str;
    }

    public void setORG_CODE(String str) {
        this.ORG_CODE = str;
    }

    public void setPRODUCT_CODE(String str) {
        this.PRODUCT_CODE = str;
    }

    public void setPROMOTION_CODE(String str) {
        this.PROMOTION_CODE = str;
    }

    public void setSUB_EXTENSION(String str) {
        this.SUB_EXTENSION = str;
    }

    public void setUNIT(String str) {
        this.UNIT = str;
    }
}
