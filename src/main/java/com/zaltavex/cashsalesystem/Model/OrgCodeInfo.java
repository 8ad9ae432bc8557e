/*
 * Holds one organisation record as strings. It carries the organisation's codes, an English and a
 * local name, VAT flag and type, and further organisation codes referenced for product sale,
 * stock, purchase and production. Every field is public and also has a getter and setter, so both
 * routes read and write the same value. toString returns only the English name, so anything that
 * turns an instance into text through toString shows that name.
 */
package com.zaltavex.cashsalesystem.Model;

/**
 * No field is converted or checked, and each starts as null until assigned. Codes, flags and types
 * are kept exactly as given.
 */
public class OrgCodeInfo {

    /**
     * This field alone is written in mixed case as OrgCode, and its accessors are getOrgCode and
     * setOrgCode. Any reflection over field names therefore sees OrgCode, unlike the ORG_CODE
     * spelling used in the other model classes.
     */
    public String OrgCode;
    public String ORG_NAME_ENG;
    public String ORG_NAME_LOC;
    public String COMPANY_CODE;
    public String VAT_FLAG;
    public String VAT_TYPE;
    public String BUSINESS_AREA_CODE;
    public String BUSINESS_PLACE_CODE;
    /**
     * The four REF_PRODUCT_*_ORG fields each hold another organisation code as plain text. Nothing
     * in this class resolves them to OrgCodeInfo objects or checks that they exist.
     */
    public String REF_PRODUCT_SALE_ORG;
    public String REF_PRODUCT_STOCK_ORG;
    public String REF_PRODUCT_PURCHASE_ORG;
    public String REF_PRODUCT_PRODUCTION_ORG;
    public String REF_CUSTOMER_CODE;
    public String COUNTRY_CODE;
    public String LOCAL_CURRENCY_CODE;
    public String ACTIVITY_CODE;
    public String PLANT_CODE;

    public String getACTIVITY_CODE() {
        return ACTIVITY_CODE;
    }

    public void setACTIVITY_CODE(String ACTIVITY_CODE) {
        this.ACTIVITY_CODE = ACTIVITY_CODE;
    }

    public String getBUSINESS_AREA_CODE() {
        return BUSINESS_AREA_CODE;
    }

    public void setBUSINESS_AREA_CODE(String BUSINESS_AREA_CODE) {
        this.BUSINESS_AREA_CODE = BUSINESS_AREA_CODE;
    }

    public String getBUSINESS_PLACE_CODE() {
        return BUSINESS_PLACE_CODE;
    }

    public void setBUSINESS_PLACE_CODE(String BUSINESS_PLACE_CODE) {
        this.BUSINESS_PLACE_CODE = BUSINESS_PLACE_CODE;
    }

    public String getCOMPANY_CODE() {
        return COMPANY_CODE;
    }

    public void setCOMPANY_CODE(String COMPANY_CODE) {
        this.COMPANY_CODE = COMPANY_CODE;
    }

    public String getCOUNTRY_CODE() {
        return COUNTRY_CODE;
    }

    public void setCOUNTRY_CODE(String COUNTRY_CODE) {
        this.COUNTRY_CODE = COUNTRY_CODE;
    }

    public String getLOCAL_CURRENCY_CODE() {
        return LOCAL_CURRENCY_CODE;
    }

    public void setLOCAL_CURRENCY_CODE(String LOCAL_CURRENCY_CODE) {
        this.LOCAL_CURRENCY_CODE = LOCAL_CURRENCY_CODE;
    }

    public String getORG_NAME_ENG() {
        return ORG_NAME_ENG;
    }

    public void setORG_NAME_ENG(String ORG_NAME_ENG) {
        this.ORG_NAME_ENG = ORG_NAME_ENG;
    }

    public String getORG_NAME_LOC() {
        return ORG_NAME_LOC;
    }

    public void setORG_NAME_LOC(String ORG_NAME_LOC) {
        this.ORG_NAME_LOC = ORG_NAME_LOC;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String OrgCode) {
        this.OrgCode = OrgCode;
    }

    public String getPLANT_CODE() {
        return PLANT_CODE;
    }

    public void setPLANT_CODE(String PLANT_CODE) {
        this.PLANT_CODE = PLANT_CODE;
    }

    public String getREF_CUSTOMER_CODE() {
        return REF_CUSTOMER_CODE;
    }

    public void setREF_CUSTOMER_CODE(String REF_CUSTOMER_CODE) {
        this.REF_CUSTOMER_CODE = REF_CUSTOMER_CODE;
    }

    public String getREF_PRODUCT_PRODUCTION_ORG() {
        return REF_PRODUCT_PRODUCTION_ORG;
    }

    public void setREF_PRODUCT_PRODUCTION_ORG(String REF_PRODUCT_PRODUCTION_ORG) {
        this.REF_PRODUCT_PRODUCTION_ORG = REF_PRODUCT_PRODUCTION_ORG;
    }

    public String getREF_PRODUCT_PURCHASE_ORG() {
        return REF_PRODUCT_PURCHASE_ORG;
    }

    public void setREF_PRODUCT_PURCHASE_ORG(String REF_PRODUCT_PURCHASE_ORG) {
        this.REF_PRODUCT_PURCHASE_ORG = REF_PRODUCT_PURCHASE_ORG;
    }

    public String getREF_PRODUCT_SALE_ORG() {
        return REF_PRODUCT_SALE_ORG;
    }

    public void setREF_PRODUCT_SALE_ORG(String REF_PRODUCT_SALE_ORG) {
        this.REF_PRODUCT_SALE_ORG = REF_PRODUCT_SALE_ORG;
    }

    public String getREF_PRODUCT_STOCK_ORG() {
        return REF_PRODUCT_STOCK_ORG;
    }

    public void setREF_PRODUCT_STOCK_ORG(String REF_PRODUCT_STOCK_ORG) {
        this.REF_PRODUCT_STOCK_ORG = REF_PRODUCT_STOCK_ORG;
    }

    public String getVAT_FLAG() {
        return VAT_FLAG;
    }

    public void setVAT_FLAG(String VAT_FLAG) {
        this.VAT_FLAG = VAT_FLAG;
    }

    public String getVAT_TYPE() {
        return VAT_TYPE;
    }

    public void setVAT_TYPE(String VAT_TYPE) {
        this.VAT_TYPE = VAT_TYPE;
    }

    /**
     * Returns ORG_NAME_ENG as it stands, so an instance with no English name set returns null. The
     * local name ORG_NAME_LOC is never used here.
     */
    @Override
    public String toString() {
        return this.ORG_NAME_ENG;
    }
}
