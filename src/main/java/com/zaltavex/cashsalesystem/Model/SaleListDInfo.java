/*
 * Holds one sale detail line, covering product, pricing, discount tiers, promotion links, tax and
 * document references, each in a private field with a plain getter and setter. It extends
 * ProductInfo and overrides the accessor pairs for seven names such as PRODUCT_CODE and ORG_CODE.
 * Code that holds it as a ProductInfo therefore reads and writes this class's fields for those
 * names. No accessor computes anything: AMT, DISC_AMT, VAT_AMT and NET_AMT are stored
 * independently, and nothing here keeps them consistent with QTY or UNIT_PRICE.
 */
package com.zaltavex.cashsalesystem.Model;

public class SaleListDInfo extends ProductInfo {
    /**
     * Fields are private, so every read and write from outside goes through the accessors below.
     */
    private long AMT;
    private String BRAND_CODE;
    /**
     * This CANCEL_FLAG, like every field behind an overridden accessor, belongs to this class.
     * Whatever ProductInfo keeps under the same name is not touched by these overrides.
     */
    private String CANCEL_FLAG;
    private String CREATE_DATE;
    /**
     * DISC_AMT is long and DISC_PER is double, while the numbered tiers DISC_AMT1 to DISC_AMT3 and
     * DISC_PER1 to DISC_PER3 are int, so a fractional value needs a cast before it fits a tier.
     * Nothing here adds the tiers into DISC_AMT or DISC_PER.
     */
    private long DISC_AMT;
    private int DISC_AMT1;
    private int DISC_AMT2;
    private int DISC_AMT3;
    private double DISC_PER;
    private int DISC_PER1;
    private int DISC_PER2;
    private int DISC_PER3;
    private int DOCUMENT_EXT;
    private String DOCUMENT_NO;
    private String DOCUMENT_TYPE;
    private String ENTRY_CODE;
    private String GRADE_CODE;
    private String HOLDING_PRODUCT;
    /**
     * KeyCondition is the only field not named in upper case; its accessors are getKeyCondition
     * and setKeyCondition.
     */
    private String KeyCondition;
    /**
     * LABOUR_CHARGES and PACKING_CHARGES are double, unlike the long amount fields, so they keep
     * fractions that the long totals cannot hold.
     */
    private double LABOUR_CHARGES;
    private String LAST_UPDATE_DATE;
    private String LAST_USER_ID;
    private String NAME;
    private long NET_AMT;
    private String ORG_CODE;
    private double PACKING_CHARGES;
    private double PACKING_SIZE;
    /**
     * POSITION starts at 0 and SELECTION at false on a new instance, and isSELECTION uses the
     * boolean getter form rather than get.
     */
    private int POSITION;
    private String PRODUCT_CODE;
    /**
     * PROMOTION_CODE and PROMOTION_CODE1 are separate fields with separate accessors, so setting
     * one never changes the other.
     */
    private String PROMOTION_CODE;
    private String PROMOTION_CODE1;
    private String PROMOTION_PRODUCT;
    private int QTY;
    private boolean SELECTION;
    private String TRANSACTION_DATE;
    private String TRANSACTION_TYPE;
    private double UNITDISC;
    private double UNIT_PRICE;
    private String USER_CREATE;
    private long VAT_AMT;
    private String VAT_FLAG;
    private double WGH;

    public long getAMT() {
        return this.AMT;
    }

    public String getBRAND_CODE() {
        return this.BRAND_CODE;
    }

    /**
     * Because this overrides ProductInfo's accessor, a call through a ProductInfo reference
     * returns this class's CANCEL_FLAG.
     */
    @Override
    public String getCANCEL_FLAG() {
        return this.CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public long getDISC_AMT() {
        return this.DISC_AMT;
    }

    public int getDISC_AMT1() {
        return this.DISC_AMT1;
    }

    public int getDISC_AMT2() {
        return this.DISC_AMT2;
    }

    public int getDISC_AMT3() {
        return this.DISC_AMT3;
    }

    public double getDISC_PER() {
        return this.DISC_PER;
    }

    public int getDISC_PER1() {
        return this.DISC_PER1;
    }

    public int getDISC_PER2() {
        return this.DISC_PER2;
    }

    public int getDISC_PER3() {
        return this.DISC_PER3;
    }

    public int getDOCUMENT_EXT() {
        return this.DOCUMENT_EXT;
    }

    public String getDOCUMENT_NO() {
        return this.DOCUMENT_NO;
    }

    public String getDOCUMENT_TYPE() {
        return this.DOCUMENT_TYPE;
    }

    @Override
    public String getENTRY_CODE() {
        return this.ENTRY_CODE;
    }

    @Override
    public String getGRADE_CODE() {
        return this.GRADE_CODE;
    }

    public String getHOLDING_PRODUCT() {
        return this.HOLDING_PRODUCT;
    }

    public String getKeyCondition() {
        return this.KeyCondition;
    }

    public double getLABOUR_CHARGES() {
        return this.LABOUR_CHARGES;
    }

    @Override
    public String getLAST_UPDATE_DATE() {
        return this.LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return this.LAST_USER_ID;
    }

    public String getNAME() {
        return this.NAME;
    }

    public long getNET_AMT() {
        return this.NET_AMT;
    }

    @Override
    public String getORG_CODE() {
        return this.ORG_CODE;
    }

    public double getPACKING_CHARGES() {
        return this.PACKING_CHARGES;
    }

    public double getPACKING_SIZE() {
        return this.PACKING_SIZE;
    }

    public int getPOSITION() {
        return this.POSITION;
    }

    @Override
    public String getPRODUCT_CODE() {
        return this.PRODUCT_CODE;
    }

    public String getPROMOTION_CODE() {
        return this.PROMOTION_CODE;
    }

    public String getPROMOTION_CODE1() {
        return this.PROMOTION_CODE1;
    }

    public String getPROMOTION_PRODUCT() {
        return this.PROMOTION_PRODUCT;
    }

    public int getQTY() {
        return this.QTY;
    }

    public String getTRANSACTION_DATE() {
        return this.TRANSACTION_DATE;
    }

    public String getTRANSACTION_TYPE() {
        return this.TRANSACTION_TYPE;
    }

    public double getUNITDISC() {
        return this.UNITDISC;
    }

    public double getUNIT_PRICE() {
        return this.UNIT_PRICE;
    }

    public String getUSER_CREATE() {
        return this.USER_CREATE;
    }

    public long getVAT_AMT() {
        return this.VAT_AMT;
    }

    @Override
    public String getVAT_FLAG() {
        return this.VAT_FLAG;
    }

    public double getWGH() {
        return this.WGH;
    }

    public boolean isSELECTION() {
        return this.SELECTION;
    }

    public void setAMT(long j) {
        this.AMT = j;
    }

    public void setBRAND_CODE(String str) {
        this.BRAND_CODE = str;
    }

    @Override
    public void setCANCEL_FLAG(String str) {
        this.CANCEL_FLAG = str;
    }

    public void setCREATE_DATE(String str) {
        this.CREATE_DATE = str;
    }

    public void setDISC_AMT(long j) {
        this.DISC_AMT = j;
    }

    public void setDISC_AMT1(int i) {
        this.DISC_AMT1 = i;
    }

    public void setDISC_AMT2(int i) {
        this.DISC_AMT2 = i;
    }

    public void setDISC_AMT3(int i) {
        this.DISC_AMT3 = i;
    }

    public void setDISC_PER(double d) {
        this.DISC_PER = d;
    }

    public void setDISC_PER1(int i) {
        this.DISC_PER1 = i;
    }

    public void setDISC_PER2(int i) {
        this.DISC_PER2 = i;
    }

    public void setDISC_PER3(int i) {
        this.DISC_PER3 = i;
    }

    public void setDOCUMENT_EXT(int i) {
        this.DOCUMENT_EXT = i;
    }

    public void setDOCUMENT_NO(String str) {
        this.DOCUMENT_NO = str;
    }

    public void setDOCUMENT_TYPE(String str) {
        this.DOCUMENT_TYPE = str;
    }

    @Override
    public void setENTRY_CODE(String str) {
        this.ENTRY_CODE = str;
    }

    @Override
    public void setGRADE_CODE(String str) {
        this.GRADE_CODE = str;
    }

    public void setHOLDING_PRODUCT(String str) {
        this.HOLDING_PRODUCT = str;
    }

    public void setKeyCondition(String str) {
        this.KeyCondition = str;
    }

    public void setLABOUR_CHARGES(double d) {
        this.LABOUR_CHARGES = d;
    }

    @Override
    public void setLAST_UPDATE_DATE(String str) {
        this.LAST_UPDATE_DATE = str;
    }

    public void setLAST_USER_ID(String str) {
        this.LAST_USER_ID = str;
    }

    public void setNAME(String str) {
        this.NAME = str;
    }

    public void setNET_AMT(long j) {
        this.NET_AMT = j;
    }

    @Override
    public void setORG_CODE(String str) {
        this.ORG_CODE = str;
    }

    public void setPACKING_CHARGES(double d) {
        this.PACKING_CHARGES = d;
    }

    public void setPACKING_SIZE(double d) {
        this.PACKING_SIZE = d;
    }

    public void setPOSITION(int i) {
        this.POSITION = i;
    }

    @Override
    public void setPRODUCT_CODE(String str) {
        this.PRODUCT_CODE = str;
    }

    public void setPROMOTION_CODE(String str) {
        this.PROMOTION_CODE = str;
    }

    public void setPROMOTION_CODE1(String str) {
        this.PROMOTION_CODE1 = str;
    }

    public void setPROMOTION_PRODUCT(String str) {
        this.PROMOTION_PRODUCT = str;
    }

    public void setQTY(int i) {
        this.QTY = i;
    }

    public void setSELECTION(boolean z) {
        this.SELECTION = z;
    }

    public void setTRANSACTION_DATE(String str) {
        this.TRANSACTION_DATE = str;
    }

    public void setTRANSACTION_TYPE(String str) {
        this.TRANSACTION_TYPE = str;
    }

    /**
     * UNITDISC is stored as given; it is not derived from DISC_AMT, QTY or any other field.
     */
    public void setUNITDISC(double d) {
        this.UNITDISC = d;
    }

    /**
     * UNIT_PRICE is double while AMT and NET_AMT are long. A value such as 3 × 12.5 = 37.5 cannot
     * be stored exactly in AMT, so the caller must convert it before calling setAMT.
     */
    public void setUNIT_PRICE(double d) {
        this.UNIT_PRICE = d;
    }

    public void setUSER_CREATE(String str) {
        this.USER_CREATE = str;
    }

    /**
     * VAT_AMT is independent of VAT_FLAG, so setting the flag leaves the amount as it was.
     */
    public void setVAT_AMT(long j) {
        this.VAT_AMT = j;
    }

    @Override
    public void setVAT_FLAG(String str) {
        this.VAT_FLAG = str;
    }

    public void setWGH(double d) {
        this.WGH = d;
    }
}
