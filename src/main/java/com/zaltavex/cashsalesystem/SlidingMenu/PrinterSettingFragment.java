/*
 * Settings screen for a point-of-sale app that lets the user pick a bonded Bluetooth printer,
 * enter a data-source IP and port, SQL credentials, a setup user ID, kitchen and cashier network
 * printer addresses, and a printer type. onCreateView inflates a layout chosen by
 * common.LANGUAGE_INFO, finds the widgets, pre-fills masked values from the static fields in
 * common, and attaches one click listener per save button. Each save handler validates its inputs,
 * copies them into common, marks the active rows of its table as cancelled, inserts a new active
 * row through LoginActivity.DAL, and shows the result with HomeFragment.alertnoiteminlist. The
 * Bluetooth picker and the printer save button share the printerAddress and printerName fields, so
 * a printer must be picked before that save succeeds.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

/**
 * Holds no settings of its own beyond the widget references and the pending Bluetooth choice;
 * saved values live in the static fields of common and in the config tables, and are read back
 * from common whenever the view is created.
 */
public class PrinterSettingFragment extends Fragment
{
    /**
     * Looked up again on each Bluetooth button press rather than once at creation, so a missing
     * adapter is found only at the moment the user tries to pick a printer.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * Pending Bluetooth choice: written by the picker dialog and read by the printer save handler,
     * which treats both empty as "nothing picked"; they stay empty until a device is chosen in the
     * most recent dialog.
     */
    String printerAddress = "",printerName="";

    /**
     * Clears the tabs of HomeFragment's shared action bar, when it exists, so tabs from another
     * screen don't stay visible while settings are shown.
     */
    public PrinterSettingFragment()
    {
        if (HomeFragment.actionBar!=null)
        {
            HomeFragment.actionBar.removeAllTabs();
        }
    }

    /**
     * Save buttons, one per settings section; each is wired to its own handler in onCreateView
     * after init has found it.
     */
    private Button btnBluetooth;
    private Button btnSave_Ps;
    private Button btnSave_Ds;
    private Button btnSave_SQL;
    private Button btnSave_Us;
    private Button btnSave_NPS;
    private Button btnSave_PType;

    //edittext
    private EditText edtPrinterName;
    /**
     * Input fields filled by init; several are pre-filled by fillData with '*' masks, which the
     * save handlers then reject so a masked value can't be stored.
     */
    private EditText edtSetupPrinter_PS;
    private EditText edtIPAddress_DS;
    private EditText edtPort_DS;
    private EditText edtDataSource_SQL;
    private EditText edtLogin_SQL;
    private EditText edtPassword_SQL;
    private EditText edtCashier_NPS_IP;
    private EditText edtCashier_NPS_PORT;
    private EditText edtKitchen_NPS_IP;
    private EditText edtKitchen_NPS_PORT;
    private EditText edtUserID_US;

    /**
     * Its checked-change listener only sets common.PRINTER_TYPE; nothing is stored until the
     * printer type save button is pressed.
     */
    private RadioGroup rgPrinterType;

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value)
    {
        // Doubling turns it's into it''s, so the apostrophe stays part of the value instead of
        // ending the literal; a null input is passed back as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds a list dialog of the adapter's bonded devices; choosing an entry writes the device
     * name into edtPrinterName and records its address and name in the shared fields for the
     * printer save handler.
     */
    private void btnBluetoothSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                try {

                    // Fetched here on each press; a NullPointerException raised later in this
                    // block is caught below and written to the error log instead of crashing the
                    // screen.
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
						// Alert user that Bluetooth is not available
                        edtPrinterName.setText("No Bluetooth adapter available");
                    }

                    // Asks the system to turn Bluetooth on when it is off; the request is started
                    // asynchronously, so the dialog below is still built from the bonded set
                    // visible right now.
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 0);
                    }

                    // Both arrays share one size and are filled with the same index, so the dialog
                    // position 'which' maps straight to the device at devices[which].
                    final BluetoothDevice[] devices = new BluetoothDevice[bluetoothAdapter.getBondedDevices().size()];

                    CharSequence[] strings = new CharSequence[bluetoothAdapter.getBondedDevices().size()];
                    int i = 0;
                    for (BluetoothDevice device : bluetoothAdapter.getBondedDevices())
                    {
                        strings[i] = device.getName();
                        devices[i] = device;
                        i++;
                    }


                    // Clearing the pending choice before showing the dialog means that closing the
                    // dialog without picking leaves nothing to save, and the save handler then
                    // shows its "select the printer" warning.
                    printerAddress = "";
                    printerName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Please select the printer.");
                    builder.setItems(strings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The 'which' argument contains the index position
                            // of the selected item
                            edtPrinterName.setText(devices[which].getName());
                            printerAddress = devices[which].getAddress().toString();
                            // A device with no name is stored as an empty string so the save
                            // handler's equals checks and the SQL insert never see null; the
                            // address alone is then enough to count as a pick.
                            printerName = devices[which].getName() == null ? "" : devices[which].getName();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                catch (NullPointerException ex)
                {
                    ex.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(ex));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Saves the picked Bluetooth printer: it publishes the choice to common.PRINTER_ADDRESS and
     * common.PRINTER_NAME, cancels earlier BT rows in MAS_PRINTER_CONFIG and inserts the new one
     * as the active row.
     */
    private void btnSave_PsSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    String msg = "";
                    Context context = view.getContext();
                    String cation = "";
                    // Only when both address and name are empty is the save refused; in that case
                    // msg and cation get the warning text in the chosen language and fall through
                    // to the alert at the end.
                    if(printerAddress.equals("") && printerName.equals(""))
                    {
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                        {
                            msg = "\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u101b\u103d\u1031\u1038\u1015\u102b";
                            cation = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
                        }
                        else
                        {
                            msg = "Please select the printer.";
                            cation = "Warning";
                        }
                    }
                    else {
                        // The timestamp is day/month/four-digit year followed by a space-padded
                        // 24-hour time, and the same string fills CREATE_DATE and LAST_UPDATE_DATE
                        // of the inserted row.
                        Time today = new Time(Time.getCurrentTimezone());
                        today.setToNow();
                        String date = today.format("%d/%m/%Y %k:%M:%S");

                        // The choice reaches common before the database is written, so the running
                        // app uses the new printer even if the insert below reports no rows.
                        common.PRINTER_ADDRESS = printerAddress;
                        common.PRINTER_NAME = printerName;

                        // Cancelling first and inserting second keeps a single BT row with
                        // CANCEL_FLAG 'N'; the earlier rows stay in the table as history with the
                        // time and user of the change.
                        LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' " +
                                ", LAST_UPDATE_DATE='" + date + "' , " +
                                "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                                "WHERE STATUS='BT' ");

                        // Address and name go through escapeSql because they come from the device;
                        // STATUS 'BT' ties this row to the cancel step above on the next save.
                        int get =LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS , " +
                                "PRINTER_NAME , " +
                                "STATUS , " +
                                "CREATE_DATE , " +
                                "USER_CREATE , " +
                                "LAST_UPDATE_DATE ," +
                                "CANCEL_FLAG) Values('" +
                                escapeSql(common.PRINTER_ADDRESS) + "','" +
                                escapeSql(common.PRINTER_NAME) + "'," +
                                "'BT' , " +
                                "'" + date + "' , " +
                                "'" + UserInfo.SalemanCode + "' , " +
                                "'" + date + "' , " +
                                "'N' ) ");
                        // InsertCmd's return is treated as the count of inserted rows; any value
                        // above zero counts as success and selects the success text.
                        if (get>0) {
                            if (common.LANGUAGE_INFO.equals("LOCAL"))
                            {
                                msg = "\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038";
                                cation = "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a";
                            }
                            else
                            {
                                msg = " Successfully save!";
                                cation = "Information";
                            }
                        }
                        else
                        {
                            // On a failed insert the handler leaves without any alert, so the user
                            // gets no message for that case.
                            return;
                        }
                    }
                    // One alert serves both outcomes: the warning when nothing was picked, or the
                    // success message after a stored insert.
                    HomeFragment.alertnoiteminlist(msg , context,cation);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Saves the data-source IP and port after three checks in order: IP not empty, port not empty,
     * IP without '*'; the first failing check shows its warning and nothing is written.
     */
    private void btnSave_DsSetOnClickListenre(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view)
            {
                if (edtIPAddress_DS.getText().toString().equals(""))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u102d\u102f\u1004\u103a\u1015\u102e\u101c\u102d\u1015\u103a\u1005\u102c \u1016\u103c\u100a\u1037\u103a\u1015\u102b" , view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill IP address" , view.getContext(),"Warning");
                    }
                }
                else if (edtPort_DS.getText().toString().equals(""))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1040\u1004\u103a\u1015\u1031\u102b\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1015\u102b" , view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the IP port." , view.getContext(),"Warning");
                    }
                }
                else if (edtIPAddress_DS.getText().toString().contains("*"))
                {
                    // fillData masks a stored IP with '*', so this check rejects a save that still
                    // shows the masked text and makes the user type the full address again.
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u102d\u102f\u1004\u103a\u1015\u102e\u101c\u102d\u1015\u103a\u1005\u102c \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031",view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Invalid IP address" , view.getContext(),"Warning");
                    }
                }
                else {
                    // From here the inputs passed validation; the same timestamp format as the
                    // other handlers is used for the audit columns.
                    Time today = new Time(Time.getCurrentTimezone());
                    today.setToNow();
                    String date = today.format("%d/%m/%Y %k:%M:%S");
                    // Both values are trimmed before they reach common and the insert, so
                    // surrounding spaces typed in the fields are not stored.
                    common.IP = edtIPAddress_DS.getText().toString().trim();
                    common.PORT = edtPort_DS.getText().toString().trim();

                    // Cancels every active row in MAS_IP_CONFIG, whatever its address, so after
                    // the insert exactly one row has CANCEL_FLAG 'N'.
                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_IP_CONFIG SET CANCEL_FLAG = 'Y' , " +
                            "LAST_UPDATE_DATE='" + date + "' , " +
                            "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                            "WHERE CANCEL_FLAG='N' ");

                    // The empty string pieces in the column and value lists add nothing to the
                    // statement; the insert lists six columns and six values.
                    int Save = LoginActivity.DAL.InsertCmd("Insert Into MAS_IP_CONFIG(" +
                            "IP_ADDRESS , " +
                            "PORT , " +
                            "" +
                            "  " +
                            "CREATE_DATE , " +
                            "USER_CREATE , " +
                            "LAST_UPDATE_DATE ," +
                            "CANCEL_FLAG" +
                            ") Values(" +
                            "'" + escapeSql(common.IP) + "'," +
                            "'" + escapeSql(common.PORT) + "'," +
                            "" +
                            "'" + date + "' , " +
                            "'" + UserInfo.SalemanCode + "' , " +
                            "'" + date + "' , 'N' ) ");


                    // Runs whether or not the insert stored a row, before the success check, so
                    // the login side's configuration is reloaded after every save attempt.
                    LoginActivity.BindConfig();


                    // Only success is reported; when Save is zero or less the handler shows
                    // nothing.
                    if (Save > 0) {
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                        {
                            HomeFragment.alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038" , view.getContext() , "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                        }
                        else
                        {
                            HomeFragment.alertnoiteminlist(" Successfully save!" , view.getContext() , "Information");
                        }
                    }
                }
            }
        });
    }

    /**
     * Pre-fills fields from values already held in common, hiding them with '*' so they can be
     * seen to exist without being shown; the save handlers reject any input that still contains
     * '*'.
     */
    private void fillData()
    {
        String maskedIP = "";
        int nIndex = 0;
        if (!common.IP.equals(""))
        {
            try
            {
                // Everything except the last two characters is kept for masking; a failure here is
                // swallowed and leaves maskedIP empty.
                maskedIP = common.IP.substring(0,common.IP.length()-2);
            }
            catch (Exception ex)
            {}
            
            nIndex = 0;
            while (nIndex <= 9)
            {
                maskedIP = maskedIP.replace(String.valueOf(nIndex),"*");
                nIndex++;
            }

            edtIPAddress_DS.setText(maskedIP + common.IP.substring(common.IP.length()-2));
        }

        // The SQL, user ID and network printer fields are fully replaced with five stars when a
        // value exists, with no part of the value shown; the port, login and password fields are
        // left empty.
        if (!common.DB_NAME.equals(""))
        {
            edtDataSource_SQL.setText("*****");
        }
        
        // Shown as five stars when a setup user ID is stored; saving the user ID again then
        // requires typing it in full.
        if (!common.USERID_SETUP.equals(""))
        {
            edtUserID_US.setText("*****");
        }

        if (!common.NETWORK_PRINTER_IP_1.equals(""))
        {
            edtKitchen_NPS_IP.setText("*****");
        }
        
        if (!common.NETWORK_PRINTER_IP_2.equals(""))
        {
            edtCashier_NPS_IP.setText("*****");
        }

    }

    /**
     * Finds every widget in the inflated view and then fills stored values; the view must come
     * from one of the two printer-setting layouts, since both hold all of these ids.
     */
    private void init(View view)
    {
        btnBluetooth = (Button)view.findViewById(R.id.btnBluetooth_PS);
        btnSave_Ps = (Button)view.findViewById(R.id.btnSave_PS);
        btnSave_Ds = (Button)view.findViewById(R.id.btnSave_DS);
        btnSave_SQL = (Button)view.findViewById(R.id.btnSave_SQL);
        btnSave_Us = (Button)view.findViewById(R.id.btnSave_US);
        btnSave_NPS = (Button)view.findViewById(R.id.btnSave_NPS);
        btnSave_PType = (Button)view.findViewById(R.id.btnSave_PType);

        edtPrinterName = (EditText)view.findViewById(R.id.edtPrinterName_PS);
        edtSetupPrinter_PS = (EditText)view.findViewById(R.id.edtSetupPrinter_PS);
        edtIPAddress_DS = (EditText)view.findViewById(R.id.edtIPAddress_DS);
        edtPort_DS = (EditText)view.findViewById(R.id.edtPort_DS);
        edtDataSource_SQL = (EditText)view.findViewById(R.id.edtDataSource_SQL);
        edtLogin_SQL = (EditText)view.findViewById(R.id.edtLogin_SQL);
        edtPassword_SQL = (EditText)view.findViewById(R.id.edtPassword_SQL);
        edtCashier_NPS_IP = (EditText)view.findViewById(R.id.edtCashier_NPS_IP);
        edtCashier_NPS_PORT = (EditText)view.findViewById(R.id.edtCashier_NPS_PORT);
        edtKitchen_NPS_IP = (EditText)view.findViewById(R.id.edtKitchen_NPS_IP);
        edtKitchen_NPS_PORT = (EditText)view.findViewById(R.id.edtKitchen_NPS_PORT);
        rgPrinterType = (RadioGroup)view.findViewById(R.id.rgPrinterType);
        edtUserID_US = (EditText)view.findViewById(R.id.edtUserID_US);

        // Runs last because it writes into the EditText fields found above; called earlier, those
        // fields would still be null.
        fillData();
    }

    /**
     * Builds the screen and wires it; init must run before the listener setup calls, since each of
     * them reads a button or field that init assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        // LOCAL selects the local-language layout; any other value uses the English one, matching
        // the message language chosen in each handler.
        if (common.LANGUAGE_INFO.equals("LOCAL"))
        {
            view = inflater.inflate(R.layout.fragment_printersetting_mm,container,false);
        }
        else
        {
            view = inflater.inflate(R.layout.fragment_printersetting,container,false);
        }

        init(view);

        // Each call installs one anonymous listener; the handlers read the EditText fields only
        // when clicked, so they always see the current input.
        btnBluetoothSetOnClickListener(btnBluetooth);
        btnSave_PsSetOnClickListener(btnSave_Ps);
        btnSave_DsSetOnClickListenre(btnSave_Ds);
        btnSave_SQLSetOnClickListener(btnSave_SQL);
        btnSave_USSetOnClickListener(btnSave_Us);
        btnSave_NPSSetOnClickListener(btnSave_NPS);
        rgPrinterTypesetOnCheckedChangeListener(rgPrinterType);
        btnSave_PTypeSetOnClickListener(btnSave_PType);
        getActivity().getApplicationContext();

        // A stored Bluetooth address means a printer was saved earlier, so its name is shown in
        // the setup field; with no address the field keeps its layout default.
        if (!common.PRINTER_ADDRESS.equals(""))
        {
            edtSetupPrinter_PS.setText(common.PRINTER_NAME);
        }

        return view;
    }

    /**
     * Saves SQL connection details after checks in order: data source not empty, data source
     * without '*', login not empty, password not empty. Plain values go into common, while the
     * stored row holds values passed through common.Encode.
     */
    private void btnSave_SQLSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Only the data source is checked for the '*' mask because fillData masks only
                // that field of the three; login and password are never pre-filled.
                if(edtDataSource_SQL.getText().toString().equals("")) {

                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1012\u1031\u1010\u102c\u1018\u1031\u1037\u1005\u103a  \u1016\u103c\u100a\u1037\u103a\u1015\u102b", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the data source." , view.getContext(),"Warning");
                    }
                }
                else if (edtDataSource_SQL.getText().toString().contains("*"))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1012\u1031\u1010\u102c\u1018\u1031\u1037\u1005\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Invalid Data Source" , view.getContext(),"Warning");
                    }
                }
                else if(edtLogin_SQL.getText().toString().equals(""))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1030 \u1021\u1019\u100a\u103a  \u1016\u103c\u100a\u1037\u103a\u1015\u102b", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the user name." , view.getContext(),"Warning");
                    }
                }
                else if(edtPassword_SQL.getText().toString().equals(""))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the password." , view.getContext(),"Warning");
                    }
                }
                else {
                    Time today = new Time(Time.getCurrentTimezone());
                    today.setToNow();
                    String date = today.format("%d/%m/%Y %k:%M:%S");
                    // common keeps the trimmed text as typed, so the running app works with these
                    // values while the table keeps the encoded form.
                    common.DB_NAME = edtDataSource_SQL.getText().toString().trim();
                    common.DB_USERNAME = edtLogin_SQL.getText().toString().trim();
                    common.DB_PASSWORD = edtPassword_SQL.getText().toString().trim();

                    // The three encoded strings are what the insert writes; escapeSql is applied
                    // on top so a quote in the encoded text stays inside the literal.
                    String nNameSource = common.Encode(common.DB_NAME);
                    String nUserName = common.Encode(common.DB_USERNAME);
                    String nPassword = common.Encode(common.DB_PASSWORD);

                    // Same cancel-then-insert pattern as the other sections: all active
                    // MAS_DB_CONFIG rows are flagged 'Y' and stamped before the new 'N' row is
                    // added.
                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_DB_CONFIG SET CANCEL_FLAG = 'Y' , " +
                            "LAST_UPDATE_DATE='" + date + "' , " +
                            "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                            "WHERE CANCEL_FLAG='N' ");

                    int Save = LoginActivity.DAL.InsertCmd("Insert Into MAS_DB_CONFIG(" +
                            "DB_Name , " +
                            "DB_UserName, " +
                            "DB_Password , " +
                            "CREATE_DATE , " +
                            "USER_CREATE , " +
                            "LAST_UPDATE_DATE ," +
                            "CANCEL_FLAG" +
                            ") Values(" +
                            "'" + escapeSql(nNameSource) + "'," +
                            "'" + escapeSql(nUserName) + "', " +
                            "'" + escapeSql(nPassword) + "' ,  " +
                            "" +
                            "'" + date + "' , " +
                            "'" + UserInfo.SalemanCode + "' , " +
                            "'" + date + "' , 'N' ) ");

                    // Reloads configuration after the save attempt regardless of the insert
                    // result, like the data-source handler.
                    LoginActivity.BindConfig();

                    // A count of zero or less leaves the user without a message; only success
                    // shows an alert.
                    if (Save > 0)
                    {
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                        {
                            HomeFragment.alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038" , view.getContext() , "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                        }
                        else
                        {
                            HomeFragment.alertnoiteminlist("Successfully save!" , view.getContext() , "Information");
                        }
                    }

                }

            }
        });
    }
    /**
     * Saves the setup user ID after rejecting an empty value or a value still holding the '*' mask
     * from fillData, then replaces the active MAS_USER_CONFIG row.
     */
    private void btnSave_USSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The emptiness check uses the untrimmed text, so a field of only spaces passes it
                // and is stored as an empty string after the trim below.
                if(edtUserID_US.getText().toString().equals("")) {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1030 \u1021\u1019\u100a\u103a  \u1016\u103c\u100a\u1037\u103a\u1015\u102b", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the user name." , view.getContext(),"Warning");
                    }
                }
                else if (edtUserID_US.getText().toString().contains("*"))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1030 \u1021\u1019\u100a\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Invalid User Name" , view.getContext(),"Warning");
                    }
                }
                else {
                    Time today = new Time(Time.getCurrentTimezone());
                    today.setToNow();
                    String date = today.format("%d/%m/%Y %k:%M:%S");


                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_CONFIG SET CANCEL_FLAG = 'Y' , " +
                            "LAST_UPDATE_DATE='" + date + "' , " +
                            "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                            "WHERE CANCEL_FLAG='N' ");

                    // The ID is trimmed and escaped here; it is not written to common, so fillData
                    // shows the stars only once common.USERID_SETUP is refreshed elsewhere.
                    int Save = LoginActivity.DAL.InsertCmd("Insert Into MAS_USER_CONFIG(" +
                            "USER_ID , " +
                            "CREATE_DATE , " +
                            "USER_CREATE , " +
                            "LAST_UPDATE_DATE ," +
                            "CANCEL_FLAG" +
                            ") Values(" +
                            "'" + escapeSql(edtUserID_US.getText().toString().trim()) + "', " +
                            "'" + date + "' , " +
                            "'" + UserInfo.SalemanCode + "' , " +
                            "'" + date + "' , 'N' ) ");
                    // Reloads the user list after the save attempt, before the success check, so
                    // it runs even when no row was inserted.
                    LoginActivity.BindUsers();

                    if (Save > 0) {
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                        {
                            HomeFragment.alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                        }
                        else
                        {
                            HomeFragment.alertnoiteminlist("Successfully save!", view.getContext(), "Information");
                        }
                    }

                }

            }
        });
    }

    /**
     * Saves kitchen and cashier network printers; at least one IP is required, a masked IP is
     * rejected, and each filled IP cancels its own active row and inserts a new one.
     */
    private void btnSave_NPSSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Passes as soon as either IP has text, so one printer can be saved while the
                // other field is left empty and its stored row untouched.
                if (edtCashier_NPS_IP.getText().toString().equals("") && edtKitchen_NPS_IP.getText().toString().equals(""))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1012\u1031\u1010\u102c\u1018\u1031\u1037\u1005\u103a  \u1016\u103c\u100a\u1037\u103a\u1015\u102b" , view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Please fill the data source." , view.getContext(),"Warning");
                    }
                }
                else if(edtCashier_NPS_IP.getText().toString().contains("*"))
                {

                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u101c\u102d\u1015\u103a\u1005\u102c \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031",view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Invalid IP Address" , view.getContext(),"Warning");
                    }
                }
                else if(edtKitchen_NPS_IP.getText().toString().contains("*"))
                {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u101c\u102d\u1015\u103a\u1005\u102c \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031",view.getContext(),"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Invalid IP Address" , view.getContext(),"Warning");
                    }
                }
                else {

                    // The try covers port parsing and both database writes; a non-numeric port
                    // makes Integer.parseInt throw, which lands in the catch and skips the
                    // remaining writes.
                    try
                    {
                        Time today = new Time(Time.getCurrentTimezone());
                        today.setToNow();
                        String date = today.format("%d/%m/%Y %k:%M:%S");

                        // Holds the result of the last insert that ran, so when both IPs are
                        // filled the cashier insert alone decides which message is shown; zero
                        // here means neither insert ran or the last one stored nothing.
                        int get = 0;
                        if (!edtKitchen_NPS_IP.getText().toString().equals(""))
                        {
                            // Kitchen maps to the _1 fields in common and to PRINTER_NAME
                            // 'KITCHEN', the same pairing fillData uses when it masks
                            // edtKitchen_NPS_IP.
                            common.NETWORK_PRINTER_IP_1 = edtKitchen_NPS_IP.getText().toString();
                            if (!edtKitchen_NPS_PORT.getText().toString().equals(""))
                            {
                                // An empty port field keeps the port already held in
                                // common.NETWORK_PRINTER_PORT_1, and that earlier value is what
                                // the insert writes.
                                common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(edtKitchen_NPS_PORT.getText().toString().trim());
                            }

                            // The WHERE clause limits the cancel to NETWORK rows named KITCHEN, so
                            // the cashier row and any BT rows keep their active flag.
                            LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' " +
                                    ", LAST_UPDATE_DATE='" + date + "' , " +
                                    "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                                    "WHERE STATUS='NETWORK'  AND PRINTER_NAME = 'KITCHEN' ");

                            // The port is an int built into the statement, so it needs no
                            // escaping; the IP is taken untrimmed from the field and escaped.
                            get = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS," +
                                    "PORT , " +
                                    "PRINTER_NAME , " +
                                    "STATUS , " +
                                    "CREATE_DATE , " +
                                    "USER_CREATE , " +
                                    "LAST_UPDATE_DATE ," +
                                    "CANCEL_FLAG) Values('" +
                                    escapeSql(common.NETWORK_PRINTER_IP_1) + "','" +
                                    common.NETWORK_PRINTER_PORT_1 + "'," +
                                    "'KITCHEN'," +
                                    "'NETWORK' , " +
                                    "'" + date + "' , " +
                                    "'" + UserInfo.SalemanCode + "' , " +
                                    "'" + date + "' , " +
                                    "'N' ) ");

                        }

                        // Cashier mirrors the kitchen block with the _2 fields and PRINTER_NAME
                        // 'CASHIER'; it runs independently, so saving both fields writes two rows.
                        if (!edtCashier_NPS_IP.getText().toString().equals(""))
                        {
                            common.NETWORK_PRINTER_IP_2 = edtCashier_NPS_IP.getText().toString();
                            if (!edtCashier_NPS_PORT.getText().toString().equals(""))
                            {
                                common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(edtCashier_NPS_PORT.getText().toString().trim());
                            }
                            LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' " +
                                    ", LAST_UPDATE_DATE='" + date + "' , " +
                                    "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                                    "WHERE STATUS='NETWORK'  AND PRINTER_NAME = 'CASHIER' ");

                            get = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS," +
                                    "PORT , " +
                                    "PRINTER_NAME , " +
                                    "STATUS , " +
                                    "CREATE_DATE , " +
                                    "USER_CREATE , " +
                                    "LAST_UPDATE_DATE ," +
                                    "CANCEL_FLAG) Values('" +
                                    escapeSql(common.NETWORK_PRINTER_IP_2) + "','" +
                                    common.NETWORK_PRINTER_PORT_2 + "'," +
                                    "'CASHIER'," +
                                    "'NETWORK' , " +
                                    "'" + date + "' , " +
                                    "'" + UserInfo.SalemanCode + "' , " +
                                    "'" + date + "' , " +
                                    "'N' ) ");
                        }



                        // Unlike the other handlers, a result of zero or less here shows a failure
                        // alert in the chosen language.
                        if (get > 0) {

                            if (common.LANGUAGE_INFO.equals("LOCAL"))
                            {
                                HomeFragment.alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                            }
                            else
                            {
                                HomeFragment.alertnoiteminlist(" Successfully save!", view.getContext(), "Information");
                            }
                        }
                        else {

                            if (common.LANGUAGE_INFO.equals("LOCAL"))
                            {
                                HomeFragment.alertnoiteminlist("\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u103e\u1030 \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b", view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                            }
                            else
                            {
                                HomeFragment.alertnoiteminlist("Fail save Data", view.getContext(), "Warning");
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        // After logging, the exception message is shown to the user in an Error
                        // alert, for example the NumberFormatException text for a non-numeric
                        // port.
                        ex.printStackTrace();
                        ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(ex));
                        HomeFragment.alertnoiteminlist(ex.getMessage().toString(), view.getContext(), "Error");
                    }
                }

            }
        });
    }

    /**
     * Stores the printer type last chosen on the radio group; no validation runs, so whatever
     * common.PRINTER_TYPE holds when the button is pressed is written.
     */
    private void btnSave_PTypeSetOnClickListener(Button button)
    {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Time today = new Time(Time.getCurrentTimezone());
                today.setToNow();
                String date = today.format("%d/%m/%Y %k:%M:%S");


                // Cancels every active MAS_PRINTER_TYPE row so the insert below leaves exactly one
                // row with CANCEL_FLAG 'N'.
                LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_TYPE SET CANCEL_FLAG = 'Y' , " +
                        "LAST_UPDATE_DATE='" + date + "' , " +
                        "LAST_USER_ID='" + UserInfo.SalemanCode + "' " +
                        "WHERE CANCEL_FLAG='N' ");

                // The value comes from common.PRINTER_TYPE, which the radio listener sets to BT or
                // NETWORK; it is written without escapeSql.
                int Save = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_TYPE(" +
                        "PRINTER_TYPE ,  " +
                        "CREATE_DATE , " +
                        "USER_CREATE , " +
                        "LAST_UPDATE_DATE ," +
                        "CANCEL_FLAG" +
                        ") Values(" +
                        "'" + common.PRINTER_TYPE + "',  " +
                        "'" + date + "' , " +
                        "'" + UserInfo.SalemanCode + "' , " +
                        "'" + date + "' , 'N' ) ");
                // Reloads the user list after the insert, the same call the user ID handler makes,
                // and runs even when Save is zero.
                LoginActivity.BindUsers();

                if (Save > 0) {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                    {
                        HomeFragment.alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038" , view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                    }
                    else
                    {
                        HomeFragment.alertnoiteminlist("Successfully save", view.getContext(), "Information");
                    }
                }
            }
        });
    }

    /**
     * Keeps common.PRINTER_TYPE in step with the radio selection; nothing is stored until the
     * printer type save button is pressed.
     */
    private void rgPrinterTypesetOnCheckedChangeListener(RadioGroup group)
    {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Only the two known radio ids change the value; any other checkedId, such as the
                // -1 reported when the selection is cleared, leaves common.PRINTER_TYPE as it was.
                switch (checkedId)
                {
                    case R.id.rdoBluetooth:
                        common.PRINTER_TYPE = "BT";
                        break;
                    case R.id.rdoNetwork:
                        common.PRINTER_TYPE = "NETWORK";
                        break;
                }
            }
        });
    }


}
