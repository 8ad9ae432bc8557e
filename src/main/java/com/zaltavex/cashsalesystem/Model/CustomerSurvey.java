/*
 * Carries one survey document as strings: organisation, document number, date, module and eight
 * desc fields. There is no validation and no derived value.
 */
package com.zaltavex.cashsalesystem.Model;

public class CustomerSurvey {
    /**
     * Every field is package-private and null until its setter runs. The desc fields are
     * independent, so one left unset returns null from its getter rather than an empty string.
     */
    String orgCode,documentNo,documentDate,module,desc1,desc2,desc3,desc4,desc5,desc6,desc7,desc8;

    public String getDESC1() {
        return desc1;
    }

    public String getDESC2() {
        return desc2;
    }

    public String getDESC3() {
        return desc3;
    }

    public String getDESC4() {
        return desc4;
    }

    public String getDESC5() {
        return desc5;
    }

    public String getDESC6() {
        return desc6;
    }

    public String getDESC7() {
        return desc7;
    }

    public String getDESC8() {
        return desc8;
    }

    public String getDOCUMENT_NO() {
        return documentNo;
    }

    public String getMODULE() {
        return module;
    }

    public String getORG_CODE() {
        return orgCode;
    }

    /**
     * The document date accessors are spelled getdOCUMENT_DATE and setdOCUMENT_DATE, and they read
     * and write documentDate. Callers and any accessor-based mapping must use that exact casing.
     */
    public String getdOCUMENT_DATE() {
        return documentDate;
    }

    public void setDESC1(String DESC1) {
        this.desc1 = DESC1;
    }

    public void setDESC2(String DESC2) {
        this.desc2 = DESC2;
    }

    public void setDESC3(String DESC3) {
        this.desc3 = DESC3;
    }

    public void setDESC4(String DESC4) {
        this.desc4 = DESC4;
    }

    public void setDESC5(String DESC5) {
        this.desc5 = DESC5;
    }

    public void setDESC6(String DESC6) {
        this.desc6 = DESC6;
    }

    public void setDESC7(String DESC7) {
        this.desc7 = DESC7;
    }

    public void setDESC8(String DESC8) {
        this.desc8 = DESC8;
    }

    public void setDOCUMENT_NO(String DOCUMENT_NO) {
        this.documentNo = DOCUMENT_NO;
    }

    public void setMODULE(String MODULE) {
        this.module = MODULE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.orgCode = ORG_CODE;
    }

    public void setdOCUMENT_DATE(String dOCUMENT_DATE) {
        this.documentDate = dOCUMENT_DATE;
    }
}
