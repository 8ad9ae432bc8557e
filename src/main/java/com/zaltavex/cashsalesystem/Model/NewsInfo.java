/*
 * Holds one news record as read by Gson. Each private String field is tied to an upper-case JSON
 * key through @SerializedName, and its getter and setter pass the value through with no conversion
 * or check. Every field starts as the empty string, so a key missing from the JSON leaves ""
 * rather than null. The inner DataEntity wraps a list of these records under the key NEWS, which
 * is the shape a response carrying several news items is read into.
 */
package com.zaltavex.cashsalesystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsInfo {
    /**
     * JSON key NEWS_CODE is kept as text, so codes with leading zeros or letters survive
     * unchanged.
     */
    @SerializedName("NEWS_CODE")
    private String NEWS_CODE =  "";
    /**
     * Title and detail texts each come in three parallel variants, ENG, LOC and CHINESE, under
     * their own keys. Nothing here picks one, so the caller must choose which variant to show.
     */
    @SerializedName("TITLE_DESC_ENG")
    private String TITLE_DESC_ENG =  "";
    @SerializedName("TITLE_DESC_LOC")
    private String TITLE_DESC_LOC =  "";
    @SerializedName("TITLE_DESC_CHINESE")
    private String TITLE_DESC_CHINESE =  "";
    @SerializedName("DETAIL_DESC_ENG")
    private String DETAIL_DESC_ENG =  "";
    @SerializedName("DETAIL_DESC_LOC")
    private String DETAIL_DESC_LOC =  "";
    @SerializedName("DETAIL_DESC_CHINESE")
    private String DETAIL_DESC_CHINESE =  "";
    /**
     * DESC1 to DESC4 are four separate text slots, each bound to its own key and handled exactly
     * like the others.
     */
    @SerializedName("DESC1")
    private String DESC1 =  "";
    @SerializedName("DESC2")
    private String DESC2 =  "";
    @SerializedName("DESC3")
    private String DESC3 =  "";
    @SerializedName("DESC4")
    private String DESC4 =  "";
    @SerializedName("USER_CREATE")
    private String USER_CREATE =  "";
    @SerializedName("CREATE_DATE")
    private String CREATE_DATE =  "";
    @SerializedName("LAST_USER_ID")
    private String LAST_USER_ID =  "";
    @SerializedName("LAST_UPDATE_DATE")
    private String LAST_UPDATE_DATE =  "";
    /**
     * CANCEL_FLAG, ISNEW and the date fields stay strings, so any comparison or parsing of their
     * values happens where they are read, not here.
     */
    @SerializedName("CANCEL_FLAG")
    private String CANCEL_FLAG =  "";
    @SerializedName("ISNEW")
    private String ISNEW =  "";
    @SerializedName("ORG_CODE")
    private String ORG_CODE =  "";
    @SerializedName("CANCEL_DATE")
    private String CANCEL_DATE =  "";

    public String getCANCEL_DATE() {
        return CANCEL_DATE;
    }

    public String getCANCEL_FLAG() {
        return CANCEL_FLAG;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getDESC1() {
        return DESC1;
    }

    public String getDESC2() {
        return DESC2;
    }

    public String getDESC3() {
        return DESC3;
    }

    public String getDESC4() {
        return DESC4;
    }

    public String getDETAIL_DESC_CHINESE() {
        return DETAIL_DESC_CHINESE;
    }

    public String getDETAIL_DESC_ENG() {
        return DETAIL_DESC_ENG;
    }

    public String getDETAIL_DESC_LOC() {
        return DETAIL_DESC_LOC;
    }

    public String getISNEW() {
        return ISNEW;
    }

    public String getLAST_UPDATE_DATE() {
        return LAST_UPDATE_DATE;
    }

    public String getLAST_USER_ID() {
        return LAST_USER_ID;
    }

    public String getNEWS_CODE() {
        return NEWS_CODE;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public String getTITLE_DESC_CHINESE() {
        return TITLE_DESC_CHINESE;
    }

    public String getTITLE_DESC_ENG() {
        return TITLE_DESC_ENG;
    }

    public String getTITLE_DESC_LOC() {
        return TITLE_DESC_LOC;
    }

    public String getUSER_CREATE() {
        return USER_CREATE;
    }

    /**
     * Setters store the argument as given. Passing null replaces the empty-string default, and the
     * matching getter then returns null.
     */
    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.CANCEL_DATE = CANCEL_DATE;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.CANCEL_FLAG = CANCEL_FLAG;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setDESC1(String DESC1) {
        this.DESC1 = DESC1;
    }

    public void setDESC2(String DESC2) {
        this.DESC2 = DESC2;
    }

    public void setDESC3(String DESC3) {
        this.DESC3 = DESC3;
    }

    public void setDESC4(String DESC4) {
        this.DESC4 = DESC4;
    }

    public void setDETAIL_DESC_CHINESE(String DETAIL_DESC_CHINESE) {
        this.DETAIL_DESC_CHINESE = DETAIL_DESC_CHINESE;
    }

    public void setDETAIL_DESC_ENG(String DETAIL_DESC_ENG) {
        this.DETAIL_DESC_ENG = DETAIL_DESC_ENG;
    }

    public void setDETAIL_DESC_LOC(String DETAIL_DESC_LOC) {
        this.DETAIL_DESC_LOC = DETAIL_DESC_LOC;
    }

    public void setISNEW(String ISNEW) {
        this.ISNEW = ISNEW;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.LAST_USER_ID = LAST_USER_ID;
    }

    public void setNEWS_CODE(String NEWS_CODE) {
        this.NEWS_CODE = NEWS_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public void setTITLE_DESC_CHINESE(String TITLE_DESC_CHINESE) {
        this.TITLE_DESC_CHINESE = TITLE_DESC_CHINESE;
    }

    public void setTITLE_DESC_ENG(String TITLE_DESC_ENG) {
        this.TITLE_DESC_ENG = TITLE_DESC_ENG;
    }

    public void setTITLE_DESC_LOC(String TITLE_DESC_LOC) {
        this.TITLE_DESC_LOC = TITLE_DESC_LOC;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.USER_CREATE = USER_CREATE;
    }

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing NewsInfo
     * instance, as in outer.new DataEntity(). Its list starts empty, not null, until
     * setListNewsInfo replaces it.
     */
    public class DataEntity {
        @SerializedName("NEWS")
        @Expose
        List<NewsInfo> listNewsInfo=new ArrayList<>();


        public List<NewsInfo> getListNewsInfo() {
            return listNewsInfo;
        }

        /**
         * Keeps the caller's list reference, so later changes made through that list show up here.
         */
        public void setListNewsInfo(List<NewsInfo> listNewsInfo) {
            this.listNewsInfo = listNewsInfo;
        }
    }

}
