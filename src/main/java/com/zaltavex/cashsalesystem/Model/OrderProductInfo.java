/*
 * Holds one product line of an order as a flat record that Gson maps to and from JSON. Each mapped
 * field carries @Expose and is tied to an upper-case key by @SerializedName. Callers read and
 * write it through getters and setters named after those JSON keys rather than the Java field
 * names, so getSALEMANID reaches salesmanId. A separate public Selected flag carries no mapping
 * annotations and records a selection state. The inner DataEntity wraps two lists of these
 * records, one under the key OrderPC and one under OrderPI, so a single JSON object can carry both
 * lists together.
 */
package com.zaltavex.cashsalesystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Every mapped field is package-private, so code outside this package reaches them only through
 * the accessors below. The int and double fields start at 0 and the strings at null until they are
 * set or filled from JSON, so a key absent from the input leaves 0 in place rather than any
 * missing marker.
 */
public class OrderProductInfo {
    @Expose
    @SerializedName("OPERATOR")
    String operator;
    @Expose
    @SerializedName("DOC_TYPE")
    String docType;
    @Expose
    @SerializedName("ORG_CODE")
    String orgCode;
    @Expose
    @SerializedName("CUS_FLAG")
    String cusFlag;
    /**
     * The key is spelled SALEMANID while the field is salesmanId. Gson reads and writes only the
     * annotation string, so the Java field can be renamed without touching the JSON, but editing
     * the string changes the JSON shape.
     */
    @Expose
    @SerializedName("SALEMANID")
    String salesmanId;
    /**
     * srno is an int here, so a non-numeric SRNO value in the JSON makes Gson fail the whole parse
     * rather than keep the text; ProductInfo holds SRNO as a String instead.
     */
    @Expose
    @SerializedName("SRNO")
    int srno;
    @Expose
    @SerializedName("ORDER_DATE")
    String orderDate;
    @Expose
    @SerializedName("REF_CUSTOMER_CODE")
    String refCustomerCode;
    @Expose
    @SerializedName("PRODUCT_CODE")
    String productCode;
    @Expose
    @SerializedName("SEARCH_CODE")
    String searchCode;
    /**
     * STICK_PER_PACK and the *_QTY fields are int, while weights, prices, percentages and amounts
     * are double. A JSON quantity with a fractional part, such as 2.5, therefore fails to parse
     * into these fields instead of being truncated.
     */
    @Expose
    @SerializedName("STICK_PER_PACK")
    int stickPerPack;
    @Expose
    @SerializedName("EST_ORDER_QTY")
    int estOrderQty;
    @Expose
    @SerializedName("EST_ORDER_WGH")
    double estOrderWgh;
    @Expose
    @SerializedName("EXIST_ORDER_QTY")
    int existOrderQty;
    @Expose
    @SerializedName("EXIST_ORDER_WGH")
    double existOrderWgh;
    @Expose
    @SerializedName("ONHAND_QTY")
    int onhandQty;
    @Expose
    @SerializedName("ONHAND_WGH")
    double onhandWgh;
    @Expose
    @SerializedName("ACT_QTY")
    int actQty;
    @Expose
    @SerializedName("ACT_WGH")
    double actWgh;
    /**
     * Prices, rates and amounts are stored exactly as given. Nothing in this class derives
     * NET_AMT, TAX_AMT, DIS_AMT or FREIGHT_AMT from UNIT_PRICE and the percentages, so any
     * consistency between them rests on whoever sets the values.
     */
    @Expose
    @SerializedName("UNIT_PRICE")
    double unitPrice;
    @Expose
    @SerializedName("PACKING_SIZE")
    double packingSize;
    @Expose
    @SerializedName("DIS_PER")
    double disPer;
    @Expose
    @SerializedName("DIS_AMT")
    double disAmt;
    @Expose
    @SerializedName("FREIGHT_PER")
    double freightPer;
    @Expose
    @SerializedName("FREIGHT_AMT")
    double freightAmt;
    @Expose
    @SerializedName("TAX_PER")
    double taxPer;
    @Expose
    @SerializedName("TAX_AMT")
    double taxAmt;
    @Expose
    @SerializedName("GROSS_AMT")
    double grossAmt;
    @Expose
    @SerializedName("NET_AMT")
    double netAmt;
    @Expose
    @SerializedName("MEASURE_UNIT")
    String measureUnit;
    @Expose
    @SerializedName("REF_ORG_CODE")
    String refOrgCode;
    @Expose
    @SerializedName("REF_DOC_TYPE")
    String refDocType;
    @Expose
    @SerializedName("VENDOR_CODE")
    String vendorCode;
    @Expose
    @SerializedName("REF_PRODUCT_CODE")
    String refProductCode;
    @Expose
    @SerializedName("PUR_KEY_CONDT")
    String purKeyCondt;
    @Expose
    @SerializedName("PUR_VAT_FLAG")
    String purVatFlag;
    @Expose
    @SerializedName("PUR_VAT_PER")
    double purVatPer;
    @Expose
    @SerializedName("REMARK")
    String remark;
    @Expose
    @SerializedName("KEY_CONDITION")
    String keyCondition;
    @Expose
    @SerializedName("FREIGHT_TYPE")
    String freightType;
    @Expose
    @SerializedName("LABOUR_TYPE")
    String labourType;
    @Expose
    @SerializedName("PAYMENT_TYPE")
    String paymentType;
    @Expose
    @SerializedName("PAYMENT_NAME")
    String paymentName;
    @Expose
    @SerializedName("VAT_TYPE")
    String vatType;
    /**
     * The image is held as a raw byte array. Gson's default handling writes a byte[] as a JSON
     * array of numbers, one element per byte, so a large image makes a correspondingly long JSON
     * array.
     */
    @Expose
    @SerializedName("PRODUCT_IMAGE")
    byte[] productImage;
    @Expose
    @SerializedName("DESC_ENG")
    String descEng;
    @Expose
    @SerializedName("DESC_LOC")
    String descLoc;

    public boolean Selected;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * Each getter returns its field directly with no conversion or defaulting, so an unset string
     * comes back null and an unset number comes back as 0.
     */
    public int getACT_QTY() {
        return actQty;
    }

    public double getACT_WGH() {
        return actWgh;
    }

    public String getCUS_FLAG() {
        return cusFlag;
    }


    public String getDESC_ENG() {
        return descEng;
    }


    public String getDESC_LOC() {
        return descLoc;
    }


    public double getDIS_AMT() {
        return disAmt;
    }


    public double getDIS_PER() {
        return disPer;
    }


    public String getDOC_TYPE() {
        return docType;
    }


    public int getEST_ORDER_QTY() {
        return estOrderQty;
    }


    public double getEST_ORDER_WGH() {
        return estOrderWgh;
    }


    public int getEXIST_ORDER_QTY() {
        return existOrderQty;
    }


    public double getEXIST_ORDER_WGH() {
        return existOrderWgh;
    }


    public double getFREIGHT_AMT() {
        return freightAmt;
    }


    public double getFREIGHT_PER() {
        return freightPer;
    }


    public String getFREIGHT_TYPE() {
        return freightType;
    }


    public double getGROSS_AMT() {
        return grossAmt;
    }


    public String getKEY_CONDITION() {
        return keyCondition;
    }


    public String getLABOUR_TYPE() {
        return labourType;
    }


    public String getMEASURE_UNIT() {
        return measureUnit;
    }


    public double getNET_AMT() {
        return netAmt;
    }


    public int getONHAND_QTY() {
        return onhandQty;
    }


    public double getONHAND_WGH() {
        return onhandWgh;
    }


    public String getOPERATOR() {
        return operator;
    }


    public String getORDER_DATE() {
        return orderDate;
    }


    public String getORG_CODE() {
        return orgCode;
    }


    public double getPACKING_SIZE() {
        return packingSize;
    }


    public String getPAYMENT_NAME() {
        return paymentName;
    }


    public String getPAYMENT_TYPE() {
        return paymentType;
    }


    public String getPRODUCT_CODE() {
        return productCode;
    }


    /**
     * Returns the stored array itself, not a copy, so writing into the returned array changes this
     * record's image.
     */
    public byte[] getPRODUCT_IMAGE() {
        return productImage;
    }


    public String getPUR_KEY_CONDT() {
        return purKeyCondt;
    }


    public String getPUR_VAT_FLAG() {
        return purVatFlag;
    }


    public double getPUR_VAT_PER() {
        return purVatPer;
    }


    public String getREF_CUSTOMER_CODE() {
        return refCustomerCode;
    }


    public String getREF_DOC_TYPE() {
        return refDocType;
    }


    public String getREF_ORG_CODE() {
        return refOrgCode;
    }


    public String getREF_PRODUCT_CODE() {
        return refProductCode;
    }


    public String getREMARK() {
        return remark;
    }


    public String getSALEMANID() {
        return salesmanId;
    }


    public String getSEARCH_CODE() {
        return searchCode;
    }


    public int getSRNO() {
        return srno;
    }


    public int getSTICK_PER_PACK() {
        return stickPerPack;
    }


    public double getTAX_AMT() {
        return taxAmt;
    }


    public double getTAX_PER() {
        return taxPer;
    }


    public double getUNIT_PRICE() {
        return unitPrice;
    }


    public String getVAT_TYPE() {
        return vatType;
    }


    public String getVENDOR_CODE() {
        return vendorCode;
    }


    /**
     * Setters assign without validation, so negative quantities, NaN amounts or null strings are
     * stored exactly as passed.
     */
    public void setACT_QTY(int act_QTY) {
        actQty = act_QTY;
    }


    public void setACT_WGH(double act_WGH) {
        actWgh = act_WGH;
    }


    public void setCUS_FLAG(String cUS_FLAG) {
        cusFlag = cUS_FLAG;
    }


    public void setDESC_ENG(String dESC_ENG) {
        descEng = dESC_ENG;
    }


    public void setDESC_LOC(String dESC_LOC) {
        descLoc = dESC_LOC;
    }


    public void setDIS_AMT(double dIS_AMT) {
        disAmt = dIS_AMT;
    }


    public void setDIS_PER(double dIS_PER) {
        disPer = dIS_PER;
    }


    public void setDOC_TYPE(String dOC_TYPE) {
        docType = dOC_TYPE;
    }


    public void setEST_ORDER_QTY(int eST_ORDER_QTY) {
        estOrderQty = eST_ORDER_QTY;
    }


    public void setEST_ORDER_WGH(double eST_ORDER_WGH) {
        estOrderWgh = eST_ORDER_WGH;
    }


    public void setEXIST_ORDER_QTY(int eXIST_ORDER_QTY) {
        existOrderQty = eXIST_ORDER_QTY;
    }


    public void setEXIST_ORDER_WGH(double eXIST_ORDER_WGH) {
        existOrderWgh = eXIST_ORDER_WGH;
    }


    public void setFREIGHT_AMT(double fREIGHT_AMT) {
        freightAmt = fREIGHT_AMT;
    }


    public void setFREIGHT_PER(double fREIGHT_PER) {
        freightPer = fREIGHT_PER;
    }


    public void setFREIGHT_TYPE(String fREIGHT_TYPE) {
        freightType = fREIGHT_TYPE;
    }


    public void setGROSS_AMT(double gROSS_AMT) {
        grossAmt = gROSS_AMT;
    }


    public void setKEY_CONDITION(String kEY_CONDITION) {
        keyCondition = kEY_CONDITION;
    }


    public void setLABOUR_TYPE(String lABOUR_TYPE) {
        labourType = lABOUR_TYPE;
    }


    public void setMEASURE_UNIT(String mEASURE_UNIT) {
        measureUnit = mEASURE_UNIT;
    }


    public void setNET_AMT(double nET_AMT) {
        netAmt = nET_AMT;
    }


    public void setONHAND_QTY(int oNHAND_QTY) {
        onhandQty = oNHAND_QTY;
    }


    public void setONHAND_WGH(double oNHAND_WGH) {
        onhandWgh = oNHAND_WGH;
    }


    public void setOPERATOR(String oPERATOR) {
        operator = oPERATOR;
    }


    public void setORDER_DATE(String oRDER_DATE) {
        orderDate = oRDER_DATE;
    }


    public void setORG_CODE(String oRG_CODE) {
        orgCode = oRG_CODE;
    }


    public void setPACKING_SIZE(double pACKING_SIZE) {
        packingSize = pACKING_SIZE;
    }


    public void setPAYMENT_NAME(String pAYMENT_NAME) {
        paymentName = pAYMENT_NAME;
    }


    public void setPAYMENT_TYPE(String pAYMENT_TYPE) {
        paymentType = pAYMENT_TYPE;
    }


    public void setPRODUCT_CODE(String pRODUCT_CODE) {
        productCode = pRODUCT_CODE;
    }


    /**
     * Keeps a reference to the caller's array rather than copying it, so later changes the caller
     * makes to that array show through this record.
     */
    public void setPRODUCT_IMAGE(byte[] pRODUCT_IMAGE) {
        productImage = pRODUCT_IMAGE;
    }


    public void setPUR_KEY_CONDT(String pUR_KEY_CONDT) {
        purKeyCondt = pUR_KEY_CONDT;
    }


    public void setPUR_VAT_FLAG(String pUR_VAT_FLAG) {
        purVatFlag = pUR_VAT_FLAG;
    }


    public void setPUR_VAT_PER(double pUR_VAT_PER) {
        purVatPer = pUR_VAT_PER;
    }


    public void setREF_CUSTOMER_CODE(String rEF_CUSTOMER_CODE) {
        refCustomerCode = rEF_CUSTOMER_CODE;
    }


    public void setREF_DOC_TYPE(String rEF_DOC_TYPE) {
        refDocType = rEF_DOC_TYPE;
    }


    public void setREF_ORG_CODE(String rEF_ORG_CODE) {
        refOrgCode = rEF_ORG_CODE;
    }


    public void setREF_PRODUCT_CODE(String rEF_PRODUCT_CODE) {
        refProductCode = rEF_PRODUCT_CODE;
    }


    public void setREMARK(String rEMARK) {
        remark = rEMARK;
    }


    public void setSALEMANID(String sALEMANID) {
        salesmanId = sALEMANID;
    }


    public void setSEARCH_CODE(String sEARCH_CODE) {
        searchCode = sEARCH_CODE;
    }


    public void setSRNO(int sRNO) {
        srno = sRNO;
    }


    public void setSTICK_PER_PACK(int sTICK_PER_PACK) {
        stickPerPack = sTICK_PER_PACK;
    }


    public void setTAX_AMT(double tAX_AMT) {
        taxAmt = tAX_AMT;
    }


    public void setTAX_PER(double tAX_PER) {
        taxPer = tAX_PER;
    }


    public void setUNIT_PRICE(double uNIT_PRICE) {
        unitPrice = uNIT_PRICE;
    }


    public void setVAT_TYPE(String vAT_TYPE) {
        vatType = vAT_TYPE;
    }


    public void setVENDOR_CODE(String vENDOR_CODE) {
        vendorCode = vENDOR_CODE;
    }

    /**
     * DataEntity is an inner, non-static class, so each instance is bound to an enclosing
     * OrderProductInfo and has to be created from one, as in outer.new DataEntity().
     */
    public  class DataEntity {
        /**
         * Both lists are initialised to empty ArrayLists when a DataEntity is constructed. Both
         * hold the same OrderProductInfo type, so the OrderPC and OrderPI lists are told apart
         * only by their JSON key.
         */
        @Expose
        @SerializedName("OrderPC")
        List<OrderProductInfo> orderProductInfos = new ArrayList<>();

        @Expose
        @SerializedName("OrderPI")
        List<OrderProductInfo> orderProductImageInfos = new ArrayList<>();

        /**
         * Returns the held list itself, so adding to or removing from it changes this entity's
         * contents.
         */
        public List<OrderProductInfo> getListOrderProductImageInfo() {
            return orderProductImageInfos;
        }

        public List<OrderProductInfo> getListOrderProductInfo() {
            return orderProductInfos;
        }


        /**
         * Replaces the held list with the caller's list object instead of copying into it. Passing
         * null makes the matching getter return null afterwards.
         */
        public void setListOrderProductImageInfo(List<OrderProductInfo> orderProductImageInfos) {
            this.orderProductImageInfos = orderProductImageInfos;
        }

        public void setListOrderProductInfo(List<OrderProductInfo> orderProductInfos) {
            this.orderProductInfos = orderProductInfos;
        }
    }
}
