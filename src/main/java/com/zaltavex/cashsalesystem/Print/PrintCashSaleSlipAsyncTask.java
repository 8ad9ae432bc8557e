/*
 * Builds fixed-width text slips from a list of sale lines and sends them to a receipt printer on a
 * background thread. doInBackground picks one of two layouts from InquiryStockFragment.sqlBySC: a
 * cash sale slip (header plus getPositionStr) or a stock card slip (header plus getPositionStr2).
 * Each header method calls its own table method and appends the result. The bytes go either over a
 * Bluetooth PrinterConnection or over raw sockets to the cashier printer and, for sales only, to a
 * kitchen printer with the item list from getPositionStr3. Inputs come from static fields in
 * common and UserInfo, and failures set common.PRINTER_STATUS to "1", which onPostExecute reads to
 * show a warning.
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
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryStockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

/**
 * Runs with one list argument, and only lists[0] is read, so any further lists passed to execute
 * are ignored. The progress dialog is shown in onPreExecute and dismissed in onPostExecute, both
 * on the UI thread.
 */
public class PrintCashSaleSlipAsyncTask extends AsyncTask<List<CashSaleListDInfo>, Void, Void> {
    private ProgressDialog progressDialog;
    /**
     * Used only for the progress dialog and the failure alert; when it is null, onPreExecute and
     * onPostExecute skip all UI work and the print still runs.
     */
    private Context context;
    // Taken when the task is made: the sale screen clears the totals in common right after execute.
    private final int disAmt = common.DisAmt, vatAmt = common.VatAmt, serviceCharge = common.ServiceCharge, netAmt = common.NetAmt;

    public PrintCashSaleSlipAsyncTask(Context context) {
        this.context = context;

    }

    @Override
    protected Void doInBackground(List<CashSaleListDInfo>... lists) {
        try {
            // The connection is requested on both paths, but only the Bluetooth branch below uses
            // it.
            PrinterConnection connection = PrinterFactory.createPrinter();
            String strSlip_MAIN = "";
            // sqlBySC equal to "Y" selects the stock card layout; any other value prints a cash
            // sale slip. A null sqlBySC throws on toString, which lands in the catch and marks the
            // printer as failed.
            if(InquiryStockFragment.sqlBySC.toString().equals("Y")){
                strSlip_MAIN = getStockCardSlip(lists[0]);
            }else{
                strSlip_MAIN = getCashSaleSlip(lists[0]);
            }



            // Only the exact string "BT" selects Bluetooth; any other value, including a different
            // letter case, takes the network path.
            if (common.PRINTER_TYPE.equals("BT"))
            {
                // A null connection and a failed connect both set PRINTER_STATUS to "1" without
                // throwing. close sits in finally so the link is released even when print throws.
                if (connection != null && connection.connect()){
                    try {
                        // US-ASCII encoding turns every character outside ASCII in names or
                        // headers into '?'.
                        connection.print(strSlip_MAIN.getBytes("US-ASCII"));
                    } finally {
                        connection.close();
                    }

                }
                else{
                    common.PRINTER_STATUS="1";
                }

            } else {
                    // The cashier printer is used only when an address is set and the printer is
                    // not switched off. With an empty IP_1 nothing is sent and no failure is
                    // flagged.
                    if(!common.NETWORK_PRINTER_IP_1.equals("") && !common.CASHER_PRINTER_OFF ) {

                        // One socket is opened per copy. With CASHER_PRINTER_PCOUNT at 2, the
                        // slip, the cut and the drawer pulse are each sent twice; with 0, nothing
                        // is printed.
                        for (int i =0; i<common.CASHER_PRINTER_PCOUNT; i++){

                            // ESC p 0 50 250: open the cash drawer
                            byte[] cashDrawer = {27, 112, (byte) 0, (byte) 50, (byte) 250};
                            // The Socket constructor connects at once. A refused or unreachable
                            // printer throws here, which skips the remaining copies and the
                            // kitchen printer, and the catch marks the failure.
                            Socket socket = new Socket(common.NETWORK_PRINTER_IP_1, common.NETWORK_PRINTER_PORT_1);
                            try {
                            OutputStream outputStream = socket.getOutputStream();
                            outputStream.write(strSlip_MAIN.getBytes("US-ASCII"));
                            // GS V 48 0 is the ESC/POS paper-cut command. It is appended after the
                            // slip text only when PrintCutting is "Y".
                            if(common.PrintCutting.toString().equals("Y")){
                                outputStream.write(0x1D);
                                outputStream.write((int) 'V');
                                outputStream.write(48);
                                outputStream.write(0);
                            }

                            // The drawer opens only for a fresh sale. A non-empty common.reprint
                            // marks a reprint, and a reprint gets no drawer pulse.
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

                    // The kitchen slip is skipped in stock card mode, when IP_2 is empty, or when
                    // the kitchen printer is off. It is built once and reused for every copy, and
                    // it never gets a drawer pulse.
                    if (!common.NETWORK_PRINTER_IP_2.equals("") && !common.KITCHEN_PRINTER_OFF && !InquiryStockFragment.sqlBySC.toString().equals("Y")) {
                        String strSlip_KIT = getCashSaleKitchenSlip(lists[0]);
                        for (int i =0; i<common.KITCHEN_PRINTER_PCOUNT; i++){
                            Socket socket2 = new Socket(common.NETWORK_PRINTER_IP_2, common.NETWORK_PRINTER_PORT_2);
                            try {
                            OutputStream outputStream2 = socket2.getOutputStream();
                            outputStream2.write(strSlip_KIT.getBytes("US-ASCII"));
                            if(common.PrintCutting.toString().equals("Y")){
                                outputStream2.write(0x1D);
                                outputStream2.write((int) 'V');
                                outputStream2.write(48);
                                outputStream2.write(0);
                            }

                            outputStream2.flush();
                            outputStream2.close();
                            } finally {
                                socket2.close();
                            }
                        }

                    }
                }




        } catch (Exception e) {
            // Any exception from building or sending the slip, such as an unknown host or an I/O
            // error, sets the shared failure flag and is written to the error log. The task itself
            // returns null either way.
            common.PRINTER_STATUS="1";
            e.printStackTrace();
            ErrorLog.WriteErrorLog("PrintCashSaleSlipAsyncTask", Log.getStackTraceString(e));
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
     * Uses the same "Cash Sale" header as getCashSaleSlip, but the item list comes from
     * getPositionStr3, which shows names and quantities with no prices and no money totals.
     */
    private static String getCashSaleKitchenSlip(List<CashSaleListDInfo> lstData) {

        String remark = "";
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        // Time.format follows strftime, giving day/month/year and a 24-hour clock; %k pads a
        // one-digit hour with a space instead of a zero.
        String date = today.format("%d/%m/%Y %k:%M:%S");


        StringBuffer sb = new StringBuffer();
        remark = getPositionStr3(lstData);
        sb.append(common.COMPANY_NAME + "\n\r");
        sb.append(UserInfo.OrgName + "\n\r");
        sb.append(String.format("%-6s", "Cash Sale"));
        sb.append("\n\r");
        sb.append(String.format("%-6s%-25s", "Date:", date));
        sb.append("\n\r");
        // On a reprint, the number shown is common.reprint instead of the current document_No.
        if(!common.reprint.equals("")){
            sb.append(String.format("%-3s%-25s", "No: ", common.reprint));
        }else{
            sb.append(String.format("%-3s%-25s", "No: ", common.document_No));
        }
        sb.append("\n\r");
        // %-3s is only a minimum width, so the longer label prints in full and the value follows
        // it directly.
        sb.append(String.format("%-3s%-25s", "Customer : ", common.CUSTOMER));
        sb.append("\n\r");
        sb.append(String.format("%-11s%-20s", "Cashier ID:", UserInfo.SalemanCode.trim().toString()));
        sb.append("\n\r");
        sb.append("\n\r");
        sb.append(remark);
        return sb.toString();
    }

    /**
     * Builds the customer receipt: header lines, then the priced item table, totals and footer
     * from getPositionStr. Every line in this class ends with "\n\r".
     */
    private String getCashSaleSlip(List<CashSaleListDInfo> lstData) {

        String remark = "";
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String date = today.format("%d/%m/%Y %k:%M:%S");


        StringBuffer sb = new StringBuffer();
        remark = getPositionStr(lstData);
        sb.append(common.COMPANY_NAME + "\n\r");
        sb.append(UserInfo.OrgName + "\n\r");
        sb.append(String.format("%-6s", "Cash Sale"));
        sb.append("\n\r");
        sb.append(String.format("%-6s%-25s", "Date:", date));
        sb.append("\n\r");
        if(!common.reprint.equals("")){
            sb.append(String.format("%-3s%-25s", "No: ", common.reprint));
        }else{
            sb.append(String.format("%-3s%-25s", "No: ", common.document_No));
        }
        sb.append("\n\r");
        sb.append(String.format("%-3s%-25s", "Customer : ", common.CUSTOMER));
        sb.append("\n\r");
        sb.append(String.format("%-11s%-20s", "Cashier ID:", UserInfo.SalemanCode.trim().toString()));
        sb.append("\n\r");
        sb.append("\n\r");
        sb.append(remark);
        return sb.toString();
    }

    /**
     * In this layout common.reprint carries the product shown on the Product line. When it is
     * empty, that line is left out and only the following line break remains.
     */
    private static String getStockCardSlip(List<CashSaleListDInfo> lstData) {

        String remark = "";
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String date = today.format("%d/%m/%Y %k:%M:%S");


        StringBuffer sb = new StringBuffer();
        remark = getPositionStr2(lstData);
        sb.append(common.COMPANY_NAME + "\n\r");
        sb.append(UserInfo.OrgName + "\n\r");
        sb.append(String.format("%-6s", "Stock Card"));
        sb.append("\n\r");
        sb.append(String.format("%-6s%-25s", "Date:", date));
        sb.append("\n\r");
        if(!common.reprint.equals("")){
            sb.append(String.format("%-3s%-25s", "Product : ", common.reprint));
        }
        sb.append("\n\r");
        sb.append(String.format("%-11s%-20s", "User ID:", UserInfo.SalemanCode.trim().toString()));
        sb.append("\n\r");
        sb.append("\n\r");
        sb.append(remark);
        return sb.toString();
    }

    /**
     * Produces the priced receipt table: 46-column rows made of the name (30), the quantity (6)
     * and the amount (10), then the totals, the tender lines and the footer.
     */
    private String getPositionStr(List<CashSaleListDInfo> lstData) {

        StringBuffer sb = new StringBuffer();

        sb.append(String.format("%-" + 30 + "s%" + 6 + "s%" + 10 + "s", "Description", "Qty", "Amount"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - ");
        sb.append("\n\r");
        int allQty = 0;
        int allSub = 0;

        String strName,strName2;
        String strCode;
        int iQty,iUnitPrice;


        for (int i = 0; i < lstData.size(); i++) {
            strName = lstData.get(i).getNAME().toString();
            strName2 = "";
            // Names longer than 29 characters wrap. A 35-character name prints its first 29
            // characters on the item row and its last 6 on a row of their own.
            if(strName.length() > 29)
            {
                strName2 = strName.substring(29);
                strName = strName.substring(0, 29);
            }
            strCode = lstData.get(i).getPRODUCT_CODE().toString();

            iQty = lstData.get(i).getQTY();
            // AMT is printed as it is in the Amount column; nothing here multiplies it by the
            // quantity.
            iUnitPrice = lstData.get(i).getAMT();
            // allQty adds up AMT and allSub adds up QTY. The Total row prints allSub first, so the
            // summed quantities fall under Qty and the summed amounts under Amount.
            allQty += lstData.get(i).getAMT();
            allSub +=  lstData.get(i).getQTY();

            // The , flag adds grouping separators for the default locale; for example, 12500
            // prints as 12,500.
            sb.append(String.format("%-" + 30 + "s%," + 6 + "d%," + 10 + "d",
                    strName, iQty, iUnitPrice));
            sb.append("\n\r");
            sb.append("");

            if(!strName2.equals("")){
                sb.append(String.format("%-" + 30 + "s",
                        strName2));
                sb.append("\n\r");
                sb.append("");
            }
            // An extra blank line separates each item from the next.
            sb.append("\n\r");

        }
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r");
        // Widths 16 and 20 put the last digit of the quantity total at column 36, where the Qty
        // column ends (30 + 6), and the 10-wide amount total ends at column 46.
        sb.append(String.format("%-16s%,20d%,10d", "Total: ", allSub, allQty));
        sb.append("\n\r");
        // Discount, VAT, service charge and net use the values captured when the task was built.
        // CashAmt and ChangeAmt below are read from common when this runs on the background
        // thread.
        sb.append(String.format("%-9s%,36d", "Discount: ", disAmt));
        sb.append("\n\r");
        sb.append(String.format("%-8s%37d", "Vat Amt: ", vatAmt));
        sb.append("\n\r");
        // ServicePer is printed with a percent sign in a 3-wide field, so a value of 10 becomes
        // "10%".
        sb.append(String.format("%-15s%3s%27d", "Service Charge: ",common.ServicePer+"%", serviceCharge));
        sb.append("\n\r");
        sb.append(String.format("%-4s%,41d", "Net: ", netAmt));
        sb.append("\n\r");
        sb.append(String.format("%5s%,40d", "Cash: ", common.CashAmt));
        sb.append("\n\r");
        sb.append(String.format("%-7s%39d", "Change:", common.ChangeAmt));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r");
        sb.append(String.format("%37s", "* --- Thank You --- *\n\r"));
        sb.append(String.format("%35s", "! Please Come Again\n\r"));
        // On a reprint, the footer line carries a (COPY) marker.
        if(!common.reprint.equals("")){
            sb.append(String.format("%39s", "Good Food. Good Chicken. (COPY)\n\r"));
        }else{
            sb.append(String.format("%39s", "Good Food. Good Chicken.\n\r"));
        }

        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");

        return sb.toString();
    }

    /**
     * Stock card table. Each row holds the document number cut to 15 characters in a 16-wide
     * field, the quantity right-aligned in 10, and the document type right-aligned in 20 under DT.
     * The total of the quantities ends at column 26, under Qty.
     */
    private static String getPositionStr2(List<CashSaleListDInfo> lstData) {

        StringBuffer sb = new StringBuffer();

        sb.append(String.format("%-" + 16 + "s%" + 10 + "s%" + 20 + "s", "Document No", "Qty", "DT"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - ");
        sb.append("\n\r");
        int allSub = 0;

        String strName;
        String strCode;
        String strCode2;


        for (int i = 0; i < lstData.size(); i++) {
            strName = lstData.get(i).getDOCUMENT_NO().toString();
            if(strName.length() > 15)
            {
                strName = strName.substring(0, 15);
            }
            strCode = lstData.get(i).getDOCUMENT_TYPE().toString();


            strCode2 = lstData.get(i).getQTY()+"";
            allSub +=  lstData.get(i).getQTY();

            sb.append(String.format("%-" + 16 + "s%" + 10 + "s%" + 20 + "s", strName,strCode2,strCode));
            sb.append("\n\r");
        }

        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - ");
        sb.append("\n\r");
        sb.append(String.format("%-16s%,10d", "Total: ", allSub));

        sb.append("\n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");

        return sb.toString();
    }

    /**
     * Kitchen item table with the same 29-character name wrapping as getPositionStr. Quantities
     * are right-aligned to end at column 41 (30 + 11), and the quantity total ends at the same
     * column (16 + 25).
     */
    private static String getPositionStr3(List<CashSaleListDInfo> lstData) {

        StringBuffer sb = new StringBuffer();

        sb.append(String.format("%-" + 30 + "s%" + 11 + "s", "Description", "Qty"));
        sb.append("\n\r");
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - - ");
        sb.append("\n\r");
        int allSub = 0;

        String strName,strName2;
        String strCode;
        int iQty;

        for (int i = 0; i < lstData.size(); i++) {
            strName = lstData.get(i).getNAME().toString();

            strName2 = "";
            if(strName.length() > 29)
            {
                strName2 = strName.substring(29);
                strName = strName.substring(0, 29);
            }
            strCode = lstData.get(i).getPRODUCT_CODE().toString();
            iQty = lstData.get(i).getQTY();
            allSub +=  lstData.get(i).getQTY();

            sb.append(String.format("%-" + 30 + "s%," + 11 + "d",
                    strName, iQty));
            sb.append("\n\r");
            sb.append("");

            if(!strName2.equals("")){
                sb.append(String.format("%-" + 30 + "s",
                        strName2));
                sb.append("\n\r");
                sb.append("");
            }
            sb.append("\n\r");
        }
        sb.append("- - - - - - - - - - - - - - - - - - - - - - - -\n\r");
        sb.append(String.format("%-16s%,25d", "Total: ", allSub));

        sb.append("\n\r");
        if(!common.reprint.equals("")){
            // The 9-character " (COPY)\n\r" is padded to 39, so 30 spaces come before it; the
            // width includes the line break.
            sb.append(String.format("%39s", " (COPY)\n\r"));
        }
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");
        sb.append(" \n\r");

        return sb.toString();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created only on the first call, and only when there is a context. Because
        // it is cancelable, the back key dismisses the spinner but does not stop the print.
        if (progressDialog == null) {
            if (context != null) {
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
    }

    @Override
    protected void onPostExecute(Void result) {
        // The alert depends only on the shared PRINTER_STATUS flag that doInBackground sets on
        // failure.
        if (context != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if(common.PRINTER_STATUS.equals("1")){
                // When LANGUAGE_INFO is "LOCAL", the message and title come from the
                // Unicode-escaped strings; any other value shows the English text.
                if (common.LANGUAGE_INFO.equals("LOCAL")){
                    HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1014\u103e\u1004\u1037\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u104d \u1019\u101b\u1015\u102b", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                }else{
                    HomeFragment.alertnoiteminlist("Printer connection fail", context, "Warning");
                }
            }
        }
    }
}
