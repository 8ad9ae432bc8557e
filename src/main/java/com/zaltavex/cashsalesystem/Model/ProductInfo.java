/*
 * Holds one product master record: codes, descriptions, image data, weight unit, packing size,
 * unit price, VAT and grade details, a cancel flag, and start, end and last-update dates. All
 * fields are public, and each also has a getter and setter that pass values through with no
 * parsing or validation. Dates and SRNO stay as strings. Packing size and unit price are boxed
 * Doubles, so either can be null.
 */
package com.zaltavex.cashsalesystem.Model;

public class ProductInfo {

    public String ORG_CODE;
    public String PRODUCT_CODE;
    public String ENTRY_CODE;
    /**
     * SRNO is a String here but an int in OrderProductInfo. Moving a value between the two needs
     * an explicit parse, which fails on non-numeric text.
     */
    public String SRNO;
    public String SEARCH_CODE;
    public String DESC_ENG;
    public String DESC_LOC;
    /**
     * Both an image path and raw image bytes are kept. Nothing here keeps the two consistent or
     * loads one from the other.
     */
    public String PRODUCT_IMAGE_PATH;
    public byte[] PRODUCT_IMAGE;
    public String PRODUCT_COMPONENT;
    public String SAP_PRODUCT_GROUP;
    public String WGH_UNIT;
    /**
     * SALE_PACKING_SIZE and PRICE_UNIT are Double rather than double, so an unset value is null.
     * Unboxing a null into a double, for example in arithmetic, throws NullPointerException.
     */
    public Double SALE_PACKING_SIZE;
    public Double PRICE_UNIT;
    public String VAT_FLAG;
    public String KEY_CONDITION;
    public String GRADE_CODE;
    public String REF_STOCK_PRODUCT;
    public String CANCEL_FLAG;
    /**
     * START_DATE, END_DATE and LAST_UPDATE_DATE are plain strings. Comparing them as text puts
     * them in date order only if every value uses the same zero-padded, year-first layout.
     */
    public String START_DATE;
    public String END_DATE;
    public String LAST_UPDATE_DATE;

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public String getDESC_ENG() {
        return DESC_ENG;
    }

    public void setDESC_ENG(String DESC_ENG) {
        this.DESC_ENG = DESC_ENG;
    }

    public String getDESC_LOC() {
        return DESC_LOC;
    }

    public void setDESC_LOC(String DESC_LOC) {
        this.DESC_LOC = DESC_LOC;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    public String getENTRY_CODE() {
        return ENTRY_CODE;
    }

    public void setENTRY_CODE(String ENTRY_CODE) {
        this.ENTRY_CODE = ENTRY_CODE;
    }

    public String getGRADE_CODE() {
        return GRADE_CODE;
    }

    public void setGRADE_CODE(String GRADE_CODE) {
        this.GRADE_CODE = GRADE_CODE;
    }

    public String getKEY_CONDITION() {
        return KEY_CONDITION;
    }

    public void setKEY_CONDITION(String KEY_CONDITION) {
        this.KEY_CONDITION = KEY_CONDITION;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    /**
     * Returns the boxed value, which is null when unset, so a caller that needs a number must
     * check for null before unboxing.
     */
    public Double getPRICE_UNIT() {
        return PRICE_UNIT;
    }

    public void setPRICE_UNIT(Double PRICE_UNIT) {
        this.PRICE_UNIT = PRICE_UNIT;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_COMPONENT() {
        return PRODUCT_COMPONENT;
    }

    public void setPRODUCT_COMPONENT(String PRODUCT_COMPONENT) {
        this.PRODUCT_COMPONENT = PRODUCT_COMPONENT;
    }

    /**
     * Returns the held array itself rather than a copy, so changes made to it alter this record.
     */
    public byte[] getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }

    public void setPRODUCT_IMAGE(byte[] PRODUCT_IMAGE) {
        this.PRODUCT_IMAGE = PRODUCT_IMAGE;
    }

    public String getPRODUCT_IMAGE_PATH() {
        return PRODUCT_IMAGE_PATH;
    }

    public void setPRODUCT_IMAGE_PATH(String PRODUCT_IMAGE_PATH) {
        this.PRODUCT_IMAGE_PATH = PRODUCT_IMAGE_PATH;
    }

    public String getREF_STOCK_PRODUCT() {
        return REF_STOCK_PRODUCT;
    }

    public void setREF_STOCK_PRODUCT(String REF_STOCK_PRODUCT) {
        this.REF_STOCK_PRODUCT = REF_STOCK_PRODUCT;
    }

    public Double getSALE_PACKING_SIZE() {
        return SALE_PACKING_SIZE;
    }

    public void setSALE_PACKING_SIZE(Double SALE_PACKING_SIZE) {
        this.SALE_PACKING_SIZE = SALE_PACKING_SIZE;
    }

    public String getSAP_PRODUCT_GROUP() {
        return SAP_PRODUCT_GROUP;
    }

    public void setSAP_PRODUCT_GROUP(String SAP_PRODUCT_GROUP) {
        this.SAP_PRODUCT_GROUP = SAP_PRODUCT_GROUP;
    }

    public String getSEARCH_CODE() {
        return SEARCH_CODE;
    }

    public void setSEARCH_CODE(String SEARCH_CODE) {
        this.SEARCH_CODE = SEARCH_CODE;
    }

    public String getSRNO() {
        return SRNO;
    }

    public void setSRNO(String SRNO) {
        this.SRNO = SRNO;
    }

    public String getSTART_DATE() {
        return START_DATE;
    }

    public void setSTART_DATE(String START_DATE) {
        this.START_DATE = START_DATE;
    }

    public String getVAT_FLAG() {
        return VAT_FLAG;
    }

    public void setVAT_FLAG(String VAT_FLAG) {
        this.VAT_FLAG = VAT_FLAG;
    }

    public String getWGH_UNIT() {
        return WGH_UNIT;
    }

    public void setWGH_UNIT(String WGH_UNIT) {
        this.WGH_UNIT = WGH_UNIT;
    }
}
