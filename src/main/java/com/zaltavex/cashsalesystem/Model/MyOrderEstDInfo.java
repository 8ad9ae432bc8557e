/*
 * Holds one detail line of an order document: document type and number, product and grade codes,
 * transaction data, VAT and discount values, quantity and amounts, plus audit fields. Every field
 * is private and reached through a plain getter and setter. No method computes one value from
 * another, so callers must set quantity, amounts, discount and VAT consistently themselves.
 */
package com.zaltavex.cashsalesystem.Model;

public class MyOrderEstDInfo {
    /**
     * String fields start as null. VAT_FLAG, CANCEL_FLAG and HOLDING_PRODUCT are free text, so
     * their meaning rests on the values callers store and test.
     */
    private String ORG_CODE,DOCUMENT_TYPE,DOCUMENT_NO,GRADE_CODE,PRODUCT_CODE,ENTRY_CODE,KEY_CONDITION,USER_CREATE,
            CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE,CANCEL_FLAG,CANCEL_DATE,TRANSACTION_TYPE,TRANSACTION_DATE,VAT_FLAG,VAT_PER,HOLDING_PRODUCT;
    /**
     * Weights, sizes, prices and the discount and VAT amounts are doubles. DISC_PER is a double
     * but VAT_PER is a String, so code that works out VAT from the percentage must parse VAT_PER
     * first and handle a null or non-numeric value.
     */
    private double VAT_AMT,DISC_AMT,WGH,PACKING_SIZE,DISC_PER,UNIT_PRICE;
    /**
     * QTY, AMT, NET_AMT and DOCUMENT_EXT are ints and default to 0. A fractional result must be
     * narrowed before setAMT or setNET_AMT: 3 × 12.5 = 37.5, and a cast to int stores 37.
     * Combining these ints with the double discount and VAT amounts needs an explicit rounding
     * choice.
     */
    private int QTY,AMT,NET_AMT,DOCUMENT_EXT;
    /**
     * PRODUCT_NAME is declared apart from the other strings but behaves the same way and starts as
     * null.
     */
    private String PRODUCT_NAME;

    public int getAMT() {
        return AMT;
    }

    public String getCANCEL_DATE() {
        return CANCEL_DATE;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public double getDISC_AMT() {
        return DISC_AMT;
    }

    public double getDISC_PER() {
        return DISC_PER;
    }

    public int getDOCUMENT_EXT() {
        return DOCUMENT_EXT;
    }

    public String getDOCUMENT_NO() {
        return DOCUMENT_NO;
    }

    public String getDOCUMENT_TYPE() {
        return DOCUMENT_TYPE;
    }

    public String getENTRY_CODE() {
        return ENTRY_CODE;
    }

    public String getGRADE_CODE() {
        return GRADE_CODE;
    }

    public String getHOLDING_PRODUCT() {
        return HOLDING_PRODUCT;
    }

    public String getKEY_CONDITION() {
        return KEY_CONDITION;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public int getNET_AMT() {
        return NET_AMT;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public double getPACKING_SIZE() {
        return PACKING_SIZE;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public int getQTY() {
        return QTY;
    }

    public String getTRANSACTION_DATE() {
        return TRANSACTION_DATE;
    }

    public String getTRANSACTION_TYPE() {
        return TRANSACTION_TYPE;
    }

    public double getUNIT_PRICE() {
        return UNIT_PRICE;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    public double getVAT_AMT() {
        return VAT_AMT;
    }

    public String getVAT_FLAG() {
        return VAT_FLAG;
    }

    /**
     * Returns the percentage as stored text, with no conversion to a number.
     */
    public String getVAT_PER() {
        return  VAT_PER;
    }

    public double getWGH() {
        return WGH;
    }

    public void setAMT(int AMT) {
        this.AMT = AMT;
    }

    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.CANCEL_DATE = CANCEL_DATE;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setDISC_AMT(double DISC_AMT) {
        this.DISC_AMT = DISC_AMT;
    }

    public void setDISC_PER(double DISC_PER) {
        this.DISC_PER = DISC_PER;
    }

    /**
     * DOCUMENT_EXT is an int stored beside the String DOCUMENT_NO, and the two are set separately.
     */
    public void setDOCUMENT_EXT(int DOCUMENT_EXT) {
        this.DOCUMENT_EXT = DOCUMENT_EXT;
    }

    public void setDOCUMENT_NO(String DOCUMENT_NO) {
        this.DOCUMENT_NO = DOCUMENT_NO;
    }

    public void setDOCUMENT_TYPE(String DOCUMENT_TYPE) {
        this.DOCUMENT_TYPE = DOCUMENT_TYPE;
    }

    public void setENTRY_CODE(String ENTRY_CODE) {
        this.ENTRY_CODE = ENTRY_CODE;
    }

    public void setGRADE_CODE(String GRADE_CODE) {
        this.GRADE_CODE = GRADE_CODE;
    }

    public void setHOLDING_PRODUCT(String HOLDING_PRODUCT) {
        this.HOLDING_PRODUCT = HOLDING_PRODUCT;
    }

    public void setKEY_CONDITION(String KEY_CONDITION) {
        this.KEY_CONDITION = KEY_CONDITION;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    /**
     * NET_AMT is not derived here from AMT, DISC_AMT or VAT_AMT; the value the caller passes is
     * stored as it is.
     */
    public void setNET_AMT(int NET_AMT) {
        this.NET_AMT = NET_AMT;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setPACKING_SIZE(double PACKING_SIZE) {
        this.PACKING_SIZE = PACKING_SIZE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public void setQTY(int QTY) {
        this.QTY = QTY;
    }

    public void setTRANSACTION_DATE(String TRANSACTION_DATE) {
        this.TRANSACTION_DATE = TRANSACTION_DATE;
    }

    public void setTRANSACTION_TYPE(String TRANSACTION_TYPE) {
        this.TRANSACTION_TYPE = TRANSACTION_TYPE;
    }

    public void setUNIT_PRICE(double UNIT_PRICE) {
        this.UNIT_PRICE = UNIT_PRICE;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    public void setVAT_AMT(double VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }

    public void setVAT_FLAG(String VAT_FLAG) {
        this.VAT_FLAG = VAT_FLAG;
    }

    public void setVAT_PER(String VAT_PER) {
        this.VAT_PER = VAT_PER;
    }

    public void setWGH(double WGH) {
        this.WGH = WGH;
    }
}
