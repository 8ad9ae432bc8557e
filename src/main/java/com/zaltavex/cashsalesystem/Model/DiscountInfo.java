/*
 * Holds one discount row described by organisation, stock type, currency, grade and product, with
 * a Start_Qty to End_Qty band, a Start_Date to End_Date window, Per_Dis and Amt_Dis values, and
 * audit fields. Each setter assigns its field directly. No method compares quantities, dates or
 * the two discount values, so choosing which row applies is left to callers.
 */
package com.zaltavex.cashsalesystem.Model;

public class DiscountInfo {
    private String Org_Code;

    private String Stock_Type;
    private String Currency_Code;
    private String Grade_Code;
    private String Product_Code;
    /**
     * Quantities and both discount values are primitive doubles, so an unset value reads as 0.0. A
     * row with Per_Dis 0.0 and Amt_Dis 0.0 looks the same whether both were set to zero or never
     * set.
     */
    private double Start_Qty;
    private double End_Qty;
    private double Per_Dis;
    private double Amt_Dis;
    /**
     * Dates are plain strings that nothing parses, so comparing two of them as text only orders
     * them by time if callers store one fixed, zero-padded format.
     */
    private String Start_Date;
    private String End_Date;
    private String Cancel_Flag;
    private String Cancel_Date;
    private String User_Create;
    private String Create_Date;
    private String Last_User_ID;
    private String Last_Update_Date;

    public double getAmt_Dis() {
        return Amt_Dis;
    }

    public String getCancel_Date() {
        return Cancel_Date;
    }

    public String getCancel_Flag() {
        return Cancel_Flag;
    }

    public String getCreate_Date() {
        return Create_Date;
    }

    public String getCurrency_Code() {
        return Currency_Code;
    }

    public String getEnd_Date() {
        return End_Date;
    }

    public double getEnd_Qty() {
        return End_Qty;
    }

    public String getGrade_Code() {
        return Grade_Code;
    }

    public String getLast_Update_Date() {
        return Last_Update_Date;
    }

    public String getLast_User_ID() {
        return Last_User_ID;
    }

    public String getOrg_Code() {
        return Org_Code;
    }

    public double getPer_Dis() {
        return Per_Dis;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public String getStart_Date() {
        return Start_Date;
    }

    public double getStart_Qty() {
        return Start_Qty;
    }

    public String getStock_Type() {
        return Stock_Type;
    }

    public String getUser_Create() {
        return User_Create;
    }

    /**
     * The setters assign without "this." because each parameter name differs from its field only
     * in case, for example amt_Dis and Amt_Dis. Renaming a parameter to match its field exactly
     * would make the assignment write the parameter to itself.
     */
    public void setAmt_Dis(double amt_Dis) {
        Amt_Dis = amt_Dis;
    }

    public void setCancel_Date(String cancel_Date) {
        Cancel_Date = cancel_Date;
    }

    public void setCancel_Flag(String cancel_Flag) {
        Cancel_Flag = cancel_Flag;
    }

    public void setCreate_Date(String create_Date) {
        Create_Date = create_Date;
    }

    public void setCurrency_Code(String currency_Code) {
        Currency_Code = currency_Code;
    }

    public void setEnd_Date(String end_Date) {
        End_Date = end_Date;
    }

    public void setEnd_Qty(double end_Qty) {
        End_Qty = end_Qty;
    }

    public void setGrade_Code(String grade_Code) {
        Grade_Code = grade_Code;
    }

    public void setLast_Update_Date(String last_Update_Date) {
        Last_Update_Date = last_Update_Date;
    }

    public void setLast_User_ID(String last_User_ID) {
        Last_User_ID = last_User_ID;
    }

    public void setOrg_Code(String org_Code) {
        Org_Code = org_Code;
    }

    public void setPer_Dis(double per_Dis) {
        Per_Dis = per_Dis;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public void setStart_Date(String start_Date) {
        Start_Date = start_Date;
    }

    public void setStart_Qty(double start_Qty) {
        Start_Qty = start_Qty;
    }

    public void setStock_Type(String stock_Type) {
        Stock_Type = stock_Type;
    }

    public void setUser_Create(String user_Create) {
        User_Create = user_Create;
    }
}
