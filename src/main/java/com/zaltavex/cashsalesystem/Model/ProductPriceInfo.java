/*
 * Holds one price entry for a product in an organisation, further qualified by a grade code and
 * stock type and bounded by start and end dates. All fields, the price included, are public
 * strings with pass-through getters and setters.
 */
package com.zaltavex.cashsalesystem.Model;

public class ProductPriceInfo {
    public String ORG_CODE;
    public String PRODUCT_CODE;
    public String GRADE_CODE;
    public String STOCK_TYPE;
    /**
     * The validity dates are text. Nothing here checks their format or that START_DATE comes
     * before END_DATE.
     */
    public String START_DATE;
    public String END_DATE;
    public String LAST_UPDATE_DATE;
    /**
     * PRICE_UNIT is a String here, while ProductInfo keeps a Double of the same name. Copying
     * between them needs Double.parseDouble, which throws NumberFormatException on non-numeric
     * text and NullPointerException on null.
     */
    public String PRICE_UNIT;

    public String getEND_DATE() {
        return END_DATE;
    }

    public String getGRADE_CODE() {
        return GRADE_CODE;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getPRICE_UNIT() {
        return PRICE_UNIT;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public String getSTART_DATE() {
        return START_DATE;
    }

    public String getSTOCK_TYPE() {
        return STOCK_TYPE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    public void setGRADE_CODE(String GRADE_CODE) {
        this.GRADE_CODE = GRADE_CODE;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setPRICE_UNIT(String PRICE_UNIT) {
        this.PRICE_UNIT = PRICE_UNIT;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public void setSTART_DATE(String START_DATE) {
        this.START_DATE = START_DATE;
    }

    public void setSTOCK_TYPE(String STOCK_TYPE) {
        this.STOCK_TYPE = STOCK_TYPE;
    }
}
