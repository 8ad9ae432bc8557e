// Stand-in for the company's SQL Server: the table functions the app selects from, as H2 aliases
// (schema.sql). F_New_SyncMaster gives every master record newer than the app's last sync in one
// result, and F_MiKiosk_Estimate_Order the products an org can order for a day.
package standin.sqlserver;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import org.h2.tools.SimpleResultSet;

public final class Functions {
    // The columns Util/SyncQueryInfo.SelectAllMaster reads from F_New_SyncMaster
    private static final List<String> MASTER_COLUMNS = Arrays.asList(("SAP_PRODUCT_GROUP,DESC_LOC,DESC_ENG,"
            + "CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE,LAST_FUNCTION,ORG_CODE,PRODUCT_CODE,"
            + "SEARCH_CODE,REF_STOCK_PRODUCT,VAT_FLAG,KEY_CONDITION,SALE_PACKING_SIZE,WGH_UNIT,PRODUCT_IMAGE,"
            + "PRODUCT_COMPONENT,SRNO,TABLE_ID,TABLE_NAME,CUSTOMER_CODE,CUSTOMER_NAME_ENG,CUSTOMER_NAME_LOC,"
            + "SEARCH_TERM1,ADDRESS1,CITY_CODE,VAT_TYPE,CUSTOMER_CLASS,CUSTOMER_GROUP,GRADE_CODE,START_DATE,END_DATE,"
            + "STOCK_TYPE,PRICE_UNIT,DOCUMENT_TYPE,SUB_DOCUMENT_TYPE,RUNNING_NO,SETTING_NO,Y,CANCEL_DATE,"
            + "PROMOTION_CODE,EXTENSION,SUB_EXTENSION,UNIT,VAT_CODE,VAT_RATE,DESC2,DESC3,ORG_NAME_ENG,ORG_NAME_LOC,"
            + "COMPANY_CODE,BUSINESS_AREA_CODE,BUSINESS_PLACE_CODE,PLANT_CODE,ACTIVITY_CODE,REF_CUSTOMER_CODE,"
            + "LOCAL_CURRENCY_CODE,REF_PRODUCT_STOCK_ORG,REF_PRODUCT_PURCHASE_ORG,REF_PRODUCT_SALE_ORG,"
            + "REF_PRODUCT_PRODUCTION_ORG,COUNTRY_CODE,PROMOTION_OPTION,CAL_METHOD,UNIT_START,UNIT_END,ACTIVE_FLAG,"
            + "CLOSEFLAG,VENDOR_CODE,NAME_ENG,NAME_LOC,SEARCH_NAME,ADDRESS2,START_QTY,END_QTY,PER_DISCOUNT,"
            + "AMT_DISCOUNT,CURRENCY_CODE,FARM_CODE,USER_ID,ORG_NAME,COMPANY,GL_BRANCH,BUSINESS_TYPE,CUSTOMER_NAME,"
            + "DEVICE,TOWNSHIP,LOCATION,LONGITUDE,LATITUDE,DESC1,DESC4,TOWNSHIP_CODE,TOWNSHIP_NAME,STATE,DOC_TYPE,"
            + "NAME_LOCAL,EST_ORDER_QTY,EST_ORDER_WGH,EXIST_ORDER_QTY,EXIST_ORDER_WGH,ONHAND_QTY,ONHAND_WGH,BAL_QTY,"
            + "BAL_WGH,UNIT_PRICE,DIS_PER,DIS_AMT,FREIGHT_PER,FREIGHT_AMT,TAX_PER,TAX_AMT,GROSS_AMT,NET_AMT,"
            + "MEASURE_UNIT,PACKING_SIZE,REF_PRODUCT_CODE,REF_ORG_CODE,REF_DOC_TYPE,STICK_PER_PACK,OPERATOR,ISFREE,"
            + "PUR_VAT_FLAG,PUR_VAT_PER,PUR_KEY_CONDT,ORDER_DATE,REMARK,FREIGHT_TYPE,LABOUR_TYPE,PAYMENT_TYPE,"
            + "PAYMENT_NAME,CUS_FLAG,SALEMANID,MODCODE,SUBMODCODE,FORMCODE,PROGCODE,PROGDESC,PARAMETER1,"
            + "PARAMETERREPORT,AUTO_APPROVE,MODULE_CODE,SUB_MODULE_CODE,PROGRAM_CODE,NEWS_CODE,TITLE_DESC_ENG,"
            + "TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE,ISNEW").split(","));

    private Functions() {
    }

    /**
     * F_MiKiosk_Estimate_Order(org, day): the org's products from MAS_MIKIOSK_ORDER_PRODUCT, with
     * what is already ordered for delivery that day (orders not cancelled) and the balance left.
     */
    public static ResultSet estimateOrder(Connection c, String org, Timestamp day) throws SQLException {
        // the 47 columns SlidingMenu/MyOrders and Sync/SyncActivity read
        PreparedStatement ps = c.prepareStatement("SELECT P.DOC_TYPE, P.ORG_CODE, P.PRODUCT_IMAGE, P.PRODUCT_CODE,"
                + " P.NAME_ENG, P.NAME_LOCAL, P.SEARCH_CODE, P.EST_ORDER_QTY, P.EST_ORDER_WGH,"
                + " ISNULL(E.QTY, 0) EXIST_ORDER_QTY, ISNULL(E.WGH, 0) EXIST_ORDER_WGH, P.ONHAND_QTY, P.ONHAND_WGH,"
                + " P.EST_ORDER_QTY - ISNULL(E.QTY, 0) BAL_QTY, P.EST_ORDER_WGH - ISNULL(E.WGH, 0) BAL_WGH,"
                + " P.UNIT_PRICE, P.DIS_PER, P.DIS_AMT, P.FREIGHT_PER, P.FREIGHT_AMT, P.TAX_PER, P.TAX_AMT, P.GROSS_AMT,"
                + " P.NET_AMT, P.MEASURE_UNIT, P.KEY_CONDITION, P.PACKING_SIZE, P.VENDOR_CODE, P.MIF_CUSTOMER_CODE,"
                + " P.MIF_PRODUCT_CODE, P.MIF_ORG_CODE, P.MIF_DOC_TYPE, P.STICKPERPACK, P.OPERATOR, P.SRNO,"
                + " P.SAL_VAT_FLAG, P.SAL_VAT_PER, P.SAL_KEY_CONDT, CAST(? AS DATETIME) ORDER_DATE, P.REMARK,"
                + " P.FREIGHT_TYPE, P.LABOUR_TYPE, P.PAYMENT_TYPE, P.PAYMENT_NAME, P.VAT_TYPE, P.CUS_FLAG, P.SALEMANID"
                + " FROM MAS_MIKIOSK_ORDER_PRODUCT P LEFT JOIN (SELECT D.PRODUCT_CODE, SUM(D.QTY) QTY, SUM(D.WGH) WGH"
                + " FROM VW_CHECK_ORDER_HEADER H, VW_CHECK_ORDER_DETAIL D WHERE D.PLANT_CODE = H.PLANT_CODE"
                + " AND D.ORD_DOC_NO = H.ORD_DOC_NO AND H.CANCEL_FLAG = 'N' AND H.PLANT_CODE = ?"
                + " AND H.DELIVERY_DATE = ? GROUP BY D.PRODUCT_CODE) E ON E.PRODUCT_CODE = P.PRODUCT_CODE"
                + " WHERE P.ORG_CODE = ? ORDER BY P.SRNO");
        ps.setTimestamp(1, day);
        ps.setString(2, org);
        ps.setTimestamp(3, day);
        ps.setString(4, org);
        return ps.executeQuery();
    }

    /**
     * F_New_SyncMaster(role, user, org, 13 last-sync dates, today, Disable_Township, product
     * matching date, news date), the argument order of SyncActivity.MasterSyncData: one row per master
     * record newer than its date, TABLE_NAME telling the table; its columns fill the row, the
     * others stay null. The user-table date is taken but the app reads no USER rows.
     */
    public static ResultSet newSyncMaster(Connection c, String role, String user, String org, String pg,
            String pc, String pi, String cv, String pprice, String running, String vat, String ven, String dis,
            String userOrg, String userDate, String cvMobile, String township, Timestamp today,
            String disableTownship, String productMatching, String news) throws SQLException {
        SimpleResultSet result = new SimpleResultSet();
        for (String column : MASTER_COLUMNS) {
            result.addColumn(column, column.equals("TABLE_ID") ? Types.INTEGER
                    : column.equals("PRODUCT_IMAGE") ? Types.VARBINARY : Types.VARCHAR, 0, 0);
        }
        // A connection whose URL starts with jdbc:columnlist: gets only the column list, with no
        // rows. The server's table function does not see the JDBC URL, so it has no such case.
        if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
            return result;
        }
        add(c, result, 1, "PG", "SELECT SAP_PRODUCT_GROUP, DESC_ENG, DESC_LOC, LAST_UPDATE_DATE"
                + " FROM MAS_SAP_PRODUCT_GROUP WHERE LAST_UPDATE_DATE > ?", Procedures.date(pg));
        add(c, result, 2, "PC", "SELECT ORG_CODE, PRODUCT_CODE, SEARCH_CODE, REF_STOCK_PRODUCT, DESC_ENG, DESC_LOC,"
                + " VAT_FLAG, SAP_PRODUCT_GROUP, LAST_UPDATE_DATE, KEY_CONDITION, SALE_PACKING_SIZE, WGH_UNIT,"
                + " PRODUCT_COMPONENT, CANCEL_FLAG, SRNO FROM VW_GETPRODUCTLIST_SALE_MP"
                + " WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?", org, Procedures.date(pc));
        add(c, result, 3, "PI", "SELECT PRODUCT_CODE, PRODUCT_IMAGE, LAST_UPDATE_DATE, CANCEL_FLAG"
                + " FROM VW_GET_PRODUCTIMAGE WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?", org, Procedures.date(pi));
        add(c, result, 4, "CV", "SELECT S.SALE_ORG ORG_CODE, G.CUSTOMER_CODE, G.NAME_LOC CUSTOMER_NAME_ENG,"
                + " G.NAME_LOC CUSTOMER_NAME_LOC, G.SEARCH_TERM1, G.ADDRESS1, G.CITY_CODE, G.VAT_TYPE,"
                + " S.CUSTOMER_CLASS, S.CUSTOMER_GROUP, G.LAST_UPDATE_DATE, G.CANCEL_FLAG"
                + " FROM MAS_CUSTOMER_GENERAL G, MAS_CUSTOMER_SALES S WHERE G.CUSTOMER_CODE = S.CUSTOMER_CODE"
                + " AND S.SALE_ORG = ? AND G.LAST_UPDATE_DATE > ?", org, Procedures.date(cv));
        add(c, result, 5, "PPRICE", "SELECT ORG_CODE, PRODUCT_CODE, GRADE_CODE, START_DATE, END_DATE,"
                + " LAST_UPDATE_DATE, STOCK_TYPE, PRICE_UNIT FROM VW_GETPRODUCTLIST_SALEPRICE_M"
                + " WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?", org, Procedures.date(pprice));
        add(c, result, 6, "RUNNING", "SELECT ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, RUNNING_NO, SETTING_NO, Y,"
                + " CANCEL_FLAG, LAST_UPDATE_DATE FROM FR_DOCUMENT_RUNNING WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?",
                org, Procedures.date(running));
        add(c, result, 7, "VAT", "SELECT VAT_CODE, VAT_TYPE, VAT_RATE, LAST_UPDATE_DATE FROM MAS_VAT_CODE"
                + " WHERE LAST_UPDATE_DATE > ?", Procedures.date(vat));
        add(c, result, 8, "ORG", "SELECT ORG_CODE, ORG_NAME_ENG, ORG_NAME_LOC, COMPANY_CODE, REF_PRODUCT_SALE_ORG,"
                + " REF_PRODUCT_PRODUCTION_ORG, VAT_FLAG, VAT_TYPE FROM VW_GETORG WHERE USER_ID = ?", user);
        add(c, result, 9, "PRO_D", "SELECT ORG_CODE, PROMOTION_CODE, PRODUCT_CODE, EXTENSION, GRADE_CODE,"
                + " SUB_EXTENSION, UNIT FROM FR_MS_PROMOTION_DETAIL WHERE ORG_CODE = ?", org);
        add(c, result, 10, "PRO_H", "SELECT ORG_CODE, PROMOTION_CODE, START_DATE, END_DATE, PRODUCT_CODE, EXTENSION,"
                + " GRADE_CODE, PROMOTION_OPTION, ACTIVE_FLAG, CAL_METHOD, UNIT_START, UNIT_END, CANCEL_DATE,"
                + " CREATE_DATE, USER_CREATE, LAST_UPDATE_DATE, CANCEL_FLAG, LAST_USER_ID"
                + " FROM FR_MS_PROMOTION_HEADER WHERE ORG_CODE = ?", org);
        add(c, result, 11, "YC", "SELECT ORGCODE ORG_CODE, Y, CLOSEFLAG, CREATE_DATE FROM YEARLY_CLOSING"
                + " WHERE ORGCODE = ?", org);
        add(c, result, 12, "VEN", "SELECT O.PURCHASE_ORG_CODE ORG_CODE, G.VENDOR_CODE, G.NAME_ENG, G.NAME_LOC,"
                + " G.ADDRESS1, G.ADDRESS2, G.LAST_UPDATE_DATE, G.CANCEL_FLAG FROM MAS_VENDOR_GENERAL G, MAS_VENDOR_ORG O"
                + " WHERE G.VENDOR_CODE = O.VENDOR_CODE AND O.PURCHASE_ORG_CODE = ? AND G.LAST_UPDATE_DATE > ?",
                org, Procedures.date(ven));
        add(c, result, 13, "DIS", "SELECT ORG_CODE, PRODUCT_CODE, GRADE_CODE, START_DATE, END_DATE, START_QTY, END_QTY,"
                + " PER_DISCOUNT, AMT_DISCOUNT, CURRENCY_CODE, CANCEL_FLAG, CANCEL_DATE, USER_CREATE, CREATE_DATE,"
                + " LAST_USER_ID, LAST_UPDATE_DATE, STOCK_TYPE FROM FR_DISCOUNT_PRODUCT_SALE"
                + " WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?", org, Procedures.date(dis));
        add(c, result, 14, "SEND2OR", "SELECT ORG_CODE, ORG_NAME, COMPANY, COMPANY_CODE, GL_BRANCH, BUSINESS_TYPE"
                + " FROM SEND2OR");
        add(c, result, 15, "USER_ORG", "SELECT USER_ID, ORG_CODE, CANCEL_FLAG, CANCEL_DATE, USER_CREATE, CREATE_DATE,"
                + " LAST_USER_ID, LAST_UPDATE_DATE FROM FR_MAS_USER WHERE USER_ID = ? AND LAST_UPDATE_DATE > ?",
                user, Procedures.date(userOrg));
        add(c, result, 16, "CV_MOBILE", "SELECT ORG_CODE, DEVICE, TOWNSHIP, DESC1, DESC2, DESC3, DESC4, CANCEL_FLAG,"
                + " CANCEL_DATE, USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE, LATITUDE, LONGITUDE,"
                + " LOCATION, CUSTOMER_NAME FROM MAS_CUSTOMER_GENERAL_MOBILE WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?",
                org, Procedures.date(cvMobile));
        if (!"Y".equals(disableTownship)) {
            add(c, result, 17, "TOWNSHIP", "SELECT TOWNSHIP_CODE, TOWNSHIP_NAME, DESC1, DESC2, DESC3, DESC4,"
                    + " CANCEL_FLAG, CANCEL_DATE, USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE, STATE"
                    + " FROM MAS_TOWNSHIP WHERE LAST_UPDATE_DATE > ?", Procedures.date(township));
        }
        add(c, result, 18, "ORDER", "SELECT DOC_TYPE, ORG_CODE, PRODUCT_IMAGE, PRODUCT_CODE, NAME_ENG, NAME_LOCAL,"
                + " EST_ORDER_QTY, EST_ORDER_WGH, EXIST_ORDER_QTY, EXIST_ORDER_WGH, ONHAND_QTY, ONHAND_WGH, BAL_QTY,"
                + " BAL_WGH, UNIT_PRICE, DIS_PER, DIS_AMT, FREIGHT_PER, FREIGHT_AMT, TAX_PER, TAX_AMT, GROSS_AMT,"
                + " NET_AMT, MEASURE_UNIT, KEY_CONDITION, PACKING_SIZE, VENDOR_CODE, MIF_CUSTOMER_CODE REF_CUSTOMER_CODE,"
                + " MIF_PRODUCT_CODE REF_PRODUCT_CODE, MIF_ORG_CODE REF_ORG_CODE, MIF_DOC_TYPE REF_DOC_TYPE,"
                + " STICKPERPACK STICK_PER_PACK, OPERATOR, '' ISFREE, SRNO, SAL_VAT_FLAG PUR_VAT_FLAG,"
                + " SAL_VAT_PER PUR_VAT_PER, SAL_KEY_CONDT PUR_KEY_CONDT, ORDER_DATE, REMARK, FREIGHT_TYPE, LABOUR_TYPE,"
                + " PAYMENT_TYPE, PAYMENT_NAME, VAT_TYPE, CUS_FLAG, SALEMANID FROM F_MIKIOSK_ESTIMATE_ORDER(?, ?)",
                org, today);
        add(c, result, 19, "MAS_PROGRAM", "SELECT MODCODE, SUBMODCODE, FORMCODE, PROGCODE, PROGDESC, PARAMETER1, SRNO,"
                + " PARAMETERREPORT, AUTO_APPROVE FROM MAS_PROGRAM");
        add(c, result, 20, "MAS_EXCEPT_MODULE", "SELECT ORG_CODE, USER_ID, MODULE_CODE, SUB_MODULE_CODE, PROGRAM_CODE,"
                + " CREATE_DATE FROM MAS_EXCEPT_MODULE WHERE ORG_CODE = ? AND USER_ID = ?", org, role);
        add(c, result, 21, "MAS_PRODUCT_MATCHING", "SELECT ORG_CODE, CUSTOMER_CODE, PRODUCT_CODE, REF_PRODUCT_CODE,"
                + " STICK_PER_PACK, USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE FROM MAS_PRODUCT_MATCHING"
                + " WHERE ORG_CODE = ? AND LAST_UPDATE_DATE > ?", org, Procedures.date(productMatching));
        add(c, result, 22, "MAS_NEWS", "SELECT N.ORG_CODE, N.NEWS_CODE, N.TITLE_DESC_ENG, N.TITLE_DESC_LOC,"
                + " N.TITLE_DESC_CHINESE, N.DETAIL_DESC_ENG, N.DETAIL_DESC_LOC, N.DETAIL_DESC_CHINESE, N.DESC1, N.DESC2,"
                + " N.ISNEW, N.CANCEL_FLAG, N.USER_CREATE, N.CREATE_DATE, N.LAST_USER_ID, N.LAST_UPDATE_DATE"
                + " FROM MAS_NEWS N, VW_ORG_GENERAL O WHERE N.ORG_CODE = O.REF_ORG_CODE AND O.ORG_CODE = ?"
                + " AND N.LAST_UPDATE_DATE > ?", org, Procedures.date(news));
        return result;
    }

    // Adds the rows of one master table; numbers go as plain text ("5", "7.5"), as the app parses them.
    private static void add(Connection c, SimpleResultSet result, int tableId, String tableName, String sql,
            Object... params) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Object[] row = new Object[MASTER_COLUMNS.size()];
                    row[MASTER_COLUMNS.indexOf("TABLE_ID")] = tableId;
                    row[MASTER_COLUMNS.indexOf("TABLE_NAME")] = tableName;
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object value = rs.getObject(i);
                        row[MASTER_COLUMNS.indexOf(md.getColumnLabel(i).toUpperCase())] =
                                value instanceof byte[] || value == null ? value
                                : value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros().toPlainString()
                                : rs.getString(i);
                    }
                    result.addRow(row);
                }
            }
        }
    }
}
