package com.zaltavex.cashsalesystem.Util;

/**
 * The signed-in session. LoginActivity fills these on login; every screen reads them.
 */
public class UserInfo {
    public static String OrgCode = "";
    public static String OrgName = "";
    public static String POSDate = ""; // yyyy-MM-dd
    public static String SalemanCode = "";
    public static String Role = "";
    public static String LINKSERVER = "";
}
