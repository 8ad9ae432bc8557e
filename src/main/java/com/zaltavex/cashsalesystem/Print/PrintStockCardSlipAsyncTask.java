/*
 * Prints a stock card slip for one product. getStockSlip builds the header from common and
 * UserInfo and appends the document table from getPositionStr, and doInBackground sends the text
 * once, either over a Bluetooth PrinterConnection or over a socket to the first network printer.
 * Unlike the cash sale task, it ignores the cashier printer's off switch and copy count and prints
 * no kitchen slip. Failures set common.PRINTER_STATUS to "1", and onPostExecute turns that into a
 * warning dialog.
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

/**
 * Only lists[0] is read. The dialog is opened before the background work and closed after it, on
 * the UI thread.
 */
public class PrintStockCardSlipAsyncTask extends AsyncTask<List<CashSaleListDInfo>, Void, Void> {
    private ProgressDialog progressDialog;
    private Context context;

    public PrintStockCardSlipAsyncTask(Context context) {
        this.context = context;

    }

    @Override
    protected Void doInBackground(List<CashSaleListDInfo>... lists) {
        try {
            PrinterConnection connection = PrinterFactory.createPrinter();
            String strSlip_MAIN = "";
            strSlip_MAIN = getStockSlip(lists[0]);

            if (common.PRINTER_TYPE.equals("BT"))
            {
                // A null connection and a failed connect both set PRINTER_STATUS to "1" without
                // throwing. close runs in finally even when print throws.
                if (connection != null && connection.connect()){
                    try {
                        connection.print(strSlip_MAIN.getBytes("US-ASCII"));
                    } finally {
                        connection.close();
                    }

                }
                else{
                    common.PRINTER_STATUS="1";
                }

            } else {
                    // Only an empty IP_1 skips the network print. In that case nothing is sent and
                    // no failure is flagged, and otherwise exactly one copy is sent.
                    if(!common.NETWORK_PRINTER_IP_1.equals("") ) {


                            // ESC p 0 50 250: open the cash drawer
                            byte[] cashDrawer = {27, 112, (byte) 0, (byte) 50, (byte) 250};
                            // Connecting happens in the constructor, so an unreachable printer
                            // throws here and the catch marks the failure.
                            Socket socket = new Socket(common.NETWORK_PRINTER_IP_1, common.NETWORK_PRINTER_PORT_1);
                            try {
                            OutputStream outputStream = socket.getOutputStream();
                            outputStream.write(strSlip_MAIN.getBytes("US-ASCII"));
                            // GS V 48 0 is the ESC/POS paper-cut command, sent when PrintCutting
                            // is "Y".
                            if(common.PrintCutting.toString().equals("Y")){
                                outputStream.write(0x1D);
                                outputStream.write((int) 'V');
                                outputStream.write(48);
                                outputStream.write(0);
                            }

                            // common.reprint also holds the product name printed on this slip, so
                            // the drawer pulse is sent only when that string is empty.
                            if(common.OpenCashDrawer.toString().equals("Y") && common.reprint.equals("")){
                                outputStream.write(cashDrawer);
                            }
                            outputStream.flush();
                            outputStream.close();
                            } finally {
                                socket.close();
                            }



                }

            }




        } catch (Exception e) {
            // Every exception sets the shared failure flag for onPostExecute and is written to the
            // error log under this tag.
            common.PRINTER_STATUS="1";
            e.printStackTrace();
            ErrorLog.WriteErrorLog("PrintStockSlipAsyncTask", Log.getStackTraceString(e));
        }
        return null;
    }

    private byte[] intArrayToByteArray(int[] ints) {
        byte[] bytes = new byte[ints.length];
        for (int i = 0; i < ints.length; i++) {
            bytes[i] = (byte) (ints[i] & 0xFF);
        }
        return bytes;
    }



    /**
     * common.reprint supplies the product name. The header has no document number, and the table
     * from getPositionStr is appended last.
     */
    private static String getStockSlip(List<CashSaleListDInfo> lstData) {

        String remark = "";
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String date = today.format("%d/%m/%Y %k:%M:%S");


        StringBuffer sb = new StringBuffer();
        remark = getPositionStr(lstData);
        sb.append(common.COMPANY_NAME + "\n\r");
        sb.append(UserInfo.OrgName + "\n\r");
        sb.append(String.format("%-6s%-25s", "Date:", date));
        sb.append("\n\r");
        String productname = common.reprint;
        String productname2 = "";
        // Product names wrap at 20 characters. A 26-character name prints 20 characters after
        // "Product : " and the remaining 6 on the next line, padded to 23.
        if(productname.length() > 20)
        {
            productname2 = productname.substring(20);
            productname = productname.substring(0, 20);
        }
        sb.append(String.format("%-3s%-25s", "Product : ", productname));
        sb.append("\n\r");
        if(!productname2.equals("")){
            sb.append(String.format("%-23s", productname2));
            sb.append("\n\r");
        }
        sb.append(String.format("%-11s%-20s", "User ID:", UserInfo.SalemanCode.trim().toString()));
        sb.append("\n\r");
        sb.append("\n\r");
        sb.append(remark);
        return sb.toString();
    }

    /**
     * Table rows are 47 columns wide: the document number (16), the document type (16) and the
     * quantity (15). Document numbers are cut to 15 characters so at least one space separates
     * them from the type.
     */
    private static String getPositionStr(List<CashSaleListDInfo> lstData) {

        StringBuffer sb = new StringBuffer();

        sb.append(String.format("%-" + 16 + "s%-" + 16 + "s%" + 15 + "s", "Document No", "DT", "Quantity"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        sb.append("\n\r");
        int allSub = 0;

        String strName;
        String strCode;
        int iQty;


        for (int i = 0; i < lstData.size(); i++) {
            strName = lstData.get(i).getDOCUMENT_NO().toString();
            if(strName.length() > 15)
            {
                strName = strName.substring(0, 15);
            }
            strCode = lstData.get(i).getDOCUMENT_TYPE().toString();

            iQty = lstData.get(i).getQTY();
            allSub +=  lstData.get(i).getQTY();

            // The quantity uses grouping separators for the default locale and is right-aligned to
            // end at column 47.
            sb.append(String.format("%-" + 16 + "s%-" + 16 + "s%," + 15 + "d",
                    strName, strCode,iQty));
            sb.append("\n\r");

        }
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -\n\r");
        // With widths 32 and 15 the total quantity ends at column 47, under the quantity column.
        sb.append(String.format("%-32s%,15d", "Total: ", allSub));
        sb.append("\n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");

        return sb.toString();
    }

    @Override
    protected void onPreExecute() {
        // The spinner is created on the UI thread before the background print. Because it is
        // cancelable, the back key hides it without stopping the print.
        if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Printing Data.....");
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();

        }
    }

    @Override
    protected void onPostExecute(Void result) {

            // After the print finishes, the dialog is dismissed, and a warning is shown only if
            // PRINTER_STATUS was set to "1".
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(common.PRINTER_STATUS.equals("1")){
                // When LANGUAGE_INFO is "LOCAL", the Unicode-escaped message and title are used;
                // any other value shows the English text.
                if (common.LANGUAGE_INFO.equals("LOCAL")){
                    HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1014\u103e\u1004\u1037\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u104d \u1019\u101b\u1015\u102b", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                }else{
                    HomeFragment.alertnoiteminlist("Printer connection fail", context, "Warning");
                }
            }

    }
}
