/*
 * Holds one user account record as sixteen private String fields covering identifiers, password,
 * name, dates, flags, organisation and audit values. Every value passes in and out unchanged
 * through a getter and setter pair, so the class applies no defaults, validation or type
 * conversion.
 */
package com.zaltavex.cashsalesystem.Model;

public class UsersInfo {
    /**
     * USER_ID and USER_CODE are separate fields and nothing here ties one to the other, so each
     * must be set on its own.
     */
    private String USER_ID;
    private String USER_CODE;
    /**
     * PASSWORD is held and returned exactly as set; the class neither transforms nor hides it.
     */
    private String PASSWORD;
    private String USER_NAME_ENG;
    /**
     * EXPIRE_DAY is a String like the date fields, so the caller must parse it before any
     * arithmetic, and it is null until set.
     */
    private String EXPIRE_DAY;
    private String EFFECT_DATE;
    private String EMP_NO;
    private String CANCEL_FLAG;
    private String CANCEL_DATE;
    private String USER_CREATE;
    private String CREATE_DATE;
    /**
     * The tab before the semicolon is only whitespace; the declaration is an ordinary private
     * String like the others.
     */
    private String LAST_USER_ID	;
    private String LAST_UPDATE_DATE;
    private String LAST_FUNCTION;
    private String ORG_CODE;
    private String DEPARTMENT_NAME;

    public String getCANCEL_DATE() {
        return CANCEL_DATE;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME;
    }

    public String getEFFECT_DATE() {
        return EFFECT_DATE;
    }

    public String getEMP_NO() {
        return EMP_NO;
    }

    public String getEXPIRE_DAY() {
        return EXPIRE_DAY;
    }

    public String getLAST_FUNCTION() {
        return LAST_FUNCTION;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public String getUSER_CODE() {
        return USER_CODE;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NAME_ENG() {
        return USER_NAME_ENG;
    }

    /**
     * Setters use this because each parameter shadows the field of the same name; dropping it
     * would leave the field null.
     */
    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.CANCEL_DATE = CANCEL_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    public void setEFFECT_DATE(String EFFECT_DATE) {
        this.EFFECT_DATE = EFFECT_DATE;
    }

    public void setEMP_NO(String EMP_NO) {
        this.EMP_NO = EMP_NO;
    }

    public void setEXPIRE_DAY(String EXPIRE_DAY) {
        this.EXPIRE_DAY = EXPIRE_DAY;
    }

    public void setLAST_FUNCTION(String LAST_FUNCTION) {
        this.LAST_FUNCTION = LAST_FUNCTION;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setUSER_NAME_ENG(String USER_NAME_ENG) {
        this.USER_NAME_ENG = USER_NAME_ENG;
    }


}
