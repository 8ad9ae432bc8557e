/*
 * Prints a cash-sale-by-product report in the background by formatting the list into a fixed-width
 * plain-text page. The page goes either to a Bluetooth printer from PrinterFactory or over a raw
 * TCP socket to a network printer, optionally followed by paper-cut and cash-drawer commands.
 * Android runs onPreExecute on the UI thread, doInBackground on a worker thread, then
 * onPostExecute on the UI thread. The static common.PRINTER_STATUS carries failure from the
 * worker, which sets it to "1", to onPostExecute, which shows a warning.
 */
package com.zaltavex.cashsalesystem.Print;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterConnection;
import com.zaltavex.cashsalesystem.Print.Printer.PrinterFactory;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

public class PrintCashSaleReportAsyncTask extends AsyncTask<List<CashSaleListInquiryInfo>, Void, Void> {
    private ProgressDialog progressDialog;
    /**
     * Static, so every instance shares it; getPositionStr sets it to 32 and printLine reads it, so
     * printLine gives no dashes if called first.
     */
    private static int maxCol;
    private Context context;

    public PrintCashSaleReportAsyncTask(Context context){this.context = context;}

    @Override
    protected Void doInBackground(List<CashSaleListInquiryInfo>... list) {
        try {
            PrinterConnection printerConnection;
            String printData;

            printerConnection = PrinterFactory.createPrinter();
            // Only the first argument list is used; calling execute with no list throws here and
            // falls into the catch, which marks the printer as failed.
            printData = getCashSaleByPrd(list[0]);

            if (common.PRINTER_TYPE.equals("BT")) {
                if (printerConnection != null && printerConnection.connect()) {
                    try {
                        printerConnection.print(printData.getBytes("US-ASCII"));
                    } finally {
                        printerConnection.close();
                    }
                } else {
                    // A null printer or a failed connect records failure without sending anything.
                    common.PRINTER_STATUS = "1";
                }
            }else {
                // With an empty IP nothing is sent and PRINTER_STATUS is left alone, so no warning
                // appears.
                if (!common.NETWORK_PRINTER_IP_1.equals("")) {
                    // ESC p: pulse the cash drawer
                    int[] openCashBox = new int[]{0x1b, 0x70, 0x00, 0x32, 0xFA};


                    Socket socket = new Socket(common.NETWORK_PRINTER_IP_1, common.NETWORK_PRINTER_PORT_1);
                    try {
                    OutputStream os = socket.getOutputStream();

                    // US-ASCII encoding turns any non-ASCII character, such as one in a product
                    // name, into a '?' byte.
                    os.write(printData.getBytes("US-ASCII"));
                    byte[] bs;
                    if (common.PrintCutting.toString().equals("Y")) {
                        // GS V 0: paper cut
                        os.write(29);
                        os.write(86);
                        os.write(48);
                        os.write(0);
                    }

                    // The drawer opens only when enabled and reprint is empty, so a reprint never
                    // pulses it.
                    if (common.OpenCashDrawer.toString().equals("Y") && common.reprint.equals("")) {
                        bs = intArrayToByteArray(openCashBox);
                        os.write(bs);

                    }
                    os.flush();
                    os.close();
                    } finally {
                        socket.close();
                    }

                }
            }

        } catch (Exception ex) {
            // Any exception from formatting, connecting or writing lands here, where it flags
            // failure for onPostExecute and is logged.
            common.PRINTER_STATUS = "1";
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("PrintCashSaleReportAsyncTask", Log.getStackTraceString(ex));
        }
        return null;
    }

    public static String getCashSaleByPrd(List<CashSaleListInquiryInfo> list) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(common.COMPANY_NAME + "\n\r");
        buffer.append(UserInfo.OrgName + "\n\r");
        // The %-6s width only pads shorter text; the title with its line break is longer than 6,
        // so it prints unchanged.
        buffer.append(String.format("%-6s", "Cash Sale By Product Report" + "\n\r"));
        buffer.append(String.format("%-10s", common._date + "\n\r"));
        buffer.append(String.format("%-11s%s", "Cashier ID:", " " + UserInfo.SalemanCode + "\n\r"));
        buffer.append("\n\r");

        buffer.append(getPositionStr(list));

        return buffer.toString();
    }

    private static String getPositionStr(List<CashSaleListInquiryInfo> list) {
        maxCol = 32;

        StringBuffer buffer = new StringBuffer();

        // Each row is 30 + 6 + 10 = 46 characters: the name left-aligned in 30, the quantity
        // right-aligned in 6 and the amount right-aligned in 10.
        String format = "%-" + (maxCol - 2) + "s" + "%" + 6 + "s" + "%" + 10 + "s";
        buffer.append(String.format(format, "Description", "Qty", "Amt"));
        buffer.append("\n\r");
        buffer.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        buffer.append("\n\r");

        int total = 0;
        int totalQty = 0;
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getProductName().toString();
            String nameRemain = "";
            // long names wrap onto a second line
            if (name.length() > (maxCol - 3)) {
                nameRemain = name.substring(maxCol - 3);
                name = name.substring(0, (maxCol - 3));
            }
            list.get(i).getProductCode().toString();
            String qty = String.valueOf(list.get(i).getQty());
            String amt = String.valueOf(list.get(i).getAmt());
            total += list.get(i).getAmt();
            totalQty += list.get(i).getQty();


            format = "%-" + (maxCol - 2) + "s" + "%" + 6 + "s" + "%" + 10 + "s";
            buffer.append(String.format(format, name, qty, amt));
            buffer.append("\n\r");
            buffer.append("");
            if(!nameRemain.equals("")) {
                format = "%-" + (maxCol - 2) + "s";
                buffer.append(String.format(format, nameRemain));
                buffer.append("\n\r");
                buffer.append("");
            }
            buffer.append("\n\r");
        }

        buffer.append("- - - - - - - - - - - - - - - - - - - - - - - -");
        buffer.append("\n\r");
        // 16 + 20 = 36 puts the last digit of the quantity total in the same column as the row
        // quantities (30 + 6), and the amount total fills the final 10 columns like the row
        // amounts.
        buffer.append(String.format("%-16s%20d%10d", "Total: ", totalQty, total));
        buffer.append("\n\r");

        buffer.append("\n\r\n\r\n\r\n\r");
        buffer.append("- - - - - - -              - - - - - - -");
        buffer.append("\n\r");
        buffer.append(String.format("%10s%28s", "Checker", "Sender"));
        buffer.append("\n\r\n\r\n\r\n\r");
        buffer.append("- - - - - - -              - - - - - - -");
        buffer.append("\n\r");
        buffer.append(String.format("%10s%28s", "Receiver", "Authorizer"));
        buffer.append("\n\r");


        // The print timestamp uses the device's current time zone, formatted as day/month/year
        // with a space-padded 24-hour hour.
        Time  now = new Time(Time.getCurrentTimezone());
        now.setToNow();

        String title = "Print Date: ";
        String str_date = now.format("%d/%m/%Y %k:%M:%S");
        format = "%-"+(20)+"s"+"%-"+(22)+"s";
        buffer.append(String.format(format,title , str_date));
        buffer.append(" \n\r");
        buffer.append(" \n\r");
        buffer.append(" \n\r");
        buffer.append(" \n\r");
        buffer.append(" \n\r");
        return buffer.toString();
    }

    /**
     * Keeps only the low 8 bits of each int, so 0xFA (250) becomes the byte -6, which still
     * carries the same bit pattern to the printer.
     */
    private byte[] intArrayToByteArray(int[] a) {
        byte[] returnByte = new byte[a.length];
        for (int i = 0; i < a.length; i++)
            returnByte[i] = (byte) (a[i] & 0xFF);
        return returnByte;

    }

    private static String printLine() {
        StringBuilder printDash = new StringBuilder("\n\r");

        for (int i = 0; i < maxCol; i++) {
            printDash.append('-');
        }
        printDash.append("\n\r");
        return printDash.toString();

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The guard covers a dialog that was never created or is already closed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (common.PRINTER_STATUS.equals("1")) {
            String title;
            String message;
            // A LANGUAGE_INFO value of "LOCAL" picks the local-language title and message; any
            // other value shows the English text.
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                title = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
                message = "\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1014\u103e\u1004\u1037\u103a \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u104d \u1019\u101b\u1015\u102b";
            } else {
                title = "Warning";
                message = "Printer connection fail";
            }
            HomeFragment.alertnoiteminlist(message, context, title);
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is built only once per instance and cannot be cancelled, so the user cannot
        // close it until onPostExecute dismisses it.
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
