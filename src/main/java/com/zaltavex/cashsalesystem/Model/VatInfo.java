/*
 * Holds one VAT definition: a code, a type, a numeric rate, three description slots and audit
 * strings. The rate is the only non-String value, and nothing here derives, rounds or validates
 * it.
 */
package com.zaltavex.cashsalesystem.Model;

public class VatInfo {
    /**
     * All fields are public, so other code can bypass the getters and setters, and the accessors
     * add no protection; String fields start as null.
     */
    public String VAT_CODE;
    public String VAT_TYPE;
    /**
     * VAT_RATE is a double that defaults to 0.0 until set, so an unfilled object reads as a zero
     * rate rather than failing.
     */
    public double VAT_RATE;
    public String Desc1;
    public String Desc2;
    public String Desc3;
    public String CREATE_DATE;
    public String LAST_USER_ID;
    public String	LAST_UPDATE_DATE;
    public String	USER_CREATE	;

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getDesc1() {
        return Desc1;
    }

    public String getDesc2() {
        return Desc2;
    }

    public String getDesc3() {
        return Desc3;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    public String getVAT_CODE() {
        return VAT_CODE;
    }

    public double getVAT_RATE() {
        return VAT_RATE;
    }

    public String getVAT_TYPE() {
        return VAT_TYPE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }


    /**
     * Desc1 to Desc3 use mixed-case names unlike the other fields, and their accessors follow that
     * spelling.
     */
    public void setDesc1(String Desc1) {
        this.Desc1 = Desc1;
    }

    public void setDesc2(String Desc2) {
        this.Desc2 = Desc2;
    }

    public void setDesc3(String Desc3) {
        this.Desc3 = Desc3;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    public void setVAT_CODE(String VAT_CODE) {
        this.VAT_CODE = VAT_CODE;
    }

    public void setVAT_RATE(double VAT_RATE) {
        this.VAT_RATE = VAT_RATE;
    }

    public void setVAT_TYPE(String VAT_TYPE) {
        this.VAT_TYPE = VAT_TYPE;
    }
}
