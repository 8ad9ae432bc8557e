/*
 * Holds USER_ID, PASSWORD and USER_CODE as private Strings behind plain getters and setters;
 * values are stored as given, with no checks or transformation, and read back unchanged.
 */
package com.zaltavex.cashsalesystem.Model;

public class ChangePassInfo {
    private String USER_ID;
    private String PASSWORD;
    private String USER_CODE;

    public String getPASSWORD() {
        return PASSWORD;
    }

    public String getUSER_CODE() {
        return USER_CODE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
