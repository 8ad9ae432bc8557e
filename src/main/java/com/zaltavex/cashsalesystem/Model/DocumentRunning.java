/*
 * Holds one document-numbering row: type, sub-type and year identify a running counter, and
 * runningNo, settingNo, flag, carLicence and audit fields are kept as strings. getRUNNING_KEY
 * builds the in-memory form of the key that RUNNING_KEY gives for the stored table, so both must
 * keep the same parts, order and separator.
 */
package com.zaltavex.cashsalesystem.Model;

public class DocumentRunning {
    /**
     * All fields are package-private and null until set. Year is exposed only through getY and
     * setY, matching the Y column named in RUNNING_KEY.
     */
    String orgCode,documentType,subDocumentType,runningNo,settingNo,year,cancelFlag,cancelDate,userCreate,createDate,lastUserId,lastUpdateDate,flag,carLicence;

    /**
     * The local FR_DOCUMENT_RUNNING expression that getRUNNING_KEY matches: one row per document
     * type, sub-type and year.
     */
    public static final String RUNNING_KEY = "DOCUMENT_TYPE || '/' || SUB_DOCUMENT_TYPE || '/' || Y";

    /**
     * Joins type, sub-type and year with slashes, so type SO, sub-type 01 and year 25 give
     * SO/01/25. orgCode is not part of the key, so rows for different organisations with the same
     * three parts get the same key. Java turns a null part into the text null, so the key only
     * matches the stored expression when all three parts are set.
     */
    public String getRUNNING_KEY() {
        return documentType + "/" + subDocumentType + "/" + year;
    }

    public String getCANCEL_DATE() {
        return cancelDate;
    }

    public String getCANCEL_FLAG() {
        return cancelFlag;
    }

    public String getCAR_LICENCE() {
        return carLicence;
    }

    public String getCREATE_DATE() {
        return createDate;
    }

    public String getDOCUMENT_TYPE() {
        return documentType;
    }

    public String getFLAG() {
        return flag;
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

    public String getRUNNING_NO() {
        return runningNo;
    }

    public String getSETTING_NO() {
        return settingNo;
    }

    public String getSUB_DOCUMENT_TYPE() {
        return subDocumentType;
    }

    public String getUSER_CREATE() {
        return userCreate;
    }

    public String getY() {
        return year;
    }

    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.cancelDate = CANCEL_DATE;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.cancelFlag = CANCEL_FLAG;
    }

    public void setCAR_LICENCE(String CAR_LICENCE) {
        this.carLicence = CAR_LICENCE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.createDate = CREATE_DATE;
    }

    public void setDOCUMENT_TYPE(String DOCUMENT_TYPE) {
        this.documentType = DOCUMENT_TYPE;
    }

    public void setFLAG(String FLAG) {
        this.flag = FLAG;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.lastUpdateDate = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.lastUserId = LAST_USER_ID;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.orgCode = ORG_CODE;
    }

    public void setRUNNING_NO(String RUNNING_NO) {
        this.runningNo = RUNNING_NO;
    }

    public void setSETTING_NO(String SETTING_NO) {
        this.settingNo = SETTING_NO;
    }

    public void setSUB_DOCUMENT_TYPE(String SUB_DOCUMENT_TYPE) {
        this.subDocumentType = SUB_DOCUMENT_TYPE;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.userCreate = USER_CREATE;
    }

    public void setY(String y) {
        this.year = y;
    }
}
