/*
 * Lets the user view and change the point-of-sale configuration: printer type, Bluetooth or
 * network printers, server IP and port, database login, user ID, receipt options and the manual or
 * automatic document running number. onCreateView first loads printer type and printer rows from
 * the local DAL into the static fields of common, then binds the views, fills them from those
 * fields and attaches one click listener per save button. Every save handler reads its form
 * fields, writes through LoginActivity.DAL and updates common, so other screens see the new values
 * at once. Most config tables are saved by marking the active row cancelled (CANCEL_FLAG 'Y') and
 * inserting a new row with 'N', which keeps a single active row and the old rows as history.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OnCheckedChangeListener of the running-number radio group and the focus listener of
 * the prefix field; onCreateView registers both.
 */
public class SettingFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,View.OnFocusChangeListener {

    private Button btnBluetooth;
    private Button btnPsSave;
    private Button btnDsSave;
    private Button btnSQLSave;
    private Button btnUsSave;
    private Button btnSave_NPS;
    private Button btnSave_PType;
    private Button btnRunningSave;
    private Button btnSaveOption;
    /**
     * Filled when the Bluetooth button is pressed and read only inside that click handler.
     */
    BluetoothAdapter bluetoothAdapter;

    private EditText edtPrinterName;
    private EditText edtSetupPrinter_PS;
    private EditText edtIPAddress_DS;
    private EditText edtPort_DS;
    private EditText edtDataSource_SQL;
    private EditText edtLogin_SQL;
    private EditText edtPassword_SQL;
    private EditText edtUserID_US;
    private EditText edtRunningNo;
    private EditText edtPrefixRunningNo;
    private EditText edtCashier_NPS_IP;
    private EditText edtCashier_NPS_PORT;
    private EditText edtKitchen_NPS_IP;
    private EditText edtKitchen_NPS_PORT;

    private RadioGroup rgPrinterType;
    /**
     * Row holding the manual prefix and running number fields; init hides it and onCheckedChanged
     * shows it only while Manual is checked.
     */
    TableRow tbRunning;

    RadioButton rbDefaultRunning,rbManualRunning;
    Switch openCashDrawerSwitch,printCuttingSwitch,disableImageSwitch,cashierPrintOffSwitch,kitchenPrintOffSwitch;
    EditText kitchenPrintCountEdit,cashierPrintCountEdit;


    RadioGroup rgRunning;

    /**
     * Address and name picked in the paired-device dialog. The Bluetooth save button reads them,
     * and both being empty means nothing was picked.
     */
    String selectedPrinterAddress = "";
    String selectedPrinterName = "";

    /**
     * Clears the tabs HomeFragment left on the shared action bar so they do not show over the
     * settings screen.
     */
    public SettingFragment() {
        if (HomeFragment.actionBar != null)
            HomeFragment.actionBar.removeAllTabs();
    }
    /**
     * Loads the active printer rows for the current common.PRINTER_TYPE into common, so it must
     * run after BindPrinterType has set that type.
     */
    private void BindPrinterInfo() {
        String filter = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";

        // Bluetooth: one row is read as name, address, port (indices 0, 1, 2). A null port becomes
        // 0, and copies always print once with the cashier printer on.
        if (common.PRINTER_TYPE.equals("BT")) {
            filter = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";

            common.PRINTER_ADDRESS = "";
            Object[] obj = LoginActivity.DAL.Selectcmd2_("Select PRINTER_NAME , PRINTER_ADDRESS , PORT " +
                    "FROM MAS_PRINTER_CONFIG " + filter + "");

            if (obj != null && obj.length > 0) {
                common.PRINTER_ADDRESS = obj[1].toString();
                common.PRINTER_PORT = Integer.parseInt((obj[2] == null) ? "0" : obj[2].toString());
                common.CASHER_PRINTER_PCOUNT=1;
                common.CASHER_PRINTER_OFF=false;
            }
        } else {
            // Network: the address fields are reset first, so a printer with no active row ends up
            // empty and fillData leaves its field blank.
            common.PRINTER_ADDRESS = "";
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";

            List<GeneralInfo> infos = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo("Select PRINTER_NAME , PRINTER_ADDRESS , PORT" +
                    ",CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY" +
                    ",CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF " +
                    "FROM MAS_PRINTER_CONFIG " + filter);
            // A row named CASHIER fills the *_1 fields; every other name is taken as the kitchen
            // printer and fills the *_2 fields. PRINTER_ADDRESS keeps the address of the last row
            // seen. Frequency and off flag default to '1' and 'false' in SQL, so parseInt and
            // parseBoolean get a value even for older rows.
            if (infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    if(infos.get(i).getString1().toString().trim().equals("CASHIER")){
                        common.PRINTER_ADDRESS = infos.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = infos.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(infos.get(i).getString3().toString());
                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(infos.get(i).getString4().toString());
                        common.CASHER_PRINTER_OFF=Boolean.parseBoolean(infos.get(i).getString5().toString());

                    }else{
                        common.PRINTER_ADDRESS = infos.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_2 = infos.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(infos.get(i).getString3().toString());
                        common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(infos.get(i).getString4().toString());
                        common.KITCHEN_PRINTER_OFF=Boolean.parseBoolean(infos.get(i).getString5().toString());
                    }

                }
            }
        }
    }

    /**
     * Reads the active printer type ("BT" or "NETWORK") into common.PRINTER_TYPE and leaves it
     * empty when no active row exists; onCreateView treats empty as Bluetooth.
     */
    private void BindPrinterType() {
        common.PRINTER_TYPE = "";
        Object[] obj = LoginActivity.DAL.Selectcmd2_("Select PRINTER_TYPE  " +
                "FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG='N' ");

        if (obj != null && obj.length > 0) {
            common.PRINTER_TYPE = obj[0].toString();
        }
    }

    /**
     * Selects Manual or Default from the flag of the oldest active type-40 running row, which
     * fires onCheckedChanged, so it must run after the group listener is registered.
     */
    private void BindRunningFlag(){
        String flag= LoginActivity.DAL.SelectCmd("Select DISTINCT FLAG " +
                "From FR_DOCUMENT_RUNNING_MOBILE " +
                "Where DOCUMENT_TYPE ='40' AND CANCEL_FLAG ='N' ORDER BY LAST_UPDATE_DATE LIMIT 1 ");

        if(flag.equals("MANUAL")){
            rbManualRunning.setChecked(true);
            String carLicence=LoginActivity.DAL.SelectCmd("Select DISTINCT RUNNING_NO " +
                    "From FR_DOCUMENT_RUNNING_MOBILE " +
                    "Where DOCUMENT_TYPE ='40' AND CANCEL_FLAG ='N' ORDER BY LAST_UPDATE_DATE LIMIT 1 ");
            // A stored running number is the 6-character prefix followed by the number, e.g.
            // "1A1234000000001" splits into prefix "1A1234" and number "000000001".
            edtRunningNo.setText(carLicence.substring(6,carLicence.length()));
            edtPrefixRunningNo.setText(carLicence.substring(0,6));
        }else{
            rbDefaultRunning.setChecked(true);
        }
    }

    /**
     * Opens a dialog listing the paired Bluetooth devices. The chosen device's name goes into the
     * printer field and its address and name into the selected fields for the save button.
     */
    private void btnBluetoothSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (bluetoothAdapter == null) {
                        edtPrinterName.setText("No bluetooth adapter available");
                    }

                    // The enable request is only started here; the listing below runs at once and
                    // does not wait for the result.
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                    }

                    int l = 0;
                    // Names and devices share the same index, so the dialog's "which" position
                    // maps straight to the device in devicetype.
                    CharSequence[] deviceNames = new CharSequence[bluetoothAdapter.getBondedDevices().size()];
                    final BluetoothDevice[] devicetype = new BluetoothDevice[bluetoothAdapter.getBondedDevices().size()];

                    for (BluetoothDevice bt : bluetoothAdapter.getBondedDevices()) {
                        deviceNames[l] = bt.getName();
                        devicetype[l] = bt;
                        l += 1;
                    }

                    // Cleared before the dialog opens, so a dialog closed without a pick leaves
                    // both empty and the save button shows its warning.
                    selectedPrinterAddress = "";
                    selectedPrinterName = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Please select pair printer");
                    builder.setItems(deviceNames, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            edtPrinterName.setText(devicetype[which].getName());
                            selectedPrinterAddress = devicetype[which].getAddress().toString();
                            selectedPrinterName = devicetype[which].getName() == null ? "" : devicetype[which].getName();
                        }
                    });
                    builder.create().show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(e));
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(e));
                }
            }
        });

    }

    /**
     * Validates and saves the server IP and port. An IP still holding "*" is the masked value
     * written by fillData, so it is refused as a wrong address and the stored IP is kept.
     */
    private void btnDsSaveSetOnClickListenre(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String alertMessage="";
                String alertTitle="Warning";

                if (edtIPAddress_DS.getText().toString().equals("")) {

                   if( common.LANGUAGE_INFO.equals("LOCAL")) {
                       alertMessage= "အိုင်ပီလိပ်စာ ဖြည့်ပါ";
                       alertTitle="သတိပေးချက်";
                   }
                   else
                       alertMessage= "Please fill IP address";

                   HomeFragment.alertnoiteminlist
                          ( alertMessage,
                            v.getContext() ,alertTitle );
                }

                else if (edtPort_DS.getText().toString().equals("")) {
                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alertMessage= "၀င်ပေါက် ဖြည့်ပါ";
                        alertTitle="သတိပေးချက်";
                    }
                    else
                        alertMessage= "Please fill IP port";

                        HomeFragment.alertnoiteminlist
                                ( alertMessage,
                                        v.getContext() ,alertTitle );
                }

                else if (!edtIPAddress_DS.getText().toString().contains("*")) {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    // Timestamp as day/month/year then space-padded 24-hour hour, minute and
                    // second; the same format is used by every save in this class.
                    String formatDate = now.format("%d/%m/%Y %k:%M:%S");

                    common.IP = edtIPAddress_DS.getText().toString().trim();
                    common.PORT = edtPort_DS.getText().toString().trim();

                    // Cancels every active IP row before inserting, so only the new row stays
                    // active.
                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_IP_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");

                    int result = LoginActivity.DAL.InsertCmd("Insert Into MAS_IP_CONFIG(IP_ADDRESS , PORT ,   CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('" + common.IP + "','" + common.PORT + "','" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ) ");
                    // Reloads the saved configuration through LoginActivity after the insert; this
                    // runs whether or not the insert succeeded.
                    LoginActivity.BindConfig();
                    if (result > 0) {
                        String alert =" ";
                        String title="";
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert = "အောင်မြင်စွာ သိမ်းပြီး";
                            title="သတင်း အချက်အလက်";
                        }
                        else {
                            alert =" Successfully save";
                            title="Information";
                        }

                        HomeFragment.alertnoiteminlist
                                ( alert, v.getContext() ,title );


                    }
                } else {
                    String alert =" ";
                    String title="Warning";

                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert= "အိုင်ပီလိပ်စာ မှားယွင်းနေ";
                        title="သတိပေးချက်";
                    }else {
                        alert = "Wrong IP address";
                    }


                    HomeFragment.alertnoiteminlist
                            ( alert, v.getContext(),title );
                }

            }


        });
    }

    /**
     * Saves the printer picked in the Bluetooth dialog. Each branch sets alert and title, and one
     * shared alert call at the end shows them; a failed insert returns without any message.
     */
    private void btnPsSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
              String alert="";
              String title="";
                try {


                    if (selectedPrinterAddress.equals("") && selectedPrinterName.equals("")) {
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert = "ပုံနှိပ်စက် ရွေးပါ";
                            title="သတိပေးချက်";
                        }
                        else   {
                            alert = "Please select pair printer";
                            title="Warning";
                        }

                    } else {
                        Time now = new Time(Time.getCurrentTimezone());
                        now.setToNow();
                        String formatDate = now.format("%d/%m/%Y %k:%M:%S");


                        common.PRINTER_ADDRESS = selectedPrinterAddress;
                        common.PRINTER_NAME = selectedPrinterName;
                        // Cancels every BT printer row, whatever its current flag, before
                        // inserting the new active one.
                        LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE STATUS='BT' ");

                        int result = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS , PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('" + common.PRINTER_ADDRESS + "','" + common.PRINTER_NAME + "','BT' , '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ) ");
                        if (result > 0) {
                            if( common.LANGUAGE_INFO.equals("LOCAL")) {
                                alert = "အောင်မြင်စွာ သိမ်းပြီး";
                                title="သတင်း အချက်အလက်";
                            }
                            else   {
                                alert = " Informationfully save";
                                title="Information";
                            }


                       } else {
                            return;
                       }
                    }


                    HomeFragment.alertnoiteminlist
                            ( alert, v.getContext(),title);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    HomeFragment.alertnoiteminlist
                            (ex.getMessage().toString(), v.getContext(),"Error");
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * Default clears the local FR_DOCUMENT_RUNNING table, sets every mobile running row to AUTO
     * and asks SyncByOne to check for a new running number. Manual hands over to
     * saveRunningNumber.
     */
    private void btnRunningSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
              if(rbDefaultRunning.isChecked()){
                  LoginActivity.DAL.DeleteCmd("Delete From FR_DOCUMENT_RUNNING");
                  LoginActivity.DAL.UpdateCmd("update FR_DOCUMENT_RUNNING_MOBILE set Flag='AUTO' ");
                  SyncByOne CheckRN=new SyncByOne();
                  CheckRN.CheckRunningNumberHasNew();
                  HomeFragment.alertnoiteminlist
                          ("Successfully sync.", getContext(),"Information");
              }else{
                  saveRunningNumber();
              }
            }
        });
    }

    /**
     * Checks data source, login and password in that order and stops at the first problem, so only
     * one warning shows. A data source holding "*" is the "*****" mask from fillData and is
     * refused, which keeps the stored name from being overwritten by the mask.
     */
    private void btnSQLSaveSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            String alert="";
            String title="Warning";
                if (edtDataSource_SQL.getText().toString().equals(""))
                 {
                     if( common.LANGUAGE_INFO.equals("LOCAL")) {
                         alert = "ဒေတာဘေ့စ်  ဖြည့်ပါ";
                         title="သတိပေးချက်";
                     }
                     else
                         alert = "Please fill DataSource ";
                }
                else if (edtDataSource_SQL.getText().toString().contains("*")) {
                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "ဒေတာဘေ့စ် မှားယွင်းနေ";
                        title="သတိပေးချက်";
                    }
                    else
                           alert = "Wrong DataSource Name ";

                }
                else if (edtLogin_SQL.getText().toString().equals("")) {
                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "အသုံးပြုသူ အမည်  ဖြည့်ပါ";
                        title="သတိပေးချက်";
                    }
                    else
                        alert = "Please fill Login";
                }
                else if (edtPassword_SQL.getText().toString().equals("")) {
                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "စကားဝှက် ဖြည့်စွက်ပါ";
                        title="သတိပေးချက်";
                    }
                    else
                        alert = "Please fill Password";
                }
                else
                {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String formatDate = now.format("%d/%m/%Y %k:%M:%S");

                    // Values are trimmed before being stored in common and in the table; empty
                    // checks above ran on the untrimmed text, so a field of only spaces passes and
                    // is saved empty.
                    common.DB_NAME = edtDataSource_SQL.getText().toString().trim();
                    common.DB_PASSWORD = edtPassword_SQL.getText().toString().trim();
                    common.DB_USERNAME = edtLogin_SQL.getText().toString().trim();

                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_DB_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");

                    int result = LoginActivity.DAL.InsertCmd("Insert Into MAS_DB_CONFIG(DB_Name , DB_UserName, DB_Password ,   CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('" + common.DB_NAME + "','" + common.DB_USERNAME + "', '" + common.DB_PASSWORD + "' ,  '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ) ");
                    // Reloads config through LoginActivity right after the insert, before the
                    // result is checked.
                    LoginActivity.BindConfig();
                    if (result > 0) {
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert= "အောင်မြင်စွာ သိမ်းပြီး";
                            title="သတင်း အချက်အလက်";
                        }
                        else {
                            alert= "Successfully Save";
                            title="Information";
                        }
                    } else {
                        // A failed insert returns without an alert; the shared alert below is
                        // reached on validation failure or success only.
                        return;
                    }

                }

                HomeFragment.alertnoiteminlist
                        ( alert,
                                v.getContext(),title );

            }
        });
    }


    /**
     * Saves the three receipt options as "Y" or "N" flags with the sales code and POS date. common
     * is updated only when the insert reports success, so a failed save keeps the old flags in
     * memory.
     */
    private void btnSaveOptionSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String cashDrawerflag = "N";
                String cuttingFlag = "N";
                String disableImageFlag = "N";


                if (openCashDrawerSwitch.isChecked())
                    cashDrawerflag = "Y";

                if (printCuttingSwitch.isChecked())
                    cuttingFlag = "Y";
                if (disableImageSwitch.isChecked())
                    disableImageFlag = "Y";

                GeneralInfo gInfo = new GeneralInfo();
                gInfo.setString1(cashDrawerflag);
                gInfo.setString2(cuttingFlag);
                gInfo.setString3(disableImageFlag);
                gInfo.setString4(UserInfo.SalemanCode);
                gInfo.setString5(UserInfo.POSDate);


                // Five positional values in the order set on gInfo: cash drawer, cutting, disable
                // image, sales code, POS date.
                String sql = "insert into MAS_GENERAL_OPTION_SETTING values(?,?,?,?,?)";
                int result = LoginActivity.DAL.SaveGeneralOption(sql, gInfo);

                if (result > 0) {
                    common.OpenCashDrawer = cashDrawerflag;
                    common.PrintCutting = cuttingFlag;
                    common.DisableImage = disableImageFlag;

                    String alert="";
                    String title="";

                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "အောင်မြင်စွာ သိမ်းပြီး";
                        title="သတင်း အချက်အလက်";
                    }
                    else {
                        alert = "Successfully save";
                        title="Information";
                    }


                    HomeFragment.alertnoiteminlist
                            ( alert, getContext(),title );


                }


            }
        });
    }

    /**
     * Saves the cashier and kitchen network printers. Checks run in order and the first failure
     * shows an alert and returns: both IPs empty, either IP holding "*", either print count empty,
     * then each count outside 1 to 9. For example a cashier count of 0 or 10 is refused, 3 is
     * accepted.
     */
    private void btnSave_NPSSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {
                    if (edtCashier_NPS_IP.getText().toString().equals("") && edtKitchen_NPS_IP.getText().toString().equals("") ) {

                        String alert="";
                        String title="Warning";

                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert= "ဒေတာဘေ့စ်  ဖြည့်ပါ";
                            title="သတိပေးချက်";
                        }
                        else
                            alert= "Please fill DataSource ";

                        HomeFragment.alertnoiteminlist
                                (alert,v.getContext(),title);

                        return;
                    }
                    else if (edtCashier_NPS_IP.getText().toString().contains("*") ) {
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            String  alert= "လိပ်စာ မှားယွင်းနေ";
                            String    title="သတိပေးချက်";
                            HomeFragment.alertnoiteminlist
                                    (alert,v.getContext(),title);
                        }
                        else {
                            String  alert=   "Wrong IP Address";
                            String   title="Warning";
                            HomeFragment.alertnoiteminlist
                                    (alert,v.getContext(),title);
                        }

                        return;
                    }
                    else if (edtKitchen_NPS_IP.getText().toString().contains("*") ) {
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        String    alert= "လိပ်စာ မှားယွင်းနေ";
                        String  title="သတိပေးချက်";
                            HomeFragment.alertnoiteminlist
                                    (alert,v.getContext(),title);
                        }
                        else {
                          String    alert=   "Wrong IP Address";
                          String  title="Warning";
                            HomeFragment.alertnoiteminlist
                                    (alert,v.getContext(),title);
                        }

                        return;
                    }else if (kitchenPrintCountEdit.getText().toString().equals("")|| cashierPrintCountEdit.getText().toString().equals("")){

                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            HomeFragment.alertnoiteminlist
                                    ("ဂဏန်း မှားယွင်းနေ",
                                            v.getContext() ,"သတိပေးချက်" );




                        }
                        else
                            HomeFragment.alertnoiteminlist
                                    ("Invalid number",
                                            v.getContext() ,"Warning" );

                        return;



                    }else if(Integer.valueOf(cashierPrintCountEdit.getText().toString())<=0 || Integer.valueOf(cashierPrintCountEdit.getText().toString())>9){

                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            HomeFragment.alertnoiteminlist
                                    ("ဂဏန်း မှားယွင်းနေ",
                                            v.getContext() ,"သတိပေးချက်" );




                        }
                        else
                            HomeFragment.alertnoiteminlist
                                    ("Invalid number",
                                            v.getContext() ,"Warning" );

                        return;



                    }else if(Integer.valueOf(kitchenPrintCountEdit.getText().toString())<=0  || Integer.valueOf(kitchenPrintCountEdit.getText().toString())>9){

                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            HomeFragment.alertnoiteminlist
                                    ("ဂဏန်း မှားယွင်းနေ",
                                            v.getContext() ,"သတိပေးချက်" );




                        }
                        else
                            HomeFragment.alertnoiteminlist
                                    ("Invalid number",
                                            v.getContext() ,"Warning" );

                        return;



                    }

                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String formatDate = now.format("%d/%m/%Y %k:%M:%S");

                    // Stays 0 when neither block runs; if both run it ends up holding the cashier
                    // insert's result, so the message below reflects the last insert.
                    int result=0;
                    //         kitchen
                    if (!edtKitchen_NPS_IP.getText().toString().equals("")) {
                        common.NETWORK_PRINTER_IP_2 = edtKitchen_NPS_IP.getText().toString();
                        if (!edtKitchen_NPS_PORT.getText().toString().equals(""))
                            common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(edtKitchen_NPS_PORT.getText().toString().trim());

                        LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE STATUS='NETWORK'  AND PRINTER_NAME = 'KITCHEN' ");

                        // The off switch is written as the text 'true' or 'false', which
                        // BindPrinterInfo reads back with Boolean.parseBoolean.
                        boolean isValue=kitchenPrintOffSwitch.isChecked();


                        // The print count is placed in the SQL without quotes; the checks above
                        // have already held it to 1 to 9.
                        result = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS,PORT , PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG,PRINT_FREQUENCY,PRINT_OFF) Values('" + common.NETWORK_PRINTER_IP_2 + "','" + common.NETWORK_PRINTER_PORT_2 + "','KITCHEN','NETWORK' , '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ," + kitchenPrintCountEdit.getText().toString().trim()+",'" + isValue  + "') ");
                    }
                    //casher
                    if (!edtCashier_NPS_IP.getText().toString().equals("")) {
                        common.NETWORK_PRINTER_IP_1 = edtCashier_NPS_IP.getText().toString();
                        if (!edtCashier_NPS_PORT.getText().toString().equals(""))
                            common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(edtCashier_NPS_PORT.getText().toString().trim());

                        LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE STATUS='NETWORK'  AND PRINTER_NAME = 'CASHIER' ");


                        boolean isValue=false;
                        if(cashierPrintOffSwitch.isChecked())
                            isValue=true;


                        result =  LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_CONFIG(PRINTER_ADDRESS,PORT , PRINTER_NAME , STATUS , CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG,PRINT_FREQUENCY,PRINT_OFF) Values('" + common.NETWORK_PRINTER_IP_1 + "','" + common.NETWORK_PRINTER_PORT_1 + "','CASHIER','NETWORK' , '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ," + cashierPrintCountEdit.getText().toString().trim()+",'" + isValue  + "') ");

                    }

                    if (result > 0) {

                        String alert=" ";
                        String title="";
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert= "အောင်မြင်စွာ သိမ်းပြီး";
                            title="သတင်း အချက်အလက်";
                        }
                        else {
                            alert= " Successfully save";
                            title="Information";

                        }


                        HomeFragment.alertnoiteminlist
                                (alert,v.getContext(),title);

                    }else{
                        String alert;
                        String title="Warning";
                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert= "သိမ်းဆည်းမှု မအောင်မြင်ပါ";
                            title="သတိပေးချက်";

                        }
                        else
                            alert= "Fail save Data";




                        HomeFragment.alertnoiteminlist
                                (alert,v.getContext(),title);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    ErrorLog.WriteErrorLog("SettingFragment", Log.getStackTraceString(ex));
                    HomeFragment.alertnoiteminlist
                            (ex.getMessage().toString(),v.getContext(),"Error");
                }
            }
        });
    }
    /**
     * Saves the type chosen on the radio group, already held in common.PRINTER_TYPE by its
     * listener. It cancels the active type row and inserts the new one; no success message shows
     * if the insert fails.
     */
    private void btnSave_PTypeSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Time now = new Time(Time.getCurrentTimezone());
                now.setToNow();
                String formatDate = now.format("%d/%m/%Y %k:%M:%S");

                LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_TYPE SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");

                int result = LoginActivity.DAL.InsertCmd("Insert Into MAS_PRINTER_TYPE(PRINTER_TYPE ,  CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('" + common.PRINTER_TYPE + "',  '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ) ");
                LoginActivity.BindUsers();
                if (result > 0) {
                    String alert="";
                    String title="";

                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "အောင်မြင်စွာ သိမ်းပြီး";
                        title="သတင်း အချက်အလက်";
                    }
                    else {
                        alert = "Successfully save";
                        title="Information";
                    }


                    HomeFragment.alertnoiteminlist
                            (alert,v.getContext(),title);

                }

            }
        });
    }

    /**
     * Saves the setup user ID. The "*" check refuses the "*****" mask written by fillData, so an
     * untouched field is not saved as the ID.
     */
    private void btnSave_USSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String alert="";
                // Starts as the LOCAL-language warning title; each branch below overwrites it for
                // its own language.
                String title="သတိပေးချက်";
                if (edtUserID_US.getText().toString().equals("")){
                    if( common.LANGUAGE_INFO.equals("LOCAL")) {
                        alert = "အသုံးပြုသူ အမည်  ဖြည့်ပါ";
                        title="သတိပေးချက်";
                    }
                    else {
                        alert = "Please fill User ID";
                        title="Warning";
                    }


                }else if (edtUserID_US.getText().toString().contains("*") ){

                    if( common.LANGUAGE_INFO.equals("LOCAL")){
                        alert=  "အသုံးပြုသူ အမည် မှားယွင်းနေ";
                        title="သတိပေးချက်";
                    }else{
                        alert=  "Wrong User Name ";
                        title="Warning";
                    }


                }
                else {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String formatDate = now.format("%d/%m/%Y %k:%M:%S");
                    LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + formatDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");
                    int result = LoginActivity.DAL.InsertCmd("Insert Into MAS_USER_CONFIG(USER_ID , CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('" + edtUserID_US.getText().toString().trim() + "', '" + formatDate + "' , '" + UserInfo.SalemanCode + "' , '" + formatDate + "' , 'N' ) ");

                    // Re-reads the active user IDs through SelectConfigData under the "USER" key
                    // right after the insert.
                    LoginActivity.DAL.SelectConfigData("Select  Distinct USER_ID  From MAS_USER_CONFIG Where CANCEL_FLAG = 'N' ", "USER");

                    if (result > 0) {


                        if( common.LANGUAGE_INFO.equals("LOCAL")) {
                            alert= "အောင်မြင်စွာ သိမ်းပြီး";
                            title="သတင်း အချက်အလက်";
                        }
                        else {
                            alert= "Successfully save";
                            title="Information";
                        }



                    } else {
                        return;
                    }

                }
                HomeFragment.alertnoiteminlist
                        ( alert,
                                v.getContext(),title );

            }
        });
    }

    /**
     * Asks the _MSDBConnection side for the number part of running numbers with the typed prefix.
     * SUBSTRING from position 7 drops the 6-character prefix and the rest is cast to bigint, e.g.
     * "1A1234000000123" gives 123.
     */
    private String checkRunningNumber() {
        String runningPrefix="";
        String lastRunningNo="";

        runningPrefix = edtPrefixRunningNo.getText().toString().trim();
        String sql = "Select Distinct (CAST(SUBSTRING(RUNNING_NO,7,15) AS bigint)) " +
                "From FR_DOCUMENT_RUNNING_MOBILE " +
                " Where SETTING_NO='"+runningPrefix+"' " +
                "and DOCUMENT_TYPE ='40' AND SUB_DOCUMENT_TYPE='XXXXX'";
        lastRunningNo = LoginActivity._MSDBConnection.SelectCmd(sql);
        return lastRunningNo;
    }

    /**
     * Same lookup against the local DAL, written with SUBSTR; onFocusChange tries this first and
     * falls back to checkRunningNumber only when it returns "".
     */
    private String checkRunningNumberLocal() {
        String runningPrefix="";
        String lastRunningNo="";

        runningPrefix = edtPrefixRunningNo.getText().toString().trim();
        String sql = "Select Distinct (CAST(SUBSTR(RUNNING_NO,7,15) AS bigint)) " +
                "From FR_DOCUMENT_RUNNING_MOBILE " +
                " Where SETTING_NO='"+runningPrefix+"' " +
                "and DOCUMENT_TYPE ='40' AND SUB_DOCUMENT_TYPE='XXXXX'";
        lastRunningNo = LoginActivity.DAL.SelectCmd(sql);
        return lastRunningNo;
    }

    private void fillData() {
        if (!common.IP.equals("")) {
            String hiddenIP="";
            try {
                hiddenIP = common.IP.substring(0, common.IP.length() - 2);
            }catch (Exception e){
                // too short to mask, keep it empty
            }
            // Replaces each digit 0 to 9 with "*" and leaves dots and other characters as they
            // are.
            for (int a = 0; a <= 9; a++)
                hiddenIP = hiddenIP.replace(String.valueOf(a), "*");


            edtIPAddress_DS.setText(hiddenIP + common.IP.substring(common.IP.length() - 2));
        }

        if (!common.DB_NAME.equals("")) {
            edtDataSource_SQL.setText("*****");
        }

        if (!common.USERID_SETUP.equals("")) {
            edtUserID_US.setText("*****");
        }

        if (!common.NETWORK_PRINTER_IP_1.equals("")) {
            edtCashier_NPS_IP.setText(common.NETWORK_PRINTER_IP_1);
        }
        if (!common.NETWORK_PRINTER_IP_2.equals("")) {
            edtKitchen_NPS_IP.setText(common.NETWORK_PRINTER_IP_2);
        }
        if (common.NETWORK_PRINTER_PORT_1 > 0) {
            edtCashier_NPS_PORT.setText(String.valueOf(common.NETWORK_PRINTER_PORT_1));
        }
        if (common.NETWORK_PRINTER_PORT_2 > 0) {
            edtKitchen_NPS_PORT.setText(String.valueOf(common.NETWORK_PRINTER_PORT_2));
        }

        // Counts and ports of 0 or less are left blank, so a printer never loaded shows empty
        // fields rather than 0.
        if (common.CASHER_PRINTER_PCOUNT > 0) {
            cashierPrintCountEdit.setText(String.valueOf(common.CASHER_PRINTER_PCOUNT));
        }

        if (common.KITCHEN_PRINTER_PCOUNT > 0) {
            kitchenPrintCountEdit.setText(String.valueOf(common.KITCHEN_PRINTER_PCOUNT));
        }


        if (common.CASHER_PRINTER_OFF) {
            cashierPrintOffSwitch.setChecked(true);
        } else {
            cashierPrintOffSwitch.setChecked(false);
        }

        if (common.KITCHEN_PRINTER_OFF) {
            kitchenPrintOffSwitch.setChecked(true);
        } else {
            kitchenPrintOffSwitch.setChecked(false);
        }

    }

    /**
     * Binds every view from the inflated layout and hides the manual running row. It ends with
     * fillData, so the common fields it reads must already be loaded by BindPrinterType and
     * BindPrinterInfo.
     */
    private void init(View v) {

        btnBluetooth = (Button) v.findViewById(R.id.btnBluetooth_PS);
        btnPsSave = (Button) v.findViewById(R.id.btnSave_PS);
        btnDsSave = (Button) v.findViewById(R.id.btnSave_DS);
        btnSQLSave = (Button) v.findViewById(R.id.btnSave_SQL);
        btnUsSave = (Button) v.findViewById(R.id.btnSave_US);
        btnSave_NPS = (Button) v.findViewById(R.id.btnSave_NPS);
        btnSave_PType = (Button) v.findViewById(R.id.btnSave_PType);
        btnRunningSave = (Button) v.findViewById(R.id.btnRunningSave);
        btnSaveOption=(Button)v.findViewById(R.id.btnSaveOption);

        edtPrinterName = (EditText) v.findViewById(R.id.edtPrinterName_PS);
        edtSetupPrinter_PS = (EditText) v.findViewById(R.id.edtSetupPrinter_PS);
        edtIPAddress_DS = (EditText) v.findViewById(R.id.edtIPAddress_DS);
        edtPort_DS = (EditText) v.findViewById(R.id.edtPort_DS);
        edtDataSource_SQL = (EditText) v.findViewById(R.id.edtDataSource_SQL);
        edtLogin_SQL = (EditText) v.findViewById(R.id.edtLogin_SQL);
        edtPassword_SQL = (EditText) v.findViewById(R.id.edtPassword_SQL);
        edtUserID_US = (EditText) v.findViewById(R.id.edtUserID_US);

        edtCashier_NPS_IP=(EditText)v.findViewById(R.id.edtCashier_NPS_IP);
        edtCashier_NPS_PORT=(EditText)v.findViewById(R.id.edtCashier_NPS_PORT);
        edtKitchen_NPS_IP=(EditText)v.findViewById(R.id.edtKitchen_NPS_IP);
        edtKitchen_NPS_PORT=(EditText)v.findViewById(R.id.edtKitchen_NPS_PORT);

        rgPrinterType = (RadioGroup) v.findViewById(R.id.rgPrinterType);
        edtUserID_US = (EditText) v.findViewById(R.id.edtUserID_US);

        edtRunningNo = (EditText) v.findViewById(R.id.edtRunningNo);
        edtPrefixRunningNo = (EditText) v.findViewById(R.id.edtPrefixRunningNo);

        rgRunning = (RadioGroup) v.findViewById(R.id.rgRunning);
        rbDefaultRunning = (RadioButton) v.findViewById(R.id.rdoDefault);
        rbManualRunning = (RadioButton) v.findViewById(R.id.rdoManual);

        tbRunning = (TableRow) v.findViewById(R.id.tbRunning);
        tbRunning.setVisibility(View.GONE);

        openCashDrawerSwitch = (Switch) v.findViewById(R.id.swtOpenCashDrawer);
        printCuttingSwitch = (Switch) v.findViewById(R.id.swtPrintCutting);
        disableImageSwitch = (Switch) v.findViewById(R.id.swtDisableImage);

        kitchenPrintCountEdit=(EditText) v.findViewById(R.id.edtKitchen_NPS_PCount);
        cashierPrintCountEdit=(EditText) v.findViewById(R.id.edtCashier_NPS_PCount);
        cashierPrintOffSwitch=(Switch) v.findViewById(R.id.swtCasherPrintOff);
        kitchenPrintOffSwitch=(Switch) v.findViewById(R.id.swtKitchenPrintOff);

        fillData();


    }


    /**
     * Only changes common.PRINTER_TYPE in memory; the choice is written to the table when the
     * printer type save button is pressed.
     */
    private void rgPrinterTypesetOnCheckedChangeListener(RadioGroup rgPrinterType) {
        rgPrinterType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdoBluetooth:
                        common.PRINTER_TYPE = "BT";
                        break;
                    case R.id.rdoNetwork:
                        common.PRINTER_TYPE = "NETWORK";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Saves a manual running number. With a non-empty prefix it asks the _MSDBConnection side
     * whether a cash header already uses prefix plus number for this org and warns when the count
     * is not "0". Otherwise it builds one type-40 MANUAL row, deletes existing type-40 rows from
     * both running tables and inserts the new one.
     */
    private void saveRunningNumber() {
        String alert="";
        String sb="";

        if (edtPrefixRunningNo.getText().toString().equals("")) {


            HomeFragment.alertnoiteminlist
                    ("Please fill the prefix running.",
                            getContext(),"Warning");
            return;
        }

        int yearly = 1;
        List<DocumentRunning> runnings = new ArrayList<DocumentRunning>();
        // The document number checked is prefix and running number joined, e.g. "1A1234" and
        // "000000001" give "1A1234000000001".
        String sql1 = "select count(*) from FR_TRN_CASH_HEADER where Org_Code='" + UserInfo.OrgCode + "' and Document_No = '" + (edtPrefixRunningNo.getText().toString().trim() + edtRunningNo.getText().toString().trim()) + "' ";
        sb = LoginActivity._MSDBConnection.SelectCmd(sql1);


        if(common.LANGUAGE_INFO.equals("LOCAL") && edtPrefixRunningNo.getText().length()!=8 ){
            return;
        }else if(edtPrefixRunningNo.getText().length()!=6){
            return;

        }else if (!sb.equals("0")) {
            sb = "Duplicate Running No";
            HomeFragment.alertnoiteminlist
                    (sb, getContext(),"Warning");
            return;
        } else {

            DocumentRunning runNum = new DocumentRunning();
            // The year stored on the running row is the highest closed year plus one.
            String sqlGetYear = "Select MAX(Y)+1 FROM Yearly_Closing WHERE " +
                    "OrgCode= '" + UserInfo.OrgCode + "'  AND CloseFlag='Y' ";
            yearly = LoginActivity.DAL.SelectCmd2_(sqlGetYear);


            runNum.setORG_CODE(UserInfo.OrgCode);
            runNum.setDOCUMENT_TYPE("40");
            runNum.setSUB_DOCUMENT_TYPE("XXXXX");
            runNum.setRUNNING_NO(edtPrefixRunningNo.getText().toString().trim() + edtRunningNo.getText().toString().trim());
            runNum.setSETTING_NO(edtPrefixRunningNo.getText().toString().trim());
            runNum.setY(String.valueOf(yearly));
            runNum.setLAST_UPDATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss", 0));
            runNum.setCANCEL_FLAG("N");
            runNum.setFLAG("MANUAL");
            runnings.add(runNum);

            if (runnings.size() > 0) {


                // Counts come first so the deletes run only when rows exist; together they leave
                // the new MANUAL row as the only type-40 running entry.
                int total = LoginActivity.DAL.SelectCmd2_("Select Count(*) From FR_DOCUMENT_RUNNING Where DOCUMENT_TYPE ='40' ");
                if (total > 0)
                    LoginActivity.DAL.DeleteCmd("Delete From FR_DOCUMENT_RUNNING Where DOCUMENT_TYPE ='40' ");

                total = LoginActivity.DAL.SelectCmd2_("Select Count(*) From FR_DOCUMENT_RUNNING_MOBILE Where DOCUMENT_TYPE ='40' ");
                if (total > 0)
                    LoginActivity.DAL.DeleteCmd("Delete From FR_DOCUMENT_RUNNING_MOBILE Where DOCUMENT_TYPE ='40' ");
                SyncQueryInfo query = new SyncQueryInfo();
                LoginActivity.DAL.SaveDocumentRunning(query.insertDocumentRunningManual, runnings);

                if(common.LANGUAGE_INFO.equals("LOCAL")) {
                    sb= "အောင်မြင်စွာ သိမ်းပြီး";
                    alert ="သတင်း အချက်အလက်";

                }else {
                    sb= "Successfully save";
                    alert="Information";
                }

                HomeFragment.alertnoiteminlist
                        ( sb, getContext(),alert );

            }
        }
    }

    /**
     * Asks whether to use a running number already found for the typed prefix. Yes puts that
     * number into the running number field and No just closes the dialog; a touch outside also
     * closes it.
     */
    private void showComfirmDialog(String num) {
        String bt="";
        String bt1="";
        String bt2="";

        if(common.LANGUAGE_INFO.equals("LOCAL")){
             bt= "ကောင်းပြီ";
             bt1= "မလုပ်တော့";
             bt2= "ပိတ်မှာ သေချာပါသလား ?";
        }else {
            bt= "Yes";
            bt1= "No";
            bt2= "Car licence is already exist. Do you want to use this number?";

        }

        final String existNumber = num;
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Question");

        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo=(Button) dialog.findViewById(R.id.btn_no);
        btnNo.setText(bt1);
        dialogButton.setText(bt);

        text.setText(bt2);
        // if button is clicked, close the custom dialog
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                String carLicence = "";
                if (!existNumber.equals(""))
                    carLicence = existNumber;
                edtRunningNo.setText(carLicence);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Checks the manual running fields: prefix non-empty, exactly 6 characters with at least one
     * letter, running number non-empty, exactly 9 digits. For example "1A1234" and "000000001"
     * pass, while "123456" fails the letter check. On the first failure it shows an alert, marks
     * that field focusable and returns false.
     */
    private boolean validateRunning(View v) {
        // validate running number
        View focus=null;
        if (edtPrefixRunningNo.getText().toString().trim().equals("") ){


            HomeFragment.alertnoiteminlist
                    ( "Please fill car licence number(eg.1A1234).",
                            v.getContext(),  "Warning");
            focus=edtPrefixRunningNo;
        }
        else if (edtPrefixRunningNo.getText().toString().trim().length() != 6 ){

            HomeFragment.alertnoiteminlist
                    ( "Car licence length should have 6 (Char:+Digit).",
                            v.getContext(),  "Warning");
            focus=edtPrefixRunningNo;
        }
        else if(!common.CheckString(edtPrefixRunningNo.getText().toString().trim().toUpperCase(), ".*[A-Z].*")){



            HomeFragment.alertnoiteminlist
                    ( "Car licence should contain at least one character.",
                            v.getContext(),  "Warning");
            focus=edtPrefixRunningNo;

        }else if(edtRunningNo.getText().toString().trim().equals("")){


            HomeFragment.alertnoiteminlist
                    ("Please fill Running No.",
                            v.getContext(), "Warning");
            focus=edtRunningNo;

        }else if( edtRunningNo.getText().toString().trim().length() != 9   ){

            HomeFragment.alertnoiteminlist
                    ( "Running number length should have 9 digit.",
                            v.getContext(), "Warning");
            focus=edtRunningNo;

        }else if(!common.CheckString(edtRunningNo.getText().toString().trim().toUpperCase(), "^[0-9]*$")){


            HomeFragment.alertnoiteminlist
                    ("Please Running number should be digit ",
                            v.getContext(), "Warning");
            focus=edtRunningNo;

        }
        else{

            return true;
        }

        if(focus!=null)
            focus.setFocusable(true);

        return false;
    }

    /**
     * Listener for the running group. Default hides the manual row; Manual loads the oldest active
     * type-40 running number, splits it into a 6-character prefix and the rest, and shows the row.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdoDefault:

                tbRunning.setVisibility(View.GONE);
                break;
            case R.id.rdoManual:
                String carLicence=LoginActivity.DAL.SelectCmd("Select DISTINCT RUNNING_NO " +
                        "From FR_DOCUMENT_RUNNING_MOBILE " +
                        "Where DOCUMENT_TYPE ='40' AND CANCEL_FLAG ='N' ORDER BY LAST_UPDATE_DATE LIMIT 1 ");
                // With no stored running number the fields keep whatever they held before.
                if(!carLicence.equals("")) {
                    edtRunningNo.setText(carLicence.substring(6,carLicence.length()));
                    edtPrefixRunningNo.setText(carLicence.substring(0,6));
                }

                tbRunning.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the LOCAL or default layout, loads printer type then printer rows (the second query
     * filters on the type the first sets), binds and fills views, selects the printer type radio
     * and wires every listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {




        View view = inflater.inflate(common.LANGUAGE_INFO.equals("LOCAL")?R.layout.fragment_setting_mm :R.layout.fragment_setting, container, false);


        BindPrinterType();
        BindPrinterInfo();
        init(view);
        // An empty type, meaning no active row, is treated as Bluetooth and written back to
        // common, so the radio group and later saves agree.
        if(common.PRINTER_TYPE.equals("BT") || common.PRINTER_TYPE.equals("")){
            common.PRINTER_TYPE="BT";
            rgPrinterType.check(R.id.rdoBluetooth);
        }else if(common.PRINTER_TYPE.equals("NETWORK")) {
            common.PRINTER_TYPE="NETWORK";
            rgPrinterType.check(R.id.rdoNetwork);
        }

        btnBluetoothSetOnClickListener(btnBluetooth);
        btnPsSaveSetOnClickListener(btnPsSave);
        btnDsSaveSetOnClickListenre(btnDsSave);
        btnSQLSaveSetOnClickListener(btnSQLSave);
        btnSave_USSetOnClickListener(btnUsSave);
        btnSave_NPSSetOnClickListener(btnSave_NPS);
        rgPrinterTypesetOnCheckedChangeListener(rgPrinterType);
        btnSave_PTypeSetOnClickListener(btnSave_PType);
        btnSaveOptionSetOnClickListener(btnSaveOption);
        btnRunningSaveSetOnClickListener(btnRunningSave);



        // Registered before BindRunningFlag at the end, so the radio check made there fires
        // onCheckedChanged and the manual row's visibility matches the stored flag.
        rgRunning.setOnCheckedChangeListener(this);
        edtPrefixRunningNo.setOnFocusChangeListener(this);

        getActivity().getApplicationContext();
        LoginActivity.DAL.AlterPrinter();

        if (!common.PRINTER_ADDRESS.equals("")) {
            edtSetupPrinter_PS.setText(common.PRINTER_NAME);
        }

        GeneralInfo info=new GeneralInfo();
       info= LoginActivity.DAL.SelectCmd3("select OPEN_CASHDRAWER,AUTO_CUTTING,DISABLE_IMAGE from MAS_GENERAL_OPTION_SETTING ");
        // With no option row, common keeps its earlier flags and the switches below reflect those.
        if(info!=null){
            common.OpenCashDrawer=info.getString1();
            common.PrintCutting=info.getString2();
            common.DisableImage=info.getString3();
        }
        if (common.OpenCashDrawer.toString().equals("Y"))
            openCashDrawerSwitch.setChecked(true);
        else
            openCashDrawerSwitch.setChecked(false);

        if (common.PrintCutting.toString().equals("Y"))
            printCuttingSwitch.setChecked(true);
        else
        printCuttingSwitch.setChecked(false);


        if (common.DisableImage.toString().equals("Y"))
            disableImageSwitch.setChecked(true);
        else
           disableImageSwitch.setChecked(false);


        BindRunningFlag();
        return view;
    }

    /**
     * When the prefix field loses focus, looks up the last running number for that prefix, locally
     * first and then through checkRunningNumber, and offers it through the confirm dialog if one
     * is found.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId()==R.id.edtPrefixRunningNo){
            if (hasFocus) {

            } else {
                String runningNumber = checkRunningNumberLocal();
                if(runningNumber.equals(""))
                    runningNumber=checkRunningNumber();
                if (!runningNumber.equals(""))
                    showComfirmDialog(runningNumber);
            }
        }
    }
}
