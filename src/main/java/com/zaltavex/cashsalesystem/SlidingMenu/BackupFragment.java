/*
 * Lets the user copy the app's SQLite database file named "POS" to a timestamped file in a folder
 * under external storage. onCreateView inflates a layout chosen by language, finds the backup
 * button and wires it to BackupDatabase. BackupDatabase copies the file through file channels,
 * then reports the result with a toast and, on success, with the static one-button dialog helper
 * alertnoiteminlist. Constructing the fragment removes any tabs from the action bar that
 * HomeFragment holds in a static field.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupFragment extends Fragment {
    Context hostContext;

    Button backupButton;

    View rootView;

    public BackupFragment() {
        // The shared action bar can be null, and tabs are removed only when it exists.
        ActionBar actionBar = HomeFragment.actionBar;
        if (actionBar != null)
            actionBar.removeAllTabs();
    }

    private void BackupDatabase() {

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // %k gives the hour 0–23 padded with a space, so hours below 10 put a space in the file
        // name. Backups made within the same second get the same name, and the later one
        // overwrites the earlier.
        String date = now.format("%d_%m_%Y_%k_%M_%S");
        String dbPath = "POS_" + date;
        // The parent of the "POS" database path is the app's database directory, which holds the
        // file being copied.
        String TempFilePath = hostContext.getDatabasePath("POS").getParent();
        String backupDBPath = Environment.getExternalStorageDirectory() + "/Android/data/" + hostContext.getPackageName() + "/SQLLITE_DB";
        File directory = new File(backupDBPath);
        // If the folder cannot be created, opening the output stream throws an IOException, which
        // ends in the "Backup Failed" toast.
        if (!directory.exists()) {

            directory.mkdirs();// Create Non Exist Folder

        }

        File currentDB = new File(TempFilePath, "POS");
        File backupDB = new File(backupDBPath, dbPath);

        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(currentDB).getChannel();
            dst = new FileOutputStream(backupDB).getChannel();
            // Copies src.size() bytes into the destination, starting at its position 0.
            dst.transferFrom(src, 0, src.size());
            // The channels are closed again in finally, where closing an already closed channel
            // has no effect; finally also closes them on the failure path.
            src.close();
            dst.close();
            Toast.makeText(hostContext, "Successfully Backup Database", Toast.LENGTH_LONG).show();
            alertnoiteminlist(
                    "Backup Successfully ." + backupDBPath + "/" + dbPath, hostContext,
                    "Message");

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(hostContext, "Backup Failed", Toast.LENGTH_LONG).show();
        } finally {
            try {
                if (src != null)
                    src.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (dst != null)
                    dst.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static so that other screens can show a one-button message with a given title. The dialog's
     * only button dismisses it.
     */
    public static void alertnoiteminlist(String strmessage, Context hostcontext,
                                         String strtitle) {

        final Dialog dialog = new Dialog(hostcontext);
        dialog.setContentView(R.layout.custom_dialog_onebtn);

        TextView diatext = (TextView) dialog.findViewById(R.id.txt_dia);
        Button button = (Button) dialog.findViewById(R.id.btn_yes);
        // android.R.id.title is the title view that the Dialog supplies itself.
        TextView title = (TextView) dialog.findViewById(android.R.id.title);

        diatext.setText(strmessage);
        title.setText(strtitle);

        // For the local language, all three views use the font asset named by
        // FontInfo.default_font, and the button gets a fixed local-language label.
        if ((common.LANGUAGE_INFO.equals("LOCAL"))) {
            Typeface tf = Typeface.createFromAsset(hostcontext.getAssets(), "fonts/" + FontInfo.default_font);
            button.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
            diatext.setTypeface(tf);
            title.setTypeface(tf);
            button.setTypeface(tf);
        }
        // if button is clicked, close the custom dialog
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it, so the user must press the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void btnBackupsetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                BackupDatabase();
            }

        });

    }

    private void init() {
        backupButton = (Button) rootView.findViewById(R.id.btnBackup);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both layouts must contain btnBackup, because init looks it up by that id.
        if ((common.LANGUAGE_INFO.equals("LOCAL")))
            rootView = inflater.inflate(R.layout.fragment_backup_mm, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_backup, container, false);

        init();

        // hostContext is read only when the button is clicked, which happens after this
        // assignment.
        hostContext = getActivity();
        btnBackupsetOnClickListener(backupButton);
        return rootView;
    }









}
