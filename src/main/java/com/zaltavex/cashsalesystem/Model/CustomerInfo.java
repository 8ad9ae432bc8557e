/*
 * Holds thirteen String values behind getters and setters whose upper-case or mixed-style names
 * differ from the camelCase field names. Every field except openDate starts as an empty string, so
 * an unset value reads as "" rather than null.
 */
package com.zaltavex.cashsalesystem.Model;

/**
 * Fields have no access modifier, so classes in the same package can read and write them without
 * the accessors.
 */
public class CustomerInfo {
    /**
     * openDate is the only field with no initializer, so getOPENDATE returns null until
     * setOPENDATE runs, while the other getters return an empty string. For example, calling
     * length() on an unset openDate throws NullPointerException, whereas on an unset cityCode it
     * returns 0.
     */
    String customerCode = "", customerNameEng = "", customerNameLoc = "", address1 = "", cityCode = "", vatType = "", customerClass = "", lastUpdateDate = "", searchTerm1 = "", customerGroup = "", orgCode = "", cancelFlag = "", openDate ;

    public String getADDRESS1() {
        return this.address1;
    }

    public String getCANCEL_FLAG() {
        return this.cancelFlag;
    }

    public String getCITY_CODE() {
        return this.cityCode;
    }

    public String getCUSTOMER_CLASS() {
        return this.customerClass;
    }

    public String getCUSTOMER_GROUP() {
        return this.customerGroup;
    }

    public String getCustomer_Code() {
        return this.customerCode;
    }

    public String getCustomer_Name_Eng() {
        return this.customerNameEng;
    }

    public String getCustomer_Name_Loc() {
        return this.customerNameLoc;
    }

    public String getLAST_UPDATE_DATE() {
        return this.lastUpdateDate;
    }

    public String getOPENDATE() {
        return this.openDate;
    }

    public String getORG_CODE() {
        return this.orgCode;
    }

    public String getSEARCH_TERM1() {
        return this.searchTerm1;
    }

    public String getVAT_TYPE() {
        return this.vatType;
    }

    /**
     * Setters store their argument as given, so passing null replaces the empty-string default,
     * and the matching getter then returns null.
     */
    public void setADDRESS1(String aDDRESS1) {
        this.address1 = aDDRESS1;
    }

    public void setCANCEL_FLAG(String cANCEL_FLAG) {
        this.cancelFlag = cANCEL_FLAG;
    }

    public void setCITY_CODE(String cITY_CODE) {
        this.cityCode = cITY_CODE;
    }

    public void setCUSTOMER_CLASS(String cUSTOMER_CLASS) {
        this.customerClass = cUSTOMER_CLASS;
    }

    public void setCUSTOMER_GROUP(String cUSTOMER_GROUP) {
        this.customerGroup = cUSTOMER_GROUP;
    }

    public void setCustomer_Code(String customer_Code) {
        this.customerCode = customer_Code;
    }

    public void setCustomer_Name_Eng(String customerNameEng) {
        this.customerNameEng = customerNameEng;
    }

    public void setCustomer_Name_Loc(String customerNameLoc) {
        this.customerNameLoc = customerNameLoc;
    }

    public void setLAST_UPDATE_DATE(String lAST_UPDATE_DATE) {
        this.lastUpdateDate = lAST_UPDATE_DATE;
    }

    public void setOPENDATE(String oPENDATE) {
        this.openDate = oPENDATE;
    }

    public void setORG_CODE(String oRG_CODE) {
        this.orgCode = oRG_CODE;
    }

    public void setSEARCH_TERM1(String sEARCH_TERM1) {
        this.searchTerm1 = sEARCH_TERM1;
    }

    public void setVAT_TYPE(String vAT_TYPE) {
        this.vatType = vAT_TYPE;
    }
}
