/*
 * Holds one organisation's closing record for a year: org code, year, close flag and create date.
 */
package com.zaltavex.cashsalesystem.Model;

public class YearlyClosingInfo {
    String orgCode;
    String year;
    String closeFlag;
    String createDate;

    /**
     * closeFlag and createDate start as empty strings, so they are not null unless a caller sets
     * them to null; orgCode and year stay null until set.
     */
    public YearlyClosingInfo(){
        closeFlag = "";
        createDate = "";
    }
    public String getCloseFlag() {
        return closeFlag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getY() {
        return year;
    }

    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setY(String year) {
        this.year = year;
    }
}
