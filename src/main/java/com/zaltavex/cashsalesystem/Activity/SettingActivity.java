/*
 * Lets an operator view and change the point-of-sale settings: Bluetooth or network printers,
 * printer type, server IP and port, database login, setup user ID and which menu entries are kept.
 * onCreate runs a fixed sequence. It binds the views, reads the active printer type and printer
 * rows into the shared static fields of common, fills the form from those fields with some values
 * masked, builds the menu list, and then wires each button. Each save except the menu one marks
 * the existing rows of a config table as cancelled with CANCEL_FLAG='Y'. It then inserts a new
 * active row stamped with the current time and UserInfo.SalemanCode and reports through
 * HomeFragment.alertnoiteminlist. The static menuItems list is edited in place through
 * updateListViewValue and written back as a whole by the menu save.
 */
package com.zaltavex.cashsalesystem.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.zaltavex.cashsalesystem.Adapter.MenuSettingAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings screen that is itself the click listener only for the menu-save button; every other
 * button gets its own anonymous listener from one of the *SetOnClickListener helpers called in
 * onCreate.
 */
public class SettingActivity extends Activity implements  View.OnClickListener {

    /**
     * Fetched afresh each time the Bluetooth button is pressed; it stays null until then.
     */
    BluetoothAdapter bluetoothAdapter;
    private EditText edtPrinterName,edtSetupPrinter_PS,edtIPAddress_DS,edtPort_DS,edtDataSource_SQL
            ,edtLogin_SQL,edtPassword_SQL,edtUserID_US;
    private EditText edtCashier_NPS_IP,edtCashier_NPS_PORT,edtKitchen_NPS_IP,edtKitchen_NPS_PORT;

    private LinearLayout linBluetooth,linRunningSetting;
    /**
     * Address and name picked in the bonded-device dialog. Both are reset to empty whenever the
     * dialog opens, and the Bluetooth printer save refuses to run while both are empty.
     */
    String selectedPrinterAddress = "";
    String selectedPrinterName = "";

    ListView menuListView;
    /**
     * Static so updateListViewValue can replace an entry without an instance. init gives it a
     * fresh empty list, and BindMenu may swap in the list read from MAS_MENU_SETTING. The adapter
     * is built over whichever list this field holds when BindMenu ends.
     */
    static List<General> menuItems;
    MenuSettingAdapter menuSettingAdapter;
    private Button btnBluetooth,btnPsSave,btnDsSave,btnSQLSave,btnUsSave,btnSave_NPS,btnMenuSetting,btnSave_PType;
    Context context;
    private RadioGroup rgPrinterType;
    /**
     * Copies per print for the kitchen and cashier network printers; the network save accepts only
     * whole numbers from 1 to 9 in both.
     */
    EditText kitchenPrinterCount,cashierPrinterCount;
    /**
     * Print-off switches, stored in PRINT_OFF as the text true or false and read back with
     * Boolean.parseBoolean.
     */
    Switch kitchenPrintOff,cashierPrintOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A LANGUAGE_INFO of LOCAL picks the local-language layout. Both layouts need every view
        // id that init looks up, since the helpers use those fields without null checks.
        setContentView(common.LANGUAGE_INFO.equals("LOCAL") ? R.layout.fragment_setting_mm : R.layout.fragment_setting);
        context = this;
        init();
        // The order matters here. BindPrinterType sets common.PRINTER_TYPE, which BindPrinterInfo
        // needs to pick the printer rows, and fillData only shows what BindPrinterInfo has just
        // put into common.
        BindPrinterType();
        BindPrinterInfo();
        fillData();
        BindMenu();
        btnBluetoothSetOnClickListener(btnBluetooth);
        btnPsSaveSetOnClickListener(btnPsSave);
        btnDsSaveSetOnClickListener(btnDsSave);
        btnSQLSaveSetOnClickListener(btnSQLSave);
        btnSave_USSetOnClickListener(btnUsSave);
        btnSave_NPSSetOnClickListener(btnSave_NPS);
        rgPrinterTypesetOnCheckedChangeListener(rgPrinterType);
        btnSave_PTypeSetOnClickListener(btnSave_PType);
        btnMenuSetting.setOnClickListener(this);

        // BindPrinterInfo has just cleared and refilled PRINTER_ADDRESS, so the stored
        // PRINTER_NAME is shown only when an active printer row was found for the current type.
        if(!common.PRINTER_ADDRESS.equals("")){
            edtSetupPrinter_PS.setText(common.PRINTER_NAME);
        }


    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value){
        // Example: O'Brien becomes O''Brien, so the quote no longer ends the literal; a null value
        // is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Looks up every view once. It must run before the other helpers and listeners, because they
     * all read these fields.
     */
    private void init(){
        LoginActivity._onResume = false;
        btnBluetooth = (Button)findViewById(R.id.btnBluetooth_PS);
        btnPsSave = (Button)findViewById(R.id.btnSave_PS);
        btnSave_NPS = (Button)findViewById(R.id.btnSave_NPS);
        btnDsSave = (Button)findViewById(R.id.btnSave_DS);
        btnSQLSave = (Button)findViewById(R.id.btnSave_SQL);
        btnUsSave = (Button)findViewById(R.id.btnSave_US);
        btnMenuSetting = (Button)findViewById(R.id.btnMenuSetting);
        btnSave_PType = (Button)findViewById(R.id.btnSave_PType);
        edtPrinterName =(EditText)findViewById(R.id.edtPrinterName_PS);
        edtSetupPrinter_PS =(EditText)findViewById(R.id.edtSetupPrinter_PS);
        edtIPAddress_DS =(EditText)findViewById(R.id.edtIPAddress_DS);
        edtPort_DS =(EditText)findViewById(R.id.edtPort_DS);
        edtDataSource_SQL =(EditText)findViewById(R.id.edtDataSource_SQL);
        edtLogin_SQL =(EditText)findViewById(R.id.edtLogin_SQL);
        edtPassword_SQL =(EditText)findViewById(R.id.edtPassword_SQL);
        edtUserID_US =(EditText)findViewById(R.id.edtUserID_US);
        linBluetooth = (LinearLayout)findViewById(R.id.linBluetooth);
        linRunningSetting = (LinearLayout)findViewById(R.id.linRunningSetting);
        // The running-setting section starts hidden, and nothing in this class makes it visible
        // again.
        linRunningSetting.setVisibility(View.GONE);
        menuListView = (ListView)findViewById(R.id.lvMenu);
        // A new empty list on every creation, so entries left in the static field by an earlier
        // instance are not reused.
        menuItems = new ArrayList<>();
        edtCashier_NPS_IP =(EditText)findViewById(R.id.edtCashier_NPS_IP);
        edtCashier_NPS_PORT =(EditText)findViewById(R.id.edtCashier_NPS_PORT);
        edtKitchen_NPS_IP =(EditText)findViewById(R.id.edtKitchen_NPS_IP);
        edtKitchen_NPS_PORT =(EditText)findViewById(R.id.edtKitchen_NPS_PORT);
        rgPrinterType = (RadioGroup)findViewById(R.id.rgPrinterType);
        kitchenPrinterCount = (EditText)findViewById(R.id.edtKitchen_NPS_PCount);
        cashierPrinterCount = (EditText)findViewById(R.id.edtCashier_NPS_PCount);
        cashierPrintOff = (Switch)findViewById(R.id.swtCasherPrintOff);
        kitchenPrintOff  = (Switch)findViewById(R.id.swtKitchenPrintOff);
    }

    /**
     * Copies the active printer rows for common.PRINTER_TYPE into common, clearing PRINTER_ADDRESS
     * first so it stays empty when no row matches. For BT, the single row from Selectcmd2_ gives
     * the address and port, and the cashier count and off flag are fixed at 1 and false. For any
     * other type, including an empty one, each row that trims to CASHIER fills the _1 cashier
     * fields and every other row fills the _2 kitchen fields. PRINTER_ADDRESS ends up holding the
     * address of the last row in the list.
     */
    private void BindPrinterInfo(){
        // Example: with PRINTER_TYPE NETWORK the filter reads WHERE STATUS ='NETWORK' AND
        // CANCEL_FLAG='N', so only the rows not yet cancelled by a later save are read.
        String condition = " WHERE STATUS" +" ='"+common.PRINTER_TYPE+"'"
                +" AND CANCEL_FLAG='N' " ;
        common.PRINTER_ADDRESS = "";
        if(common.PRINTER_TYPE.equals("BT")) {
            // Columns come back in select order: name, address, port, frequency, off. The ifnull
            // casts turn a missing frequency into the text 1 and a missing off flag into false,
            // which is why rows from the Bluetooth save, which leaves them out, still read
            // cleanly.
            Object[] obj = LoginActivity.DAL.Selectcmd2_("Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF FROM MAS_PRINTER_CONFIG "
                    +condition);
            if(obj !=null && obj.length >0){
                common.PRINTER_ADDRESS = obj[1].toString();
                // A null port column becomes 0, which fillData treats as unset.
                common.PRINTER_PORT = Integer.parseInt(obj[2] ==null ? "0" :obj[2].toString());
                common.CASHER_PRINTER_PCOUNT = 1;
                common.CASHER_PRINTER_OFF = false;
            }
        }else{
            // Both IPs are cleared first, so a printer with no active row leaves its IP field
            // blank in fillData instead of showing a stale value.
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";
            List<GeneralInfo> printerList = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo("Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF FROM MAS_PRINTER_CONFIG "
                    +condition);
            if(printerList.size()>0){
                for(int i=0; i<printerList.size(); i++){
                    // Rows are told apart by a first value equal to CASHIER after trimming. The
                    // network save writes either CASHIER or KITCHEN as the printer name, so any
                    // other value is treated as kitchen.
                    if(printerList.get(i).getString1().toString().trim().equals("CASHIER")){
                        common.PRINTER_ADDRESS = printerList.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = printerList.get(i).getString2().toString();
                        // Integer.parseInt throws NumberFormatException on a non-numeric port or
                        // count, and nothing here catches it, so the exception leaves onCreate.
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(printerList.get(i).getString3().toString());
                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(printerList.get(i).getString4().toString());
                        common.CASHER_PRINTER_OFF = Boolean.parseBoolean(printerList.get(i).getString5().toString());
                    }
                    else {
                        common.PRINTER_ADDRESS = printerList.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_2 = printerList.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(printerList.get(i).getString3().toString());
                        common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(printerList.get(i).getString4().toString());
                        common.KITCHEN_PRINTER_OFF =  Boolean.parseBoolean(printerList.get(i).getString5().toString());
                    }
                }

            }
        }
    }

    /**
     * Clears common.PRINTER_TYPE, then takes the first column of the active MAS_PRINTER_TYPE row.
     * With no active row the type stays empty, and BindPrinterInfo then takes its non-BT branch.
     */
    private void BindPrinterType(){
        common.PRINTER_TYPE= "";
        Object[] obj = LoginActivity.DAL.Selectcmd2_("Select PRINTER_TYPE  FROM MAS_PRINTER_TYPE "
                +" WHERE CANCEL_FLAG='N' ");
        if(obj !=null && obj.length >0){
            common.PRINTER_TYPE =obj[0].toString();
        }
    }

    /**
     * Fills the form from common and masks the values that are not shown back. The server IP keeps
     * only its last two characters readable, and the database name and setup user ID become five
     * asterisks. The save handlers for those fields reject any text that still holds an asterisk,
     * so a masked field has to be retyped in full before it can be saved.
     */
    private void fillData(){
        if(!common.IP.equals("")){
            String _hideIP = "";
            try {
                _hideIP = common.IP.substring(0, common.IP.length() - 2) ;
            }catch (Exception ex){}
            // Each digit 0 to 9 is replaced in turn, so dots and any non-digit characters survive
            // and the shape of the address stays visible.
            for(int i=0; i<=9; i++) {
                _hideIP = _hideIP.replace(String.valueOf(i), "*");
            }
            edtIPAddress_DS.setText( _hideIP.concat(common.IP.substring(common.IP.length()-2)));
        }
        if(!common.DB_NAME.equals("")){
            edtDataSource_SQL.setText("*****");
        }
        if(!common.USERID_SETUP.equals("")){
            edtUserID_US.setText("*****");
        }
        if(!common.NETWORK_PRINTER_IP_1.equals("")){
            edtCashier_NPS_IP.setText(common.NETWORK_PRINTER_IP_1);
        }
        if(!common.NETWORK_PRINTER_IP_2.equals("")){
            edtKitchen_NPS_IP.setText(common.NETWORK_PRINTER_IP_2);
        }
        // Ports and counts of zero or less are treated as unset and leave their fields blank.
        if( common.NETWORK_PRINTER_PORT_1 >0)  {
            edtCashier_NPS_PORT.setText(String.valueOf(common.NETWORK_PRINTER_PORT_1));
        }
        if( common.NETWORK_PRINTER_PORT_2 >0)  {
            edtKitchen_NPS_PORT.setText(String.valueOf(common.NETWORK_PRINTER_PORT_2));
        }

        if( common.CASHER_PRINTER_PCOUNT >0)  {
            cashierPrinterCount.setText(String.valueOf(common.CASHER_PRINTER_PCOUNT));
        }
        if( common.KITCHEN_PRINTER_PCOUNT >0)  {
            kitchenPrinterCount.setText(String.valueOf(common.KITCHEN_PRINTER_PCOUNT));
        }

        // Both branches set the switch, so it always matches common whatever state the layout
        // gives it at first.
        if( common.CASHER_PRINTER_OFF)  {
            cashierPrintOff.setChecked(true);
        }else{
            cashierPrintOff.setChecked(false);
        }
        if( common.KITCHEN_PRINTER_OFF)  {
            kitchenPrintOff.setChecked(true);
        }else{
            kitchenPrintOff.setChecked(false);
        }
    }
    /**
     * Shows a chooser of the already bonded Bluetooth devices. If Bluetooth is off, it first sends
     * the system enable request and then builds the list at once, without waiting for the result.
     * A pick puts the device name into edtPrinterName and the address and name into the selected
     * fields, which the printer save then stores. A NullPointerException is logged with its
     * message, and other exceptions are only printed.
     */
    public void btnBluetoothSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
                        edtPrinterName.setText("No Bluetooth adapter available.");
                    }
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                    }
                    int counter = 0;
                    // The names array and the devices array are filled in the same loop, so the
                    // position tapped in the dialog indexes the matching device in BTPdevices.
                    CharSequence[] BTPnames = new CharSequence[bluetoothAdapter.getBondedDevices().size()];
                    final BluetoothDevice[] BTPdevices = new BluetoothDevice[bluetoothAdapter.getBondedDevices().size()];
                    for (final BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                        BTPnames[counter] = device.getName();
                        BTPdevices[counter] = device;
                        counter++;
                    }
                    // Cleared before the dialog opens, so closing it without a pick leaves nothing
                    // selected and the Bluetooth save refuses to run.
                    selectedPrinterAddress = "";
                    selectedPrinterName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Please select the printer.");
                    builder.setItems(BTPnames, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            edtPrinterName.setText(BTPdevices[item].getName());
                            selectedPrinterAddress = BTPdevices[item].getAddress().toString();
                            // A device with no name is kept with an empty name. Its address alone
                            // passes the save check, because the save refuses only when both
                            // values are empty.
                            selectedPrinterName = BTPdevices[item].getName() == null ? "" : BTPdevices[item].getName();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }catch (NullPointerException e){
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingActivity",e.getMessage().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Saves the chosen Bluetooth printer. It requires a selection, copies it into common, cancels
     * every existing BT printer row, and then inserts the new active row. Only a positive insert
     * result shows the success dialog. Any exception is logged and its message is shown as an
     * error dialog.
     */
    private void btnPsSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    if (selectedPrinterAddress.equals("") && selectedPrinterName.equals("")) {
                        String msg = common.LANGUAGE_INFO.equals("LOCAL") ? "ပုံနှိပ်စက် ရွေးပါ"  : "Please select the printer.";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတိပေးချက်"  : "Warning";
                        HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                        return;
                    }
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    // Day/month/year with a 24-hour hour from %k, then minutes and seconds; every
                    // save in this class stamps its date columns with this same format.
                    String _nowDate = now.format("%d/%m/%Y %k:%M:%S");

                    common.PRINTER_ADDRESS = selectedPrinterAddress;
                    common.PRINTER_NAME = selectedPrinterName;

                    // Cancelling by STATUS='BT' rather than by CANCEL_FLAG leaves the network
                    // printer rows in the same table untouched.
                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG "
                            +"SET CANCEL_FLAG = 'Y' "
                            +", LAST_UPDATE_DATE='"+_nowDate+"' "
                            +", LAST_USER_ID='"+ UserInfo.SalemanCode +"' "
                            +"WHERE STATUS='BT' ");

                    // PORT, PRINT_FREQUENCY and PRINT_OFF are not written. BindPrinterInfo reads
                    // this row with a port of 0 and falls back to its ifnull defaults for the
                    // frequency and off flag.
                    int insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS , PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , "
                            +"LAST_UPDATE_DATE ,CANCEL_FLAG) Values("
                            +"'"+escapeSql(common.PRINTER_ADDRESS)+"',"
                            +"'"+escapeSql(common.PRINTER_NAME)+"',"
                            +"'BT' , "
                            +"'"+_nowDate+"' , "
                            +"'"+ UserInfo.SalemanCode +"' , "
                            +"'"+_nowDate+"' , "
                            +"'N' ) ");
                    if(insertResult > 0){
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save!";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတင်း အချက်အလက်"  : "Information";
                        HomeFragment.alertnoiteminlist(message, v.getContext(), title);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingActivity",ex.getMessage().toString());
                    HomeFragment.alertnoiteminlist(ex.getMessage().toString(), v.getContext(), "Error");
                }

            }
        });
    }
    /**
     * Validates and saves the server IP and port. An empty IP, an empty port, or an IP that still
     * holds the * mask each shows a warning and stops. Otherwise common.IP and common.PORT take
     * the trimmed text, every active MAS_IP_CONFIG row is cancelled, the new row is inserted, and
     * LoginActivity.BindConfig runs before the result dialog. The port is not checked to be
     * numeric.
     */
    private void btnDsSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg = "";
                String title = common.LANGUAGE_INFO.equals("LOCAL") 
                        ?  "သတိပေးချက်"  : "Warning";
                if(edtIPAddress_DS.getText().toString().equals("")){
                    msg =  common.LANGUAGE_INFO.equals("LOCAL") 
                            ? "အိုင်ပီလိပ်စာ ဖြည့်ပါ"  : "Please fill the IP address.";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                } else if(edtPort_DS.getText().toString().equals("")){
                    msg =  common.LANGUAGE_INFO.equals("LOCAL") 
                            ? "\u1040\u1004\u103a\u1015\u1031\u102c\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1015\u102b"  : "Please fill IP port";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                }else if (edtIPAddress_DS.getText().toString().contains("*")) {
                    msg = common.LANGUAGE_INFO.equals("LOCAL") 
                            ?   "အိုင်ပီလိပ်စာ မှားယွင်းနေ": "Wrong IP address";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                } else {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String _nowDate = now.format("%d/%m/%Y %k:%M:%S");

                    common.IP = edtIPAddress_DS.getText().toString().trim();
                    common.PORT = edtPort_DS.getText().toString().trim();

                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_IP_CONFIG "
                            +"SET CANCEL_FLAG = 'Y' "
                            +", LAST_UPDATE_DATE='"+_nowDate+"' "
                            +", LAST_USER_ID='"+ UserInfo.SalemanCode +"' "
                            +"WHERE CANCEL_FLAG='N' ");

                    int insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_IP_CONFIG"
                            +"(IP_ADDRESS , PORT ,   CREATE_DATE , USER_CREATE , "
                            +"LAST_UPDATE_DATE ,CANCEL_FLAG) Values("
                            +"'"+escapeSql(common.IP)+"',"
                            +"'"+escapeSql(common.PORT)+"','"
                            +""+_nowDate+"' , "
                            +"'"+ UserInfo.SalemanCode +"' , "
                            +"'"+_nowDate+"' , "
                            +"'N' ) ");
                    // Called whether or not the insert succeeded; only the success dialog depends
                    // on insertResult.
                    LoginActivity.BindConfig();
                    if(insertResult > 0){
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save!";
                        title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတင်း အချက်အလက်"  : "Information";
                        HomeFragment.alertnoiteminlist(message, v.getContext(), title);
                    }
                }
            }
        });
    }
    /**
     * Saves the database name, login and password with the same cancel-then-insert pattern on
     * MAS_DB_CONFIG. The data source must be non-empty and unmasked, and the login and password
     * must be non-empty. The checks use the untrimmed text while common and the table get the
     * trimmed text, so a field of only spaces passes and is stored as an empty string.
     */
    private void btnSQLSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg = "";
                 String title =       common.LANGUAGE_INFO.equals("LOCAL") 
                        ?  "သတိပေးချက်"  : "Warning";

                if(edtDataSource_SQL.getText().toString().equals("")){
                    msg = common.LANGUAGE_INFO.equals("LOCAL") 
                            ? "ဒေတာဘေ့စ်  ဖြည့်ပါ"  : "Please fill the data source.";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                } else if (edtDataSource_SQL.getText().toString().contains("*")) {
                    msg =  common.LANGUAGE_INFO.equals("LOCAL") 
                            ? "ဒေတာဘေ့စ် မှားယွင်းနေ"  : "Invalid data source!";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                }  else if (edtLogin_SQL.getText().toString().equals("")) {
                    msg = common.LANGUAGE_INFO.equals("LOCAL") 
                            ? "အသုံးပြုသူ အမည်  ဖြည့်ပါ"  : "Please fill the user name.";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                } else if (edtPassword_SQL.getText().toString().equals("")) {
                    msg =common.LANGUAGE_INFO.equals("LOCAL") 
                            ?  "စကားဝှက် ဖြည့်စွက်ပါ"  : "Please fill the Password.";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                } else {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String _nowDate = now.format("%d/%m/%Y %k:%M:%S");

                    common.DB_NAME = edtDataSource_SQL.getText().toString().trim();
                    common.DB_PASSWORD = edtPassword_SQL.getText().toString().trim();
                    common.DB_USERNAME = edtLogin_SQL.getText().toString().trim();

                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_DB_CONFIG "
                            +"SET CANCEL_FLAG = 'Y' "
                            +", LAST_UPDATE_DATE='"+_nowDate+"' "
                            +", LAST_USER_ID='"+ UserInfo.SalemanCode +"' "
                            +"WHERE CANCEL_FLAG='N' ");

                    int insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_DB_CONFIG"
                            +"(DB_Name , DB_UserName, DB_Password ,   CREATE_DATE , USER_CREATE , "
                            +"LAST_UPDATE_DATE ,CANCEL_FLAG) Values("
                            +"'"+escapeSql(common.DB_NAME)+"',"
                            +"'"+escapeSql(common.DB_USERNAME)+"', "
                            +"'"+escapeSql(common.DB_PASSWORD)+"' ,  "
                            +"'"+_nowDate+"' , "
                            +"'"+ UserInfo.SalemanCode +"' , "
                            +"'"+_nowDate+"' , "
                            +"'N' ) ");
                    // Runs whether or not the insert worked; the success dialog alone waits on
                    // insertResult.
                    LoginActivity.BindConfig();
                    if(insertResult > 0){
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save!";
                        title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတင်း အချက်အလက်"  : "Information";
                        HomeFragment.alertnoiteminlist(message, v.getContext(), title);
                    }
                }
            }
        });
    }
    /**
     * Saves the setup user ID. Unlike the other handlers, it sets msg and title in each branch and
     * shows a single dialog at the end. When the insert returns zero or less, it returns early and
     * shows nothing. After the insert, it reads back the distinct active USER_ID values through
     * SelectConfigData with the USER key.
     */
    private void btnSave_USSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String msg = "";
                String title = "";
                if(edtUserID_US.getText().toString().equals("")){
                    msg = common.LANGUAGE_INFO.equals("LOCAL") ? "အသုံးပြုသူ အမည်  ဖြည့်ပါ"  : "Please fill User ID";
                    title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတိပေးချက်"  : "Warning";
                } else if (edtUserID_US.getText().toString().contains("*")) {
                    msg = common.LANGUAGE_INFO.equals("LOCAL") ? "အသုံးပြုသူ အမည် မှားယွင်းနေ"  : "Invalid User Name";
                    title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတိပေးချက်"  : "Warning";
                } else {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String _nowDate = now.format("%d/%m/%Y %k:%M:%S");

                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_CONFIG "
                            +"SET CANCEL_FLAG = 'Y' "
                            +", LAST_UPDATE_DATE='"+_nowDate+"' "
                            +", LAST_USER_ID='"+ UserInfo.SalemanCode +"' "
                            +"WHERE CANCEL_FLAG='N' ");

                    int  insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_USER_CONFIG"
                            +"(USER_ID , CREATE_DATE , USER_CREATE , "
                            +"LAST_UPDATE_DATE ,CANCEL_FLAG) Values("
                            +"'"+escapeSql(edtUserID_US.getText().toString().trim())+"', "
                            +"'"+_nowDate+"' , "
                            +"'"+ UserInfo.SalemanCode +"' , "
                            +"'"+_nowDate+"' , "
                            +"'N' ) ");
                    // Runs before the result check, so the read happens even when the insert did
                    // not add a row.
                    LoginActivity.DAL.SelectConfigData("Select  Distinct USER_ID  " +
                            "From MAS_USER_CONFIG Where CANCEL_FLAG = 'N' ", "USER");
                    if(insertResult > 0){
                        msg = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save!";
                        title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတင်း အချက်အလက်"  : "Information";
                    } else {
                        return;
                    }
                }
                HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
            }
        });
    }
    /**
     * Saves the cashier and kitchen network printers. At least one IP must be filled in, neither
     * IP may contain *, and both copy counts must be whole numbers from 1 to 9, even when only one
     * printer is saved. For each printer with an IP, its active NETWORK row for that name is
     * cancelled and a new row is inserted with address, port, count and print-off flag. The
     * kitchen printer is written before the cashier.
     */
    private void btnSave_NPSSetOnClickListener(Button btn){
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both IPs empty is refused. If only one is empty, that printer is skipped and
                    // its stored row stays as it is.
                    if(  edtCashier_NPS_IP.getText().toString().equals("") &&edtKitchen_NPS_IP.getText().toString().equals("")) {
                        String msg = common.LANGUAGE_INFO.equals("LOCAL")
                                ? "ဒေတာဘေ့စ်  ဖြည့်ပါ" : "Please fill DataSource ";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတိပေးချက်" : "Warning";
                        HomeFragment.alertnoiteminlist(msg, view.getContext(), title);
                        return;
                    }
                    if(  edtCashier_NPS_IP.getText().toString().contains("*")) {
                        String msg =common.LANGUAGE_INFO.equals("LOCAL")
                                    ? "လိပ်စာ မှားယွင်းနေ"  : "Wrong IP Address";
                        String title =  common.LANGUAGE_INFO.equals("LOCAL")
                                ? "သတိပေးချက်" : "Warning";
                        HomeFragment.alertnoiteminlist(msg, view.getContext(), title);
                        return;
                    }
                    if(  edtKitchen_NPS_IP.getText().toString().contains("*")) {
                        String msg =  common.LANGUAGE_INFO.equals("LOCAL") ? "လိပ်စာ မှားယွင်းနေ"  : "Wrong IP Address";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတိပေးချက်" : "Warning";
                        HomeFragment.alertnoiteminlist(msg, view.getContext(), title);
                        return;
                    }
                    // Both counts are required, even for a printer whose IP is blank and which
                    // will not be saved.
                    if ( kitchenPrinterCount.getText().toString().equals("") || cashierPrinterCount.getText().toString().equals("")) {
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "ဂဏန်း မှားယွင်းနေ" : "Invalid number";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတိပေးချက်"  : "Warning";
                        HomeFragment.alertnoiteminlist(message, view.getContext(), title);
                        return;
                    }
                    // Example: 0 and 10 are refused, while 1 and 9 pass. Text such as 1.5 makes
                    // Integer.valueOf throw NumberFormatException, and the outer catch then shows
                    // that message as an error.
                    if (Integer.valueOf(cashierPrinterCount.getText().toString()) <=0 || Integer.valueOf(cashierPrinterCount.getText().toString()) >9 ) {
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "ဂဏန်း မှားယွင်းနေ" : "Invalid number";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတိပေးချက်"  : "Warning";
                        HomeFragment.alertnoiteminlist(message, view.getContext(), title);
                        return;
                    }
                    if (Integer.valueOf(kitchenPrinterCount.getText().toString()) <=0 || Integer.valueOf(kitchenPrinterCount.getText().toString()) >9) {
                        String message = common.LANGUAGE_INFO.equals("LOCAL") ? "ဂဏန်း မှားယွင်းနေ" : "Invalid number";
                        String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတိပေးချက်"  : "Warning";
                        HomeFragment.alertnoiteminlist(message, view.getContext(), title);
                        return;
                    }
                    try {
                        Time now = new Time(Time.getCurrentTimezone());
                        now.setToNow();
                        String _nowDate = now.format("%d/%m/%Y %k:%M:%S");
                        // Holds the result of the last insert that ran. It stays 0 when neither
                        // printer IP is filled in, and then the "Fail save" warning shows.
                        int insertResult = 0;
                        if(!edtKitchen_NPS_IP.getText().toString().equals("")) {
                            common.NETWORK_PRINTER_IP_2 = edtKitchen_NPS_IP.getText().toString();
                            if(!edtKitchen_NPS_PORT.getText().toString().equals("")) {
                                // An empty port field keeps whatever kitchen port common already
                                // holds, such as the one BindPrinterInfo loaded.
                                common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(edtKitchen_NPS_PORT.getText().toString().trim());
                            }
                            // The active KITCHEN row is replaced by a new one that keeps the
                            // print-off switch.
                            LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG "
                                    + "SET CANCEL_FLAG = 'Y' "
                                    + ", LAST_UPDATE_DATE='" + _nowDate + "' "
                                    + ", LAST_USER_ID='" + UserInfo.SalemanCode + "' "
                                    + "WHERE STATUS='NETWORK'  "
                                    + "AND PRINTER_NAME = 'KITCHEN' ");

                            boolean _KFlag = false;
                            if(kitchenPrintOff.isChecked()){
                                _KFlag = true;
                            }
                            // The count goes in unquoted, as the digits checked above. The port is
                            // quoted, and the flag is written as true or false, the text that
                            // Boolean.parseBoolean reads back in BindPrinterInfo.
                            insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG"
                                    + "(PRINTER_ADDRESS,PORT "
                                    + ", PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , "
                                    + "LAST_UPDATE_DATE ,CANCEL_FLAG,PRINT_FREQUENCY,PRINT_OFF) Values("
                                    + "'" + escapeSql(common.NETWORK_PRINTER_IP_2) + "',"
                                    + "'" + common.NETWORK_PRINTER_PORT_2   + "',"
                                    + "'KITCHEN','NETWORK' , "
                                    + "'" + _nowDate + "' , "
                                    + "'" + UserInfo.SalemanCode + "' , "
                                    + "'" + _nowDate + "' , "
                                    + "'N' "
                                    + "," + kitchenPrinterCount.getText().toString().trim()
                                    +",'" + _KFlag + "') ");
                        }
                        // Runs after the kitchen block, so when both printers are saved,
                        // insertResult reflects only this cashier insert.
                        if(!edtCashier_NPS_IP.getText().toString().equals("")) {
                            common.NETWORK_PRINTER_IP_1 = edtCashier_NPS_IP.getText().toString();
                            if(!edtCashier_NPS_PORT.getText().toString().equals("")) {
                                // An empty port field keeps the cashier port already in common;
                                // text that is not a number throws here and reaches the inner
                                // catch.
                                common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(edtCashier_NPS_PORT.getText().toString().trim());
                            }
                            // The active CASHIER row is replaced by a new one that keeps the
                            // print-off switch.
                            LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG "
                                    + "SET CANCEL_FLAG = 'Y' "
                                    + ", LAST_UPDATE_DATE='" + _nowDate + "' "
                                    + ", LAST_USER_ID='" + UserInfo.SalemanCode + "' "
                                    + "WHERE STATUS='NETWORK'  "
                                    + "AND PRINTER_NAME = 'CASHIER' ");
                            boolean _CFlag = false;
                            if(cashierPrintOff.isChecked()){
                                _CFlag = true;
                            }
                            insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG"
                                    + "(PRINTER_ADDRESS,PORT "
                                    + ", PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , "
                                    + "LAST_UPDATE_DATE ,CANCEL_FLAG,PRINT_FREQUENCY,PRINT_OFF) Values("
                                    + "'" + escapeSql(common.NETWORK_PRINTER_IP_1) + "',"
                                    + "'" + common.NETWORK_PRINTER_PORT_1   + "',"
                                    + "'CASHIER','NETWORK' , "
                                    + "'" + _nowDate + "' , "
                                    + "'" + UserInfo.SalemanCode + "' , "
                                    + "'" + _nowDate + "' , "
                                    + "'N' "
                                    + "," + cashierPrinterCount.getText().toString().trim()
                                    +",'" + _CFlag+ "') ");
                        }
                        // Zero here means either that the last insert added no row or that no IP
                        // was filled in; either way the warning dialog shows.
                        if(insertResult > 0){
                            String message = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : " Successfully save";
                            String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတင်း အချက်အလက်"  : "Information";
                            HomeFragment.alertnoiteminlist(message, view.getContext(), title);
                        }else{
                            String msg = common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u103e\u1030 \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b" : "Fail save Data";
                            String title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတိပေးချက်" : "Warning";
                            HomeFragment.alertnoiteminlist(msg, view.getContext(), title);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Logs the full stack trace, under the SettingFragment tag rather than the
                        // SettingActivity tag used by the Bluetooth handlers.
                        ErrorLog.WriteErrorLog("SettingFragment",Log.getStackTraceString(ex));
                        HomeFragment.alertnoiteminlist(ex.getMessage().toString(), view.getContext(), "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment",Log.getStackTraceString(e));
                    HomeFragment.alertnoiteminlist(e.getMessage().toString(), view.getContext(), "Error");
                }
            }
        });
    }
    /**
     * Saves common.PRINTER_TYPE as the single active MAS_PRINTER_TYPE row. Nothing is validated.
     * If the radio group was not changed on this screen, the type loaded by BindPrinterType is
     * written back as it was, even an empty one. LoginActivity.BindUsers runs whether or not the
     * insert worked.
     */
    private void btnSave_PTypeSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Time now = new Time(Time.getCurrentTimezone());
                now.setToNow();
                String _nowDate = now.format("%d/%m/%Y %k:%M:%S");

                LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_TYPE "
                        +"SET CANCEL_FLAG = 'Y' "
                        +", LAST_UPDATE_DATE='"+_nowDate+"' "
                        +", LAST_USER_ID='"+ UserInfo.SalemanCode +"' "
                        +"WHERE CANCEL_FLAG='N' ");

                int  insertResult = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_TYPE"
                        +"(PRINTER_TYPE ,  CREATE_DATE , USER_CREATE , "
                        +"LAST_UPDATE_DATE ,CANCEL_FLAG) Values("
                        +"'"+common.PRINTER_TYPE+"',  "
                        +"'"+_nowDate+"' , "
                        +"'"+ UserInfo.SalemanCode +"' , "
                        +"'"+_nowDate+"' , "
                        +"'N' ) ");
                LoginActivity.BindUsers();
                if(insertResult > 0){
                    String msg = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save";
                    String title = common.LANGUAGE_INFO.equals("LOCAL") ? "သတင်း အချက်အလက်"  : "Information";
                    HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
                }
            }
        });
    }
    /**
     * Changing the radio selection only sets common.PRINTER_TYPE in memory; the printer type save
     * is what stores it. A checked id other than the two known buttons leaves the type as it was.
     */
    private void rgPrinterTypesetOnCheckedChangeListener(RadioGroup rgs){
        rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
              switch (checkedId){
                  case R.id.rdoBluetooth:
                      common.PRINTER_TYPE="BT";
                      break;
                  case R.id.rdoNetwork:
                      common.PRINTER_TYPE="NETWORK";
                      break;
              }
            }
        });
    }
    @Override
    public void onBackPressed() {
        this.finish();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenuSetting:
                SaveMenuSetting(view);
                break;
            default:
                break;
        }
    }
    /**
     * Replaces the whole MAS_MENU_SETTING table with menuItems. It deletes every row and then
     * inserts one row per item through SaveGeneral with a four-placeholder statement. An empty
     * list skips both steps, so the stored rows stay. Exceptions are only printed, and no dialog
     * is shown for them.
     */
    private void SaveMenuSetting(final View v){
        try {
            if(menuItems.size() > 0)
            {
                LoginActivity.DAL.DeleteCmd("Delete From MAS_MENU_SETTING");
                LoginActivity.DAL.SaveGeneral("Insert Into MAS_MENU_SETTING(MENU,FLAG,USER_CREATE,CREATE_DATE) VALUES (?,?,?,?)",menuItems);

                String msg = common.LANGUAGE_INFO.equals("LOCAL") ? "အောင်မြင်စွာ သိမ်းပြီး" : "Successfully save";
                String title = common.LANGUAGE_INFO.equals("LOCAL") ?  "သတင်း အချက်အလက်"  : "Information";
                // Shown without checking any result from the delete or the insert; only a thrown
                // exception stops it.
                HomeFragment.alertnoiteminlist(msg, v.getContext(), title);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the menu list. When MAS_MENU_SETTING has no rows, it makes one General per
     * nav_drawer_items entry, with the title as the id and 0 as the name. Otherwise it takes the
     * stored rows from SelectGeneral. The adapter is then built over whichever list menuItems
     * holds at that point.
     */
    private void BindMenu(){
        menuItems.clear();
        // Yields the row count of the table; a count of zero or less means no menu setting has
        // been saved yet.
        int count = LoginActivity.DAL.SelectCmd_("Select Distinct Count(*) From MAS_MENU_SETTING");
        if(count<= 0){
            List<String> navMenuTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.nav_drawer_items)));
            if (navMenuTitles.size() > 0) {
                for (int i = 0; i < navMenuTitles.size(); i++) {
                    General item = new General();
                    item.set_id(navMenuTitles.get(i).toString());
                    // Every default entry starts with the text 0. These defaults reach the table
                    // only if the menu save button is pressed.
                    item.set_name("0");
                    menuItems.add(item);
                }
            }
        }else{
            // Assigns a new list to menuItems, so the list cleared above is dropped and later
            // edits go to the list read from the table.
            menuItems = LoginActivity.DAL.SelectGeneral("Select * From MAS_MENU_SETTING ");
        }

        menuSettingAdapter = new MenuSettingAdapter(context, R.layout.item_menu, menuItems);
        menuListView.setAdapter(menuSettingAdapter);
    }

    /**
     * Replaces the entry at index in whichever list menuItems currently holds, so the next
     * SaveMenuSetting stores the change. The index has to be within the list, or List.set throws
     * IndexOutOfBoundsException.
     */
    public static void updateListViewValue(int index, General info) {
        menuItems.set(index,info);
    }
}
