/*
 * Holds an organisation code, customer code, product code and reference product code together with
 * a per-product quantity and creation and last-update user and date fields. The fields are
 * package-private. Outside the package they are reached only through the upper-case getters and
 * setters, which store and return values without checks.
 */
package com.zaltavex.cashsalesystem.Model;

public class ProductMatchingInfo {
    String orgCode;
    String customerCode;
    String productCode;
    String refProductCode;
    /**
     * qtyPerProd is an int that stays 0 until set, so an unset record cannot be told apart from
     * one whose quantity really is 0.
     */
    int qtyPerProd;
    String userCreate;
    String createDate;
    String lastUserId;
    String lastUpdateDate;

    /**
     * The explicit no-argument constructor leaves every string null and qtyPerProd at 0. Values
     * arrive only through the setters.
     */
    public ProductMatchingInfo() {

    }

    public String getCREATE_DATE() {
        return createDate;
    }

    public String getCUSTOMER_CODE() {
        return customerCode;
    }

    public String getLAST_UPDATE_DATE() {
        return lastUpdateDate;
    }

    public String getLAST_USER_ID() {
        return lastUserId;
    }

    public String getORG_CODE() {
        return orgCode;
    }

    public String getPRODUCT_CODE() {
        return productCode;
    }


    public int getQTY_PERPROD() {
        return qtyPerProd;
    }


    public String getREF_PRODUCT_CODE() {
        return refProductCode;
    }


    public String getUSER_CREATE() {
        return userCreate;
    }


    public void setCREATE_DATE(String cREATE_DATE) {
        createDate = cREATE_DATE;
    }

    public void setCUSTOMER_CODE(String cUSTOMER_CODE) {
        customerCode = cUSTOMER_CODE;
    }


    public void setLAST_UPDATE_DATE(String lAST_UPDATE_DATE) {
        lastUpdateDate = lAST_UPDATE_DATE;
    }


    public void setLAST_USER_ID(String lAST_USER_ID) {
        lastUserId = lAST_USER_ID;
    }


    public void setORG_CODE(String oRG_CODE) {
        orgCode = oRG_CODE;
    }


    public void setPRODUCT_CODE(String pRODUCT_CODE) {
        productCode = pRODUCT_CODE;
    }


    public void setQTY_PERPROD(int qTY_PERPROD) {
        qtyPerProd = qTY_PERPROD;
    }


    public void setREF_PRODUCT_CODE(String rEF_PRODUCT_CODE) {
        refProductCode = rEF_PRODUCT_CODE;
    }


    public void setUSER_CREATE(String uSER_CREATE) {
        userCreate = uSER_CREATE;
    }
}
