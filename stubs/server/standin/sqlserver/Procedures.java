// Stand-in for the company's SQL Server: the stored procedures the app calls, in Java. Each works
// on the stand-in's tables with the parameter names the callers bind, fills the OUT parameters
// (DOCUMENT_NO, MSG) and may return a result set.
package standin.sqlserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class Procedures {
    private Procedures() {
    }

    static ResultSet call(Connection c, String name, Map<String, Object> in, Map<String, Object> out)
            throws SQLException {
        switch (name.toUpperCase()) {
            case "SP_SAVE_CHANGEPASS":
                changePassword(c, in, out);
                return null;
            case "SP_SAVE_ONLINE_SQL_ORDER_BYLINKSVR":
                saveDocument(c, in, out, "TEMP_FR_TRN_TB_DETAIL", "TEMP_FR_LINK_DOCUMENT_TB", "VW_CHECK_ORDER_",
                        "Summited");
                return null;
            case "SP_SAVE_ONLINE_SQL_RECEIPT_BYLINKSVR":
                saveDocument(c, in, out, "TEMP_FR_TRN_RECEIPT_DETAIL", "TEMP_FR_LINK_DOCUMENT_RECEIPT",
                        "VW_CHECK_RECEIPT_", "Received");
                return null;
            case "SP_SAVE_ONLINE_SQL_CONFIRM_DELIVERY_BYLINKSVR":
                confirmDelivery(c, in, out);
                return null;
            case "SP_ACCOUNT_TRANSACTION_BYLINKSVR":
                // date, description, account, document type, credit, debit, opening balance, document no.
                return query(c, "SELECT CAST(T.DOCUMENT_DATE AS DATE) DOCUMENT_DATE, T.DESCRIPTION, T.ACCOUNT_CODE,"
                        + " T.DOCUMENT_TYPE, T.CREDIT_AMT, T.DEBIT_AMT, (SELECT CAST(ISNULL(SUM(CREDIT_AMT - DEBIT_AMT), 0)"
                        + " AS BIGINT) FROM ACCOUNT_TRANSACTION WHERE OPERATION_CODE = ? AND ACCOUNT_BRANCH = ?"
                        + " AND ACCOUNT_CODE = ? AND DOCUMENT_DATE < ?) OPENING_BALANCE,"
                        + " T.DOCUMENT_NO FROM ACCOUNT_TRANSACTION T WHERE T.OPERATION_CODE = ? AND T.ACCOUNT_BRANCH = ?"
                        + " AND T.ACCOUNT_CODE = ? AND T.DOCUMENT_DATE >= ? AND T.DOCUMENT_DATE"
                        + " < DATEADD(DAY, 1, CAST(? AS DATETIME)) ORDER BY T.DOCUMENT_DATE, T.DOCUMENT_NO",
                        in.get("OPERATION_CODE"), in.get("ACCOUNT_BRANCH "), in.get("ACCOUNT_CODE"),
                        date(in.get("FROM_DATE")), in.get("OPERATION_CODE"), in.get("ACCOUNT_BRANCH "),
                        in.get("ACCOUNT_CODE"), date(in.get("FROM_DATE")), date(in.get("TO_DATE")));
            case "SP_ACCOUNT_TRANSACTION_SUM_BYLINKSVR":
                // the balance up to the end of TO_DATE, credit minus debit
                return query(c, "SELECT CAST(ISNULL(SUM(CREDIT_AMT - DEBIT_AMT), 0) AS BIGINT) BALANCE"
                        + " FROM ACCOUNT_TRANSACTION WHERE OPERATION_CODE = ? AND ACCOUNT_BRANCH = ? AND ACCOUNT_CODE = ?"
                        + " AND DOCUMENT_DATE < DATEADD(DAY, 1, CAST(? AS DATETIME))",
                        in.get("OPERATION_CODE"), in.get("ACCOUNT_BRANCH "), in.get("ACCOUNT_CODE"),
                        date(in.get("TO_DATE")));
            default:
                throw new SQLException("Could not find stored procedure '" + name + "'.", "42000", 2812);
        }
    }

    // MSG 1 saved, 2 no such user, 5 the year is closed for one of the user's orgs.
    private static void changePassword(Connection c, Map<String, Object> in, Map<String, Object> out)
            throws SQLException {
        if (count(c, "SELECT COUNT(*) FROM YEARLY_CLOSING Y, FR_MAS_USER U WHERE U.USER_ID = ?"
                + " AND Y.ORGCODE = U.ORG_CODE AND Y.Y = CAST(YEAR(CURRENT_DATE) AS VARCHAR) AND Y.CLOSEFLAG = 'Y'",
                in.get("USER_CODE")) > 0) {
            out.put("MSG", "5");
            return;
        }
        int n = update(c, "UPDATE MAS_USER SET PASSWORD = ?, LAST_USER_ID = ?, LAST_UPDATE_DATE = CURRENT_TIMESTAMP"
                + " WHERE USER_ID = ? AND USER_CODE = ?", in.get("PASSWORD"), in.get("USER_CODE"),
                in.get("USER_ID"), in.get("USER_CODE"));
        out.put("MSG", n > 0 ? "1" : "2");
    }

    // MODE EDIT with CANCEL Y cancels document SO_DOCUMENT_NO. Otherwise the TEMP_* rows of the
    // org and user (LAST_USER_ID) become a new document, whose number goes out in DOCUMENT_NO;
    // SO_DOCUMENT_NO (a receipt's invoice) is kept as its SAL_DOC_NO; a received invoice leaves the
    // invoices waiting to be received and gets the receipt as its RECEIPT_ORDER_NO. MSG 1 saved, 2
    // nothing to save or cancel, 5 the year of DOC_DATE is closed for the org.
    private static void saveDocument(Connection c, Map<String, Object> in, Map<String, Object> out,
            String tempDetail, String tempLink, String document, String approve) throws SQLException {
        Object org = in.get("ORG_CODE");
        Object user = in.get("LAST_USER_ID");
        Object soDocumentNo = in.get("SO_DOCUMENT_NO");
        Timestamp docDate = date(in.get("DOC_DATE"));
        out.put("DOCUMENT_NO", "");
        if (yearClosed(c, org, docDate)) {
            out.put("MSG", "5");
            return;
        }
        if ("EDIT".equals(in.get("MODE")) && "Y".equals(in.get("CANCEL"))) {
            int n = update(c, "UPDATE " + document + "HEADER SET CANCEL_FLAG = 'Y', APPROVE = 'Cancel'"
                    + " WHERE PLANT_CODE = ? AND ORD_DOC_NO = ?", org, soDocumentNo);
            out.put("DOCUMENT_NO", soDocumentNo);
            out.put("MSG", n > 0 ? "1" : "2");
            return;
        }
        String type = in.get("ORD_DOCUMENT_TYPE") == null ? "" : in.get("ORD_DOCUMENT_TYPE").toString();
        String documentNo = String.format("%s%s%06d", type, org,
                count(c, "SELECT COUNT(*) FROM " + document + "HEADER WHERE PLANT_CODE = ?", org) + 1);
        int lines = update(c, "INSERT INTO " + document + "DETAIL (PLANT_CODE, ORD_DOC_NO, SAL_DOC_NO, EXTEND,"
                + " PRODUCT_CODE, DESC_ENG, DESC_LOC, QTY, WGH, DIS_AMT, AMT, VAT_AMT, NET_AMT, FREIGHT_AMT)"
                + " SELECT T.ORG_CODE, ?, ?, T.SO_DOCUMENT_EXT, T.PRODUCT_CODE, ISNULL(P.DESC_ENG, ''),"
                + " ISNULL(P.DESC_LOC, ''), T.SO_QTY, T.SO_WGH, T.DISC_AMT, T.SO_AMT, T.VAT_AMT, T.NET_AMT,"
                + " T.FREIGHT_AMT FROM " + tempDetail + " T LEFT JOIN VW_GETPRODUCTLIST_SALE_MP P"
                + " ON P.ORG_CODE = T.ORG_CODE AND P.PRODUCT_CODE = T.PRODUCT_CODE"
                + " WHERE T.ORG_CODE = ? AND T.LAST_USER_ID = ?", documentNo, soDocumentNo, org, user);
        if (lines == 0) {
            out.put("MSG", "2");
            return;
        }
        update(c, "INSERT INTO " + document + "HEADER (PLANT_CODE, ORD_DOC_NO, ORD_DOC_DATE, ORD_DOC_TYPE,"
                + " MAT_DOC_TYPE, SAL_DOC_NO, CUSTOMER_CODE, NET_AMOUNT, APPROVE, CANCEL_FLAG, DELIVERY_DATE,"
                + " ORDERED_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 'N', ?, ?)", org, documentNo, docDate,
                in.get("ORD_DOCUMENT_TYPE"), in.get("SO_DOCUMENT_TYPE"), soDocumentNo, in.get("CV_CODE"),
                Math.round((Double) in.get("NET_AMT")), approve, date(in.get("REC_DATE")),
                LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        if ("Received".equals(approve)) {
            update(c, "DELETE FROM VW_MIFOOD_MIKIOSK_PREINVOICE WHERE PO_ORG_CODE = ? AND INVOICE_NO = ?", org,
                    soDocumentNo);
            update(c, "UPDATE VW_MIFOOD_MIKIOSK_CONFIRM_INVOICE SET RECEIPT_ORDER_NO = ? WHERE PO_ORG_CODE = ?"
                    + " AND INVOICE_NO = ?", documentNo, org, soDocumentNo);
        }
        update(c, "DELETE FROM " + tempDetail + " WHERE ORG_CODE = ? AND LAST_USER_ID = ?", org, user);
        update(c, "DELETE FROM " + tempLink + " WHERE ORG_CODE = ? AND SALEMAN_CODE = ?", org, user);
        out.put("DOCUMENT_NO", documentNo);
        out.put("MSG", "1");
    }

    // Sets the delivery-confirmed flag (Y or N, sent in PAYMENT_TYPE) of invoice SO_DOCUMENT_NO.
    private static void confirmDelivery(Connection c, Map<String, Object> in, Map<String, Object> out)
            throws SQLException {
        Object org = in.get("ORG_CODE");
        Object invoice = in.get("SO_DOCUMENT_NO");
        out.put("DOCUMENT_NO", "");
        if (yearClosed(c, org, date(in.get("DOC_DATE")))) {
            out.put("MSG", "5");
            return;
        }
        int n = update(c, "UPDATE VW_MIFOOD_MIKIOSK_CONFIRM_INVOICE SET DELIVERY_CONFIRM_FLAG = ?"
                + " WHERE PO_ORG_CODE = ? AND INVOICE_NO = ?", in.get("PAYMENT_TYPE"), org, invoice);
        update(c, "UPDATE VW_MIFOOD_MIKIOSK_PREINVOICE SET DELIVERY_CONFIRM_FLAG = ?"
                + " WHERE PO_ORG_CODE = ? AND INVOICE_NO = ?", in.get("PAYMENT_TYPE"), org, invoice);
        out.put("DOCUMENT_NO", invoice);
        out.put("MSG", n > 0 ? "1" : "2");
    }

    private static boolean yearClosed(Connection c, Object org, Timestamp date) throws SQLException {
        return count(c, "SELECT COUNT(*) FROM YEARLY_CLOSING WHERE ORGCODE = ? AND Y = ? AND CLOSEFLAG = 'Y'",
                org, String.valueOf(date.toLocalDateTime().getYear())) > 0;
    }

    /** The app's date text (dd/MM/yyyy, yyyy-MM-dd[ HH:mm:ss]) as SQL Server reads it; '' is 1900-01-01. */
    static Timestamp date(Object value) {
        // A null value gets the same date as an empty string here. SQL Server keeps a NULL date
        // NULL, and a comparison such as LAST_UPDATE_DATE > NULL matches no row there.
        String s = value == null ? "" : value.toString().trim();
        if (s.isEmpty()) {
            return StandInConnection.DATE_ZERO;
        }
        if (s.contains("/")) {
            String[] d = s.split("[/ ]");
            return Timestamp.valueOf(d[2] + "-" + d[1] + "-" + d[0] + " 00:00:00");
        }
        return Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s);
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private static ResultSet query(Connection c, String sql, Object... params) throws SQLException {
        return prepare(c, sql, params).executeQuery();
    }

    private static int update(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, params)) {
            return ps.executeUpdate();
        }
    }

    private static int count(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
