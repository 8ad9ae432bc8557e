/*
 * Builds a plain-text stock movement report from a list of stock inquiry rows and sends it to a
 * printer on a background thread. onPreExecute shows a spinner that cannot be cancelled.
 * doInBackground formats the text through getCashSaleByPrd and getPositionStr. It then sends the
 * text either through the PrinterFactory connection, when PRINTER_TYPE is "BT", or over a raw
 * socket to NETWORK_PRINTER_IP_1. Failures reach the UI only through the shared
 * common.PRINTER_STATUS flag, which this class only ever sets to "1"; onPostExecute reads the flag
 * to show a warning in the chosen language.
 */
package com.zaltavex.cashsalesystem.Print;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterConnection;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterFactory;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

public class PrintStockReportAsyncTask extends AsyncTask<List<StockInquiryInfo>, Void, Void> {
    /**
     * Created lazily in onPreExecute and dismissed in onPostExecute, so it stays null if the task
     * is never executed.
     */
    private ProgressDialog progressDialog;
    // Context
    private Context context;

    public PrintStockReportAsyncTask(Context context) {
        this.context = context;
    }

    /**
     * Header lines come first, in this order: company, organisation, title, the shared
     * common._date value and cashier code. The per-product body and the signature block follow,
     * and every line ends in "\n\r".
     */
    public static String getCashSaleByPrd(List<StockInquiryInfo> data) {
        StringBuffer result = new StringBuffer();
        result.append(common.COMPANY_NAME + "\n\r");
        result.append(UserInfo.OrgName + "\n\r");
        // The text is longer than the width of 6, so the format adds no padding and the title
        // prints as is.
        result.append(String.format("%-6s", "Stock Movement Report\n\r"));
        result.append(String.format("%-10s", common._date + "\n\r"));
        result.append(String.format("%-11s%-23s", "Cashier ID:", UserInfo.SalemanCode)).append("\n\r");
        result.append(getPositionStr(data));

        return result.toString();
    }

    /**
     * Each product takes seven rows, one per quantity, laid out by the template "%-30s%9s%5s",
     * which gives 44 columns. Only the first row carries the name, and a dotted line closes the
     * product. Signature lines and the print time follow the last product.
     */
    private static String getPositionStr(List<StockInquiryInfo> data) {
        int dashlimit = 30;
        StringBuffer sb = new StringBuffer();
        String template = "%-" + dashlimit + "s%" + 9 + "s%" + 5 + "s";
        sb.append(String.format(template, "Description", "Qty", "DT"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        sb.append("\n\r");
        for (int i = 0; i < data.size(); i++) {
            String desc = "";
            String name = data.get(i).getProductName().toString();
            String code = data.get(i).getProductCode().toString();
            // The order here must match dt below, because the two arrays are paired by index: BF
            // labels the brought-forward quantity and CF labels the balance.
            String[] qty = new String[]{String.valueOf(data.get(i).getBFQty()), String.valueOf(data.get(i).getTrnInQty()), String.valueOf(data.get(i).getMoveInQty()),
                    String.valueOf(data.get(i).getMoveOutQty()), String.valueOf(data.get(i).getSaleQty()), String.valueOf(data.get(i).getAdjustQty()), String.valueOf(data.get(i).getBalanceQty())};
            String[] dt = new String[]{"BF","71", "74","84", "40","66","CF"};


            // The name is cut at 29 characters so that at least one space remains in the 30-wide
            // column. For example, a 40-character name prints its first 29 characters on the BF
            // row and the last 11 on a row of their own. Text beyond 59 characters is not cut
            // again and runs past the column.
            if (name.length() > 29) {
                desc = name.substring(29);
                name = name.substring(0, 29);
            }

            for (int cnt = 0; cnt < qty.length; cnt++) {
                String p1 = cnt == 0 ? name : "";
                sb.append(String.format(template, p1, qty[cnt], dt[cnt]));

                sb.append("\n\r");
                // The overflow line is inserted only after the first row, so it sits directly
                // under the truncated name.
                if (cnt == 0 && !desc.equals("")) {
                    sb.append(String.format("%-" + dashlimit + "s", desc));
                    sb.append("\n\r");
                }
            }
            sb.append(". . . . . . . . . . . . . . . . . . . . . . . .");

            sb.append("\n\r");
        }
        // Blank lines leave room for handwritten signatures above each pair of dashed lines.
        sb.append("\n\r\n\r\n\r");
        sb.append("- - - - - - -               - - - - - - -").append("\n\r");
        sb.append(String.format("%10s%28s", "Checker", "Sender")).append("\n\r");
        sb.append("\n\r\n\r\n");
        sb.append("- - - - - - -               - - - - - - -").append("\n\r");
        sb.append(String.format("%10s%28s", "Receiver", "Authorizer")).append("\n\r");


        // The time is taken in the device's current time zone at the moment the text is built, not
        // when the data was queried.
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();

        sb.append(String.format("%-20s%-22s", "Print Date: ", now.format("%d/%m/%Y %k:%M:%S")));


        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");

        String[] lines = sb.toString().split("\\r?\\n");
        return sb.toString();
    }

    /**
     * Masking with 0xff keeps the low 8 bits of each value. Values from 0x80 upwards, such as
     * 0xfa, become negative Java bytes with the same bit pattern.
     */
    private byte[] intArrayToByteArray(int[] arr) {
        byte[] cmd = new byte[arr.length];
        for (int i = 0; i < arr.length; i++) {
            cmd[i] = (byte) (arr[i] & 0xff);
        }
        return cmd;
    }
    @Override
    protected Void doInBackground(List<StockInquiryInfo>... lists) {
        try {
            PrinterConnection connection = PrinterFactory.createPrinter();
            // Only the first list passed to execute is printed; any further lists are ignored.
            List<StockInquiryInfo> data = lists[0];
            String receipt = getCashSaleByPrd(data);
            // Any PRINTER_TYPE other than "BT" takes the network socket path.
            if (common.PRINTER_TYPE.equals("BT")) {
                if (connection != null && connection.connect()) {
                    // In US-ASCII, characters outside ASCII, such as non-Latin product names, are
                    // replaced by '?' before printing.
                    byte[] bytearr = receipt.getBytes("US-ASCII");
                    try {
                        connection.print(bytearr);
                    } finally {
                        connection.close();
                    }
                } else {
                    // A missing or unconnectable printer is reported only through the flag, with
                    // no exception or log entry.
                    common.PRINTER_STATUS = "1";
                }
            } else {
                // With an empty address nothing is sent and the status flag is left unchanged, so
                // no warning appears.
                if (!common.NETWORK_PRINTER_IP_1.equals("")) {
                    int[] openDrawer = new int[]{0x1b, 0x70, 0x00, 0x32, 0xfa};
                    byte[] openDrawerArr = this.intArrayToByteArray(openDrawer);
                    // Failure to reach the host or port throws an IOException, which the outer
                    // catch turns into PRINTER_STATUS "1".
                    Socket socket = new Socket(common.NETWORK_PRINTER_IP_1, common.NETWORK_PRINTER_PORT_1);
                    try {
                    OutputStream os = socket.getOutputStream();
                    os.write(receipt.getBytes("US-ASCII"));

                    // These four bytes are sent after the text only when the PrintCutting setting
                    // is "Y".
                    if (common.PrintCutting.toString().equals("Y")) {
                        os.write(29);
                        os.write(86);
                        os.write(48);
                        os.write(00);
                    }

                    // The drawer sequence goes out only when OpenCashDrawer is "Y" and reprint is
                    // empty.
                    if (common.OpenCashDrawer.toString().equals("Y") && common.reprint.equals("")) {
                        os.write(openDrawerArr);
                    }
                    os.flush();
                    os.close();
                    } finally {
                        socket.close();
                    }

                }
            }
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions raised while building the text
            // leave the method unhandled.
            common.PRINTER_STATUS = "1";
            e.printStackTrace();
            ErrorLog.WriteErrorLog("PrintStockReportAsyncTask", Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        String ErrorMessage = "";
        String ErrorCaption = "";
        // The dialog may be missing or already closed, so it is dismissed only when it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (common.PRINTER_STATUS.equals("1")) {
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                ErrorMessage = "\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1014\u103e\u1004\u1037\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u104d \u1019\u101b\u1015\u102b";
                ErrorCaption = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
            } else {
                ErrorMessage = "Printer connection fail";
                ErrorCaption = "Warning";
            }
            HomeFragment.alertnoiteminlist(ErrorMessage, context, ErrorCaption);

        }
    }

    @Override
    protected void onPreExecute() {
        // The check stops a second dialog being created if this callback runs again on the same
        // instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Printing Data.....");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        }
    }
}
