/*
 * Holds one customer mobile record as mutable strings plus a longitude and latitude pair, with no
 * logic beyond getters and setters. Callers fill it through the setters and read it back through
 * the matching getters, and each setter changes only its own field.
 */
package com.zaltavex.cashsalesystem.Model;

public class CustomerMobileInfo {
    /**
     * All fields are package-private and start as null. The accessors use upper-case names such as
     * getORG_CODE while the fields are camel-case, so anything that maps by field name sees
     * orgCode, and anything that maps by accessor sees ORG_CODE.
     */
    String orgCode,device,township,desc1,desc2,desc3,desc4,cancelFlag,cancelDate,userCreate,createDate,lastUserId,lastUpdateDate,cvName,location;
 /**
  * Coordinates are primitive doubles, so an unset position reads as 0.0 and cannot be told apart
  * from a real reading of 0.0.
  */
 double longitude,latitude;

    /**
     * This and the other date accessors keep dates as raw strings; nothing parses or checks the
     * format, so any text given to a setter comes back unchanged.
     */
    public String getCANCEL_DATE() {
        return cancelDate;
    }

    public String getCANCEL_FLAG() {
        return cancelFlag;
    }

    public String getCREATE_DATE() {
        return createDate;
    }

    public String getCVName() {
        return cvName;
    }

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

    public String getDEVICE() {
        return device;
    }

    public String getLAST_UPDATE_DATE() {
        return lastUpdateDate;
    }

    public String getLAST_USER_ID() {
        return lastUserId;
    }

    public double getLATITUDE() {
        return latitude;
    }

    public String getLOCATION() {
        return location;
    }

    public double getLONGITUDE() {
        return longitude;
    }

    public String getORG_CODE() {
        return orgCode;
    }

    public String getTOWNSHIP() {
        return township;
    }

    public String getUSER_CREATE() {
        return userCreate;
    }

    public void setCANCEL_DATE(String CANCEL_DATE) {
        this.cancelDate = CANCEL_DATE;
    }

    public void setCANCEL_FLAG(String CANCEL_FLAG) {
        this.cancelFlag = CANCEL_FLAG;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.createDate = CREATE_DATE;
    }

    public void setCVName(String CVName) {
        this.cvName = CVName;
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

    public void setDEVICE(String DEVICE) {
        this.device = DEVICE;
    }

    public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
        this.lastUpdateDate = LAST_UPDATE_DATE;
    }

    public void setLAST_USER_ID(String LAST_USER_ID) {
        this.lastUserId = LAST_USER_ID;
    }

    public void setLATITUDE(double LATITUDE) {
        this.latitude = LATITUDE;
    }

    public void setLOCATION(String LOCATION) {
        this.location = LOCATION;
    }

    public void setLONGITUDE(double LONGITUDE) {
        this.longitude = LONGITUDE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.orgCode = ORG_CODE;
    }

    public void setTOWNSHIP(String TOWNSHIP) {
        this.township = TOWNSHIP;
    }

    public void setUSER_CREATE(String USER_CREATE) {
        this.userCreate = USER_CREATE;
    }
}
