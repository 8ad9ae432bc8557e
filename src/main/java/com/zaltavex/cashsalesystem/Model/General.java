/*
 * Holds one general lookup entry: an id, a name, and settings such as GL branch, company, move-in
 * and move-out references, a link server name and two URL fields. Fields start as empty strings
 * and change only through the setters. toString is the only method that combines fields.
 */
package com.zaltavex.cashsalesystem.Model;

public class General {
    /**
     * Every field defaults to an empty string, so the getters return an empty string rather than
     * null unless a setter has stored null.
     */
    String generalId="",generalName="",cvCode="",glBranch="",company="",refMoveOutOrg="",refMoveInOrg="",linkServerName="",addressUrl="",videoUrl="",stockControlFlag="";


    public General() {
    }

    public String getAddress_URL() {
        return addressUrl;
    }

    public String getCOMPANY() {
        return company;
    }

    public String getCV_Code() {
        return cvCode;
    }

    public String getGL_BRANCH() {
        return glBranch;
    }

    public String getLink_Server_Name() {
        return linkServerName;
    }

    public String getRef_Move_In_Org() {
        return refMoveInOrg;
    }

    public String getRef_Move_Out_Org() {
        return refMoveOutOrg;
    }

    public String getStock_Control_Flag() {
        return stockControlFlag;
    }

    public String getVideo_URL() {
        return videoUrl;
    }

    public String get_id() {
        return generalId;
    }

    public String get_name() {
        return generalName;
    }

    public void setAddress_URL(String Address_URL) {
        this.addressUrl = Address_URL;
    }

    public void setCOMPANY(String COMPANY) {
        this.company = COMPANY;
    }

    public void setCV_Code(String CV_Code) {
        this.cvCode = CV_Code;
    }

    public void setGL_BRANCH(String GL_BRANCH) {
        this.glBranch = GL_BRANCH;
    }

    public void setLink_Server_Name(String Link_Server_Name) {
        this.linkServerName = Link_Server_Name;
    }

    public void setRef_Move_In_Org(String Ref_Move_In_Org) {
        this.refMoveInOrg = Ref_Move_In_Org;
    }

    public void setRef_Move_Out_Org(String Ref_Move_Out_Org) {
        this.refMoveOutOrg = Ref_Move_Out_Org;
    }

    public void setStock_Control_Flag(String Stock_Control_Flag) {
        this.stockControlFlag = Stock_Control_Flag;
    }

    public void setVideo_URL(String Video_URL) {
        this.videoUrl = Video_URL;
    }

    public void set_id(String id) {
        generalId = id;
    }

    public void set_name(String name) {
        generalName = name;
    }

    @Override
    public String toString() {
        // Joins id and name with one space, so id 01 and name Main give "01 Main". On a fresh
        // object the result is a single space.
        return generalId + " " +generalName;
    }
}
