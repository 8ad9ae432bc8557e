/*
 * Appends a timestamped entry to a per-day text file in an app folder on external storage,
 * creating the folder and the file if they are absent. Any failure prints a stack trace and never
 * reaches the caller.
 */
package com.zaltavex.cashsalesystem.Log;

import android.os.Environment;
import android.text.format.Time;

import com.zaltavex.cashsalesystem.Util.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public  class  ErrorLog {

    public static void WriteErrorLog(String Process, String ErrorMsg) {
        String sdCard = Environment.getExternalStorageDirectory() + "/Android/data/" + common.PACKAGE_NAME;
        OutputStreamWriter osw;
        BufferedWriter bw;

        File dir = new File(sdCard);
        if (!dir.exists()) {
            dir.mkdir();
        }


        Time mtime = new Time(Time.getCurrentTimezone());
        mtime.setToNow();
        // The hour is on a 24-hour clock, and %k pads it with a space, not a zero.
        String sDDMMYYYYHHMMSS = mtime.format("%d/%m/%Y %k:%M:%S");

        // The file name uses day_month_year, so all entries from one calendar day share one file.
        String sDDMMYYYY = mtime.format("%d_%m_%Y");

        File file = new File(sdCard, sDDMMYYYY + "_Log.txt");
        FileOutputStream fOut = null;

        try {
            // A new file is written from the start; an existing one is opened in append mode so
            // earlier entries stay.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    fOut = new FileOutputStream(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                fOut = new FileOutputStream(file, true);
            }

            try {
                osw = new OutputStreamWriter(fOut);
                bw = new BufferedWriter(osw);
                // Each entry is the timestamp, Process and ErrorMsg on separate lines, ended by
                // the newLine call below.
                bw.append(sDDMMYYYYHHMMSS + "\n" +Process+ "\n" +ErrorMsg);
                bw.newLine();
                bw.close();
                osw.close();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
