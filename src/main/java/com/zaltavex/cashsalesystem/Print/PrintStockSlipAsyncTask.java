/*
 * Prints a slip for a saved stock document, listing item names, quantities and their total under a
 * heading chosen from the document type. The screen that saved the document supplies that type and
 * the document number through the constructor. The flow matches the stock report task:
 * onPreExecute shows a spinner, and doInBackground builds the text with getStockSlip and
 * getPositionStr. The text then goes to a Bluetooth connection or a network socket. Failures set
 * the shared common.PRINTER_STATUS to "1", and onPostExecute reads that flag to show a warning.
 */
package com.zaltavex.cashsalesystem.Print;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterConnection;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterFactory;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

public class PrintStockSlipAsyncTask extends AsyncTask<List<CashSaleListDInfo>, Void, Void> {
    // Progress Dialog
    private ProgressDialog progressDialog;
    // Context
    private Context context;
    // Type and number of the saved document, from the screen that saved it
    private String rdoDocType, docNumber;

    /**
     * rdoDocType only chooses the heading text, and docNumber is printed verbatim after "No:".
     */
    public PrintStockSlipAsyncTask(Context context, String rdoDocType, String docNumber) {
        this.context = context;
        this.rdoDocType = rdoDocType;
        this.docNumber = docNumber;
    }

    /**
     * The declared return type is Object, but the value is always the built String, which
     * getStockSlip appends.
     */
    private static Object getPositionStr(List<CashSaleListDInfo> data) {
        // The running sum of all item quantities, printed on the Total line.
        int total = 0;
        int dashlimit = 35;
        StringBuffer sb = new StringBuffer();
        String template = "%-" + dashlimit + "s%" + 9 + "s";
        sb.append(String.format(template, "Description", "Qty"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        sb.append("\n\r");
        for (int i = 0; i < data.size(); i++) {
            String desc = "";
            String name = data.get(i).getNAME().toString();
            // Names are cut at 34 characters so that one space remains in the 35-wide column. For
            // example, a 50-character name prints its first 34 characters beside the quantity and
            // the last 16 on the next line.
            if (name.length() > 34) {
                desc = name.substring(34);
                name = name.substring(0, 34);
            }

            int qty = data.get(i).getQTY();
            total = total + data.get(i).getQTY();
            // "%,9d" right-aligns the quantity in 9 columns with grouping separators from the
            // default locale. For example, 12345 prints as "   12,345" in an English locale.
            sb.append(String.format("%-" + dashlimit + "s%," + 9 + "d", name, qty));
            sb.append("\n\r");
            if (!desc.equals("")) {
                sb.append(String.format("%-" + dashlimit + "s", desc));
                sb.append("\n\r");
            }

        }


        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        sb.append("\n\r");
        // The total uses the same 35 plus 9 column layout as the item rows, so the numbers line
        // up.
        sb.append(String.format("%-35s%,9d", "Total: ", total));
        sb.append("\n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");



        return sb.toString();
    }

    /**
     * Stamps the slip with the device time when the text is built, then appends the item body to
     * the header.
     */
    private String getStockSlip(List<CashSaleListDInfo> data) {

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        String date = now.format("%d/%m/%Y %k:%M:%S");


        String _type = "";


        // Any code other than 71, 74 or 84 leaves the heading blank, but an empty line is still
        // printed.
        if (rdoDocType.equals("71"))
            _type = "Transfer In";
        else if (rdoDocType.equals("74"))
            _type = "Move In";
        else if (rdoDocType.equals("84"))
            _type = "Move Out";

        StringBuffer result = new StringBuffer();
        result.append(common.COMPANY_NAME + "\n\r");
        result.append(UserInfo.OrgName + "\n\r");
        result.append(String.format("%-6s", _type)).append("\n\r");
        result.append(String.format("%-6s%-25s", "Date:", date)).append("\n\r");
        // "No: " is longer than the width of 3, so no padding is added and the number follows
        // directly.
        result.append(String.format("%-3s%-25s", "No: ", docNumber)).append("\n\r");
        // The cashier code is trimmed so that stray spaces do not shift the column. A blank line
        // then separates the header from the items.
        result.append(String.format("%-11s%-20s", "User ID:", UserInfo.SalemanCode.trim().toString())).append("\n\r\n\r");

        result.append(getPositionStr(data));


        return result.toString();
    }


    private byte[] intArrayToByteArray(int[] arr) {
        byte[] cmd = new byte[arr.length];
        for (int i = 0; i < arr.length; i++) {
            cmd[i] = (byte) (arr[i] & 0xff);
        }
        return cmd;
    }

    @Override
    protected Void doInBackground(List<CashSaleListDInfo>... params) {
        try {
            PrinterConnection connection = PrinterFactory.createPrinter();
            // Only the first list passed to execute is printed.
            List<CashSaleListDInfo> data = params[0];
            String receipt = getStockSlip(data);
            if (common.PRINTER_TYPE.equals("BT")) {
                if (connection != null && connection.connect()) {
                    // Characters outside US-ASCII are sent as '?'.
                    byte[] bytearr = receipt.getBytes("US-ASCII");

                    try {
                        connection.print(bytearr);
                    } finally {
                        connection.close();
                    }
                } else {
                    // Failing to obtain or connect the Bluetooth printer is reported only through
                    // this flag.
                    common.PRINTER_STATUS = "1";
                }
            } else {
                // An empty network address skips printing entirely and sets no failure flag.
                if (!common.NETWORK_PRINTER_IP_1.equals("")) {
                    int[] openDrawer = new int[]{0x1b, 0x70, 0x00, 0x32, 0xfa};
                    byte[] openDrawerArr = this.intArrayToByteArray(openDrawer);

                    Socket socket = new Socket(common.NETWORK_PRINTER_IP_1, common.NETWORK_PRINTER_PORT_1);
                    try {
                    OutputStream os = socket.getOutputStream();
                    os.write(receipt.getBytes("US-ASCII"));

                    // The cut bytes follow the slip text only when PrintCutting is "Y".
                    if (common.PrintCutting.toString().equals("Y")) {
                        os.write(29);
                        os.write(86);
                        os.write(48);
                        os.write(00);
                    }

                    // The drawer bytes are sent only when OpenCashDrawer is "Y" and reprint is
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
        } catch (Exception e) {
            // Any exception, including runtime ones raised while building the slip, is logged and
            // reported as a printer failure.
            common.PRINTER_STATUS = "1";
            e.printStackTrace();
            ErrorLog.WriteErrorLog("PrintStockSlipAsyncTask", Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        String ErrorMessage = "";
        String ErrorCaption = "";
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
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Printing Data.....");
            // The user can dismiss the spinner with the back key; nothing cancels the task, so
            // printing carries on in the background.
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        }
    }


}
