/*
 * Holds one promotion header row as eighteen String fields, each with a getter that returns it and
 * a setter that stores its argument unchanged. Values whose names refer to dates, flags and unit
 * bounds are all kept as text. Nothing here parses them, checks a range or enforces an order such
 * as START_DATE before END_DATE or UNIT_START below UNIT_END.
 */
package com.zaltavex.cashsalesystem.Model;

public class PromotionHeaderInfo {
    /**
     * All fields have package access, so code in this package can assign them without the setters,
     * and each stays null until something sets it.
     */
    String ACTIVE_FLAG;
    String CAL_METHOD;
    String CANCEL_DATE;
    String CANCEL_FLAG;
    String CREATE_DATE;
    String END_DATE;
    String EXTENSION;
    String GRADE_CODE;
    String LAST_UPDATE_DATE;
    String LAST_USER_ID;
    String ORG_CODE;
    String PRODUCT_CODE;
    /**
     * The code fields share names with PromotionDetailInfo, but both classes keep them as
     * independent Strings and nothing in either class ties a header to its detail rows.
     */
    String PROMOTION_CODE;
    String PROMOTION_OPTION;
    /**
     * START_DATE and END_DATE are plain strings, so String.compareTo orders them by character, not
     * by calendar, unless every value uses one fixed-width layout.
     */
    String START_DATE;
    /**
     * UNIT_END and UNIT_START are text as well, so a string comparison puts "10" before "9".
     */
    String UNIT_END;
    String UNIT_START;
    String USER_CREATE;

    public String getACTIVE_FLAG() {
        return this.ACTIVE_FLAG;
    }

    public String getCAL_METHOD() {
        return this.CAL_METHOD;
    }

    public String getCANCEL_DATE() {
        return this.CANCEL_DATE;
    }

    public String getCANCEL_FLAG() {
        return this.CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return this.CREATE_DATE;
    }

    public String getEND_DATE() {
        return this.END_DATE;
    }

    public String getEXTENSION() {
        return this.EXTENSION;
    }

    public String getGRADE_CODE() {
        return this.GRADE_CODE;
    }

    public String getLAST_UPDATE_DATE() {
        return this.LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return this.LAST_USER_ID;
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

    public String getPROMOTION_OPTION() {
        return this.PROMOTION_OPTION;
    }

    public String getSTART_DATE() {
        return this.START_DATE;
    }

    public String getUNIT_END() {
        return this.UNIT_END;
    }

    public String getUNIT_START() {
        return this.UNIT_START;
    }

    public String getUSER_CREATE() {
        return this.USER_CREATE;
    }

    public void setACTIVE_FLAG(String str) {
        this.ACTIVE_FLAG = str;
    }

    public void setCAL_METHOD(String str) {
        this.CAL_METHOD = str;
    }

    public void setCANCEL_DATE(String str) {
        this.CANCEL_DATE = str;
    }

    public void setCANCEL_FLAG(String str) {
        this.CANCEL_FLAG = str;
    }

    public void setCREATE_DATE(String str) {
        this.CREATE_DATE = str;
    }

    public void setEND_DATE(String str) {
        this.END_DATE = str;
    }

    public void setEXTENSION(String str) {
        this.EXTENSION = str;
    }

    public void setGRADE_CODE(String str) {
        this.GRADE_CODE = str;
    }

    public void setLAST_UPDATE_DATE(String str) {
        this.LAST_UPDATE_DATE = str;
    }

    public void setLAST_USER_ID(String str) {
        this.LAST_USER_ID = str;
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

    public void setPROMOTION_OPTION(String str) {
        this.PROMOTION_OPTION = str;
    }

    public void setSTART_DATE(String str) {
        this.START_DATE = str;
    }

    public void setUNIT_END(String str) {
        this.UNIT_END = str;
    }

    public void setUNIT_START(String str) {
        this.UNIT_START = str;
    }

    public void setUSER_CREATE(String str) {
        this.USER_CREATE = str;
    }
}
