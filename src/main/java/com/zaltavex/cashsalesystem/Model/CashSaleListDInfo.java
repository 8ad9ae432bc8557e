/*
 * Holds one record's values as private fields, reached only through matching getters and setters,
 * with no logic, validation or conversion between them. Every setter stores its argument as given,
 * and every getter returns the stored value unchanged. Fields that are never set keep Java
 * defaults: null for the String fields, 0 for the int fields and 0.0 for the double fields, so a
 * caller cannot tell an unset numeric from a real zero.
 */
package com.zaltavex.cashsalesystem.Model;

/**
 * No constructor is declared, so instances come from the implicit no-argument one and are filled
 * field by field through the setters.
 */
public class CashSaleListDInfo {
    /**
     * DOCUMENT_TYPE, DOCUMENT_NO and PRODUCT_CODE are free-form Strings; nothing here checks their
     * format or that they are non-null.
     */
    private String DOCUMENT_TYPE;
    private String DOCUMENT_NO;
    private String PRODUCT_CODE;
    /**
     * QTY and AMT are int while UNIT_PRICE and WGH just below are double, so a caller holding a
     * fractional result must convert it before setAMT; a Java cast to int drops the fraction,
     * turning 12.75 into 12.
     */
    private int QTY;
    private int AMT;
    private double UNIT_PRICE;
    private double WGH;
    private double UNITDISC;
    /**
     * The unnumbered DISC_AMT and DISC_PER are double, but the six numbered DISC_AMT1 to DISC_PER3
     * fields below are int; moving a value from one of the former into one of the latter needs a
     * cast, and 7.5 passed through (int) becomes 7.
     */
    private double DISC_AMT;
    private double DISC_PER;
    private int DISC_AMT1;
    private int DISC_PER1;
    private int DISC_AMT2;
    private int DISC_PER2;
    private int DISC_AMT3;
    private int DISC_PER3;
    /**
     * Nothing here derives NET_AMT from AMT or the discount fields; it changes only through
     * setNET_AMT.
     */
    private int NET_AMT;
    /**
     * VAT_FLAG is a String and VAT_AMT a double; they are set independently, and nothing here ties
     * one to the other.
     */
    private String VAT_FLAG;
    private double VAT_AMT;
    private String PROMOTION_CODE;
    private String GRADE_CODE;
    /**
     * TRANSACTION_DATE and the other date fields below are plain Strings, so their format is
     * whatever the caller sets, and no parsing or comparison happens here.
     */
    private String TRANSACTION_DATE;
    private String ENTRY_CODE;
    private String ORG_CODE;
    private String USER_CREATE;
    private String CREATE_DATE;
    private String LAST_USER_ID;
    private String LAST_UPDATE_DATE;
    /**
     * KeyCondition breaks the upper-case naming, so its accessors are getKeyCondition and
     * setKeyCondition.
     */
    private String KeyCondition;
    private String CANCEL_FLAG;
    private String CANCEL_DATE;
    /**
     * DOCUMENT_EXT is an int and defaults to 0 when never set.
     */
    private int DOCUMENT_EXT;
    private String NAME;
    /**
     * PACKING_SIZE is a double like WGH; both default to 0.0.
     */
    private double PACKING_SIZE;
    private String HOLDING_PRODUCT;
    private String PROMOTION_PRODUCT;
    private String PROMOTION_CODE1;
    private String TRANSACTION_TYPE;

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

    public int getDISC_AMT1() {
        return DISC_AMT1;
    }

    public int getDISC_AMT2() {
        return DISC_AMT2;
    }

    public int getDISC_AMT3() {
        return DISC_AMT3;
    }

    public double getDISC_PER() {
        return DISC_PER;
    }

    public int getDISC_PER1() {
        return DISC_PER1;
    }

    public int getDISC_PER2() {
        return DISC_PER2;
    }

    public int getDISC_PER3() {
        return DISC_PER3;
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

    public String getKeyCondition() {
        return KeyCondition;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getNAME() {
        return NAME;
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

    public String getPROMOTION_CODE() {
        return PROMOTION_CODE;
    }

    public String getPROMOTION_CODE1() {
        return PROMOTION_CODE1;
    }

    public String getPROMOTION_PRODUCT() {
        return PROMOTION_PRODUCT;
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

    public double getUNITDISC() {
        return UNITDISC;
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

    public double getWGH() {
        return WGH;
    }

    /**
     * Takes an int, so callers with a double amount must cast it; the value is stored with no
     * range or sign check, so a negative value is kept as given.
     */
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

    public void setDISC_AMT1(int DISC_AMT1) {
        this.DISC_AMT1 = DISC_AMT1;
    }

    public void setDISC_AMT2(int DISC_AMT2) {
        this.DISC_AMT2 = DISC_AMT2;
    }

    public void setDISC_AMT3(int DISC_AMT3) {
        this.DISC_AMT3 = DISC_AMT3;
    }

    public void setDISC_PER(double DISC_PER) {
        this.DISC_PER = DISC_PER;
    }

    public void setDISC_PER1(int DISC_PER1) {
        this.DISC_PER1 = DISC_PER1;
    }

    public void setDISC_PER2(int DISC_PER2) {
        this.DISC_PER2 = DISC_PER2;
    }

    public void setDISC_PER3(int DISC_PER3) {
        this.DISC_PER3 = DISC_PER3;
    }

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

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setKeyCondition(String keyCondition) {
        KeyCondition = keyCondition;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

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

    public void setPROMOTION_CODE(String PROMOTION_CODE) {
        this.PROMOTION_CODE = PROMOTION_CODE;
    }

    public void setPROMOTION_CODE1(String PROMOTION_CODE1) {
        this.PROMOTION_CODE1 = PROMOTION_CODE1;
    }

    public void setPROMOTION_PRODUCT(String PROMOTION_PRODUCT) {
        this.PROMOTION_PRODUCT = PROMOTION_PRODUCT;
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

    public void setUNITDISC(double UNITDISC) {
        this.UNITDISC = UNITDISC;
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

    public void setWGH(double WGH) {
        this.WGH = WGH;
    }
}
