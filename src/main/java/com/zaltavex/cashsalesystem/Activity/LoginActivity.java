/*
 * Runs the login screen of a cash-sale app. On creation it loads server and database settings from
 * the local store into static fields of common, and it fetches them from a configuration host when
 * they are missing. It then picks a layout by language and pre-fills remembered credentials. The
 * login button checks the network, the user, the password and the app version against the server
 * database. LoginOk then records the user, stores or drops encoded credentials, refreshes the user
 * and organization tables, and shows an organization picker. Choosing an organization fills shared
 * static state and starts MainActivity or SyncActivity, depending on connectionStatus. init must
 * run before BindUser, the connection checks and Validate, because it creates the views and
 * _MSDBConnection.
 */
package com.zaltavex.cashsalesystem.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.DB.DataAccessLayer;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.List;

public class LoginActivity extends Activity {

    EditText usernameInput;
    EditText passwordInput;
    TextView clearSettingLink, settingLink, nameLabel;
    CheckBox rememberPasswordCheckBox;
    EditText carLicenceInput;
    /**
     * Static and set to this activity in onCreate. Toasts, dialogs and both data layers are built
     * on it, so it refers to the most recently created login screen.
     */
    static Context appContext;

    /**
     * Holds the last resolved address tried in IPSaveSetting. The address stays here after the
     * loop, and it becomes common.IP when the first configuration field is empty.
     */
    String serverAddress;
    /**
     * Mirrors the checkbox. BindUser sets it when stored credentials were found, and LoginOk reads
     * it to decide between saving and deleting the MAS_USER row.
     */
    boolean rememberPassword =  false;
    /**
     * Only ever assigned the literals "Y" or "N", by the two connection checks. LoginOk reads it
     * to choose the local or server role query and to choose the next screen.
     */
    String  connectionStatus ="Y";
    private  static OutputStream outputStream;
    private static BluetoothSocket btsocket;
    /**
     * Static local data layer. It is created in onCreate before BindConfig, because the static
     * Bind methods use it, and it is recreated at the start of LoginOk.
     */
    public static DataAccessLayer DAL;
    common commonSettings;
    /**
     * Created in init. The connection checks in onCreate and onResume, Validate and LoginOk all
     * depend on init having run first.
     */
    public static MSDBConnection _MSDBConnection;
    /**
     * Cleared in onCreate and set true after the first successful server check in onResume, so
     * later resumes skip the check.
     */
    public static  boolean _onResume;
    public int[] mColors;
    private int mColor = 0;
    /**
     * Created lazily by createProgressBar and then reused for every later sync run on this
     * activity.
     */
    private ProgressDialog progressDialog;

    /**
     * Passes each query to DAL.SelectConfigData with a tag, "IP" or "DB". Only rows with
     * CANCEL_FLAG 'N' count, because clearing and logging in mark old rows 'Y' instead of deleting
     * them.
     */
    public static void BindConfig(){
        String sql = "";
        sql = "Select  Distinct IP_ADDRESS,PORT From MAS_IP_CONFIG Where CANCEL_FLAG = 'N' ";
        DAL.SelectConfigData(sql,"IP");
        sql = "";
        sql = "Select Distinct DB_NAME, DB_UserName, DB_Password From MAS_DB_CONFIG Where CANCEL_FLAG = 'N'";
        DAL.SelectConfigData(sql,"DB");
        sql = "";
    }

    /**
     * Tagged "LANG". onCreate calls this before it reads common.LANGUAGE_INFO to choose between
     * the LOCAL layout and the default one.
     */
    private void BindLanguage(){
        String sql = "Select  Distinct LANGUAGE_NAME From MAS_LANGUAGE_CONFIG Where CANCEL_FLAG = 'N' ";
        DAL.SelectConfigData(sql,"LANG");
    }

    /**
     * Loads the active user configuration rows with the tag "USER", following the same pattern as
     * BindConfig.
     */
    public static void BindUsers(){
        String sql = "Select  Distinct USER_ID From MAS_USER_CONFIG Where CANCEL_FLAG = 'N' ";
        DAL.SelectConfigData(sql,"USER");
    }
    /**
     * Stores the outcome in connectionStatus as well as returning it. A later LoginOk therefore
     * knows whether the server was reachable at the last check.
     */
    private boolean CheckMSSQLConnection(){
       if (!this._MSDBConnection.checkConnection()) {
            connectionStatus ="N";
            return false;
       }else{
            connectionStatus ="Y";
           return true;
       }
    }
    /**
     * Runs the checks in order and stops at the first one that fails: the IP is empty, then the
     * database name is empty, then there is no device network, then the server cannot be reached.
     * Each failure shows its own toast. For example, with an IP set and DB_NAME empty, only the
     * database-name toast appears and neither connection is tried.
     */
    private boolean CheckNetWork(){
        if (common.IP.equals("") || common.IP.equals(null)){
            Toast toast = Toast.makeText(appContext, "There is no IP address. Please set up the IP address.", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        } else if (common.DB_NAME.equals("") || common.DB_NAME.equals(null)){
            Toast toast = Toast.makeText(appContext, "There is no database name. Please set up the database name.", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        } else {
             if (!CheckNetworkConnection()){
                 Toast toast = Toast.makeText(appContext, "There is no internet connection.", Toast.LENGTH_SHORT);
                 toast.show();
                 return false;
             }
            // Reached only when the device has a network, so this toast means the server itself
            // refused or timed out. It sets connectionStatus to "N".
            if (!CheckMSSQLConnection()){
                Toast toast = Toast.makeText(appContext, "Fail to connect the server.", Toast.LENGTH_LONG);
                toast.show();
                return  false;
           }
        }
        return  true;
    }
    /**
     * Returns true only when an active network exists, is connected and is available. With no
     * active network, connectionStatus is left unchanged. A connected but unavailable network sets
     * it to "N".
     */
    private boolean CheckNetworkConnection(){

        ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.isAvailable()) {
                connectionStatus = "Y";
                return true;
            }
            connectionStatus = "N";
        }
        return false;
    }

    /**
     * Shows a localized yes/no dialog. Yes removes the saved server, database, printer and user
     * settings, empties the in-memory connection fields and confirms with an information dialog.
     * No only dismisses.
     */
    private void ClearSavedSetting() {
        String lblok = "", lblcancel = "", lblmsg = "";
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            lblok = this.getResources().getString(R.string.btn_yes_mm);
            lblcancel = this.getResources().getString(R.string.btn_cancel_mm);
            lblmsg = this.getResources().getString(R.string.msgClearData_mm);

        } else {
            lblok = "Yes";
            lblcancel = "No";
            lblmsg = "Do you want to clear the saved setting?";
        }
        final Dialog dialog = new Dialog(appContext);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Question");

        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_no);
        btnCancel.setText(lblcancel);
        btnOk.setText(lblok);
        txt.setText(lblmsg);
        // The typeface comes from the assets fonts folder under FontInfo.default_font and is
        // applied to the text and both buttons.
        Typeface font = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + FontInfo.default_font);
        txt.setTypeface(font);
        btnOk.setTypeface(font);
        btnCancel.setTypeface(font);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // IP rows and the remembered login are deleted outright, while the printer, DB and
                // user configuration rows are only marked cancelled. BindConfig filters on
                // CANCEL_FLAG = 'N', so all of them are gone on the next load.
                DAL.DeleteCmd("DELETE FROM MAS_IP_CONFIG ");
                // The cancelled rows are stamped with UserInfo.POSDate, which init sets, and with
                // the current salesman code.
                DAL.UpdateCmd("UPDATE MAS_PRINTER_TYPE SET CANCEL_FLAG = 'Y' " + "," +
                            " LAST_UPDATE_DATE='" + UserInfo.POSDate + "'" +
                            " , LAST_USER_ID='" + UserInfo.SalemanCode + "'" +
                            " WHERE CANCEL_FLAG='N' ");
                DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y'"+
                            " , LAST_UPDATE_DATE='"+UserInfo.POSDate+"'"+
                            " , LAST_USER_ID='"+UserInfo.SalemanCode+"'"+
                            " WHERE STATUS='NETWORK' "+
                            " AND PRINTER_NAME = 'CASHIER' ");
                DAL.UpdateCmd("UPDATE MAS_DB_CONFIG SET CANCEL_FLAG = 'Y' " + "," +
                            " LAST_UPDATE_DATE='" + UserInfo.POSDate + "'" +
                            " , LAST_USER_ID='" + UserInfo.SalemanCode + "'" +
                            " WHERE CANCEL_FLAG='N' ");
                DAL.UpdateCmd("UPDATE MAS_USER_CONFIG SET CANCEL_FLAG = 'Y' " + "," +
                            " LAST_UPDATE_DATE='" + UserInfo.POSDate + "'" +
                            " , LAST_USER_ID='" + UserInfo.SalemanCode + "'" +
                            " WHERE CANCEL_FLAG='N' ");
                DAL.DeleteCmd("DELETE FROM MAS_USER ");
                    // These are set to the "" literal, which the identity comparisons in onCreate
                    // and btnLoginOkOnClick treat as empty. The next login therefore calls
                    // IPSaveSetting again.
                    common.IP = "";
                    common.PORT = "";
                    common.DB_NAME = "";
                    common.DB_USERNAME = "";
                    common.DB_PASSWORD = "";
                dialog.dismiss();
                String mag = "";
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        mag = LoginActivity.this.getResources().getString(R.string.msgClearedSuccessfully_mm);
                    } else {
                        mag = LoginActivity.this.getResources().getString(R.string.msgClearedSuccessfully);
                    }
                // v.getContext() is the dialog's context. The confirmation is shown after the
                // question dialog has been dismissed.
                alertnoiteminlist(mag,v.getContext(),"Information");
            }

        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
    /**
     * Only PERMISSION_REQUEST_CODE is handled. loadIMEI and mkFolder both use that code, so their
     * answers arrive here without being told apart.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if(grantResults.length > 0
                        && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    // The result of the request is not acted on.
                }
                return;
            }
        }
    }
    /**
     * Shared request code for both permission requests in this class.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Asks for READ_PHONE_STATE only when it is not granted and the system does not flag a
     * rationale. The method reads nothing itself, and the answer arrives asynchronously in
     * onRequestPermissionsResult.
     */
    public void loadIMEI() {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request it directly unless a rationale should be shown first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
            }
        }
    }
    /**
     * Creates a folder named el under the external storage's Android/data directory. For example,
     * el set to the package name yields that package's folder there.
     */
    public int mkFolder(String el) {
            int ret = 0; // 0: not done, 1: done, 2: already there

            String state = Environment.getExternalStorageState();
            // Any state other than mounted returns 0 before the file system is touched.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                Log.d("myAppName", "Error: external storage is unavailable");
                return ret;
            }
            else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // We can only read the media
                Log.d("myAppName", "Error: external storage is read only.");
                return ret;
            }

            // The permission request does not block. mkdir below runs whatever the answer will be,
            // and returns 0 if writing is still refused.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.d("myAppName", "permission:WRITE_EXTERNAL_STORAGE: NOT granted!");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_CODE);
                }
            }
            String root = Environment.getExternalStorageDirectory() + "/Android/data";

            final File myDir = new File(root, el);

            // mkdir creates only the last path element, so the Android/data directory must already
            // exist. An exception is printed and leaves the result at 0.
            if(!myDir.exists()) {
                try {
                    if(myDir.mkdir()) {
                        Log.d("myAppName", "Folder created:" + myDir.toString());
                        ret = 1;
                    }
                    else {
                        Log.d("myAppName", "Create folder fails:" + myDir.toString());
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // exists() is also true for a plain file with this name, and that case returns 2
                // as well.
                ret = 2;
            }

            return ret;
        }
    /**
     * Steps in order: remember the context, relax StrictMode, create DAL, load settings, clear
     * them once per process, refetch them if any are missing, load the language, set the layout,
     * bind views and the saved user, check the server, wire listeners and fonts, then schedule
     * folder creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        // permitAll lifts the rule against network access on the main thread. IPSaveSetting, the
        // server checks and the organization queries all run on the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        DAL = new DataAccessLayer(appContext);

        // The exception is rethrown, so a failure while loading settings still ends onCreate.
        try {
            BindConfig();
        } catch (Exception ex) {
            throw ex;
        }
        // FIRSTCLEAR is static. On the first onCreate in a process it is empty, so the values
        // BindConfig just loaded are wiped and the check below calls IPSaveSetting. Later
        // creations in the same process keep the loaded values.
        if (common.FIRSTCLEAR.equals("")) {
            common.IP = "";
            common.PORT = "";
            common.DB_NAME = "";
            common.DB_USERNAME = "";
            common.DB_PASSWORD = "";
            common.FIRSTCLEAR="Y";
        }
        // If any one of the five fields is empty, the whole set is fetched again from the
        // configuration host.
        if ((common.IP=="")||(common.PORT=="")||(common.DB_NAME=="")||(common.DB_USERNAME =="")||(common.DB_PASSWORD=="")) {
            IPSaveSetting();
        }
        // Starts the optional-update flag at "N". alertnoiteminlist_Update and Validate read and
        // write it later.
        common.ApkUpdFlag="N";
        common.PACKAGE_NAME=appContext.getPackageName();
        BindLanguage();

        // Both layouts must define every view id that init and the dialogs look up.
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            setContentView(R.layout.activity_login_mm);
        } else {
            setContentView(R.layout.activity_login);
        }
        // init must come before BindUser, which fills the inputs, and before the check below,
        // which uses _MSDBConnection.
        init();
        BindUser();
        _onResume = false;
        try {
            // Without an IP or database user, the server check is skipped and only a setup hint is
            // shown.
            if ((common.IP.equals(""))||(common.DB_USERNAME.equals(""))) {
                    Toast toast = Toast.makeText(appContext,"There is no internet connection, Please set up the IP or database configuration.", Toast.LENGTH_SHORT);
                        toast.show();
            } else {
                if (!this._MSDBConnection.checkConnection()){
                    Toast toast = Toast.makeText(appContext, "There is no internet connection.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } catch (Exception ex) {
            // Other exceptions are logged to ErrorLog under this screen's name and then rethrown.
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("LoginActivity", ex.getMessage().toString());
            throw ex;
        }
        txtSettingSetOnClickLinsener(settingLink);
        rememberPasswordCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberPassword = isChecked;
            }
        });
        // Resets the shared sync counter to 1 every time this screen is created.
        common.SYNC_COUNT = 1;
        clearSettingLink.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ClearSavedSetting();
            }
        });

        Typeface.createFromAsset(getAssets(),"Padauk-book.ttf");
        // Stored statically in FontInfo.TF_FONT so it can be reused outside this activity.
        FontInfo.TF_FONT = Typeface.createFromAsset(getAssets(), "fonts/" + FontInfo.default_font);
        Typeface Uniquefont = Typeface.createFromAsset(getAssets(),"ALGER.TTF");
        nameLabel.setTypeface(Uniquefont);
        // Folder creation is posted 4000 ms later on the main thread's Handler, so its permission
        // request appears after the login screen is shown.
        final Runnable r = new Runnable()
        {
            public void run()
            {
                mkFolder(appContext.getPackageName());
            }
        };
        android.os.Handler h = new Handler();
        h.postDelayed(r,4000);
    }
    /**
     * Doubles every single quote so the value stays inside a '...' SQL literal. For example,
     * O'Neil becomes O''Neil. A null argument returns null.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * String.matches requires the whole text to fit the pattern. For example, "1A" against
     * "[0-9A-F]+" gives true, and "1G" gives false.
     */
    private boolean OnlyHexInString(String text,String string) {
        boolean found = false;
        if (text.matches(string)){
            found = true;
        }
        return found;
    }

    // Looks up the configuration host, fetches the connection settings from it and saves them.
    private void IPSaveSetting() {
        // An empty config means nothing usable came back. Both the loop and the checks after it
        // test this value.
        String config = "";
        // The host name comes from common.Decode. Each of its resolved addresses is tried in turn.
        String hostname =  common.Decode("");
        try {
            for (int i = 0; i < InetAddress.getAllByName(hostname).length; i++) {
                // InetAddress.toString() gives the host name, a slash, then the literal address.
                // The decoded text is removed from it before the address is put into the request
                // URL.
                serverAddress = InetAddress.getAllByName(hostname)[i].toString();
                serverAddress = serverAddress.replace(common.Decode(""),"");
                DataRequest requestObject = new DataRequest();
                String ws_url = common.Decode("")+serverAddress+common.Decode("");
                // DataRequest.makeHttpRequest performs a GET with the tag "Config", and its result
                // becomes the configuration text.
                config = requestObject.makeHttpRequest(ws_url, "GET", "Config");
                // A non-empty reply moves i to the last index, so the loop's increment ends the
                // loop and serverAddress keeps the address that answered.
                if (config !="") {
                    i = InetAddress.getAllByName(hostname).length - 1;
                }
            }
            if (config.equals("")) {
                alertnoiteminlist("The system can't connect the server.",appContext,"");
            }
        } catch (UnknownHostException e) {
            // An unknown host is treated like an empty configuration below.
        }
        // This check also covers the case where the host name could not be resolved, because the
        // catch leaves config empty.
        if (config.equals("")) {
            alertnoiteminlist("The system can't connect the server",appContext,"");
        }
        if (!config.equals("")) {
            // Fields by position: 0 is the IP, 1 the port, 2 the database name, 3 the user and 4
            // the password, each passed through common.Decode. For example, a reply whose first
            // field is empty uses serverAddress as the IP. Fields after position 4 are ignored,
            // and fields that are absent leave the old values in place.
            String[] array = config.split(";");
            for (int i = 0; i < array.length; i++) {
                if (i == 0) {
                    if (array[i].equals("")) {
                        common.IP = serverAddress.toString();
                    } else {
                        common.IP = common.Decode(array[i]);
                    }

                }
                if (i == 1) {
                    common.PORT = common.Decode(array[i]);
                }
                if (i == 2) {
                    common.DB_NAME = common.Decode(array[i]);
                } else if (i == 3) {
                    common.DB_USERNAME = common.Decode(array[i]);
                } else if (i == 4) {
                    common.DB_PASSWORD = common.Decode(array[i]);
                }
            }

            // Runs only with a non-empty reply, so a failed fetch never overwrites the stored
            // settings.
            SaveConfig();
        }

    }



    /**
     * Replaces the contents of each configuration table with one row marked 'N'. The dates are
     * epoch milliseconds from System.currentTimeMillis(), and the creator is whatever
     * UserInfo.SalemanCode holds at that moment.
     */
    private void SaveConfig(){
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        long date = System.currentTimeMillis();
        DAL.UpdateCmd("DELETE FROM MAS_IP_CONFIG ");
            DAL.InsertCmd("Insert Into MAS_IP_CONFIG(IP_ADDRESS , PORT ,   CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) "
                + "Values('"+common.IP+"','"+common.PORT+"','" + date + "' , '"
                + UserInfo.SalemanCode + "' , " +
                "'" + date + "' , " +
                "'N' ) ");
        DAL.UpdateCmd("DELETE FROM MAS_DB_CONFIG ");
            DAL.InsertCmd("Insert Into MAS_DB_CONFIG(DB_Name , DB_UserName, DB_Password ,   CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) "
                + "Values('"+common.DB_NAME+"','"+common.DB_USERNAME+"', " +
                "'" + common.DB_PASSWORD + "' ,  '" + date + "' , " +
                "'" + UserInfo.SalemanCode + "' , '" + date + "' , " +
                "'N' ) ");
    }
    /**
     * Runs three SyncByOne checks off the UI thread behind a spinner. It then shows a toast with
     * the counts they returned.
     */
    private void SysnUser()
    {
        AsyncTask<String, String, String> update = new AsyncTask<String, String, String>() {
            int count = 0;
            String msg = "";
            @Override
            protected void onPreExecute() {
                createProgressBar();
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            protected String  doInBackground(String... params) {
                common.MODULE_NAME ="LoginActivity";
                    count = SyncByOne.CheckUserInfoHasNew();
                msg = String.valueOf(count);
                count = SyncByOne.CheckUserOrgHasNew();
                // A worked example with counts 3, 2 and 5. msg becomes "3", then "user rows =3
                // ,user org rows = 2". The last step wraps that again and appends ", user org rows
                // = 5 , OrgCode Info =5", because both of those parts read the final count.
                msg = "user rows =" + msg + " ,user org rows = " + String.valueOf(count);

                count = SyncByOne.CheckOrgCodeInfoHasNew();
                msg = "user rows =" + msg + " ,user org rows = " + String.valueOf(count)+" , OrgCode Info ="+String.valueOf(count);

                // The result is null. onPostExecute uses the msg field captured by this task
                // instead.
                return null;
            }



            @Override
            protected void onPostExecute(String result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);
                toast.show();
            }
        };

        update.execute();


    }

    /**
     * Static helper that shows a one-button dialog. The caption goes into the dialog's built-in
     * title view, android.R.id.title, and the message uses the default font. Any context works,
     * which is why anonymous listeners and other methods call it.
     */
    public static void alertnoiteminlist(String message,  Context context, String caption){

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_onebtn);
        TextView txt = (TextView)dialog.findViewById(R.id.txt_dia);
        Button btnOk = (Button)dialog.findViewById(R.id.btn_yes);
        TextView captiontv = (TextView)dialog.findViewById(android.R.id.title);
        txt.setText(message);
        captiontv.setText(caption);
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/" + FontInfo.default_font);
        txt.setTypeface(font);
        captiontv.setTypeface(font);
        btnOk.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Builds the spinner once for this activity and shows it at once. Later calls do nothing, and
     * callers show it again themselves.
     */
    private void createProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading...");
            progressDialog.setMessage("Download data, please wait ...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        }
    }
    /**
     * Sets UserInfo.POSDate to today as year-month-day with hyphens, binds the views and creates a
     * fresh server connection object. ClearSavedSetting stamps POSDate into the rows it cancels.
     */
    private void init() {
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        long date = System.currentTimeMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        UserInfo.POSDate = sdf.format(date);

        nameLabel = (TextView) findViewById(R.id.lblName);

        usernameInput = (EditText) findViewById(R.id.txtLoginUserName);

        passwordInput = (EditText) findViewById(R.id.txtLoginPassword);
        settingLink = (TextView) findViewById(R.id.txtSetting);
        clearSettingLink = (TextView) findViewById(R.id.txtClearSetting);
         carLicenceInput = (EditText) findViewById(R.id.edtCarLicence);

        commonSettings = new common();
        rememberPasswordCheckBox = (CheckBox) findViewById(R.id.chkRemenberPassword);
        // A new connection object is created on every init, which replaces the static one used by
        // the other methods.
        _MSDBConnection = new MSDBConnection();
    }

    private void txtSettingSetOnClickLinsener(TextView settingLink) {
        /* Opens the settings screen */
        settingLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // SettingActivity opens on top of this screen. Returning resumes this screen, and
                // onResume repeats the server check until one check succeeds.
                Intent intent = new Intent(LoginActivity.this, SettingActivity.class);
                LoginActivity.this.startActivity(intent);

            }
        });
    }

    /**
     * Reads the most recently updated MAS_USER row that is not cancelled; at most one row, because
     * of LIMIT 1. The literal third column ''aa only fills the third string of GeneralInfo. The
     * stored values pass through common.Decode before the inputs are filled.
     */
    public void BindUser() {

        String sql = "";
        sql = "Select USER_ID" +
                ", PASSWORD,''aa "+
                "From MAS_USER "+
                "Where (CANCEL_FLAG <>'Y' or CANCEL_FLAG = '' or CANCEL_FLAG is null) "+
                "Order By LAST_UPDATE_DATE Desc " +
                "LIMIT 1";
        GeneralInfo obj  = DAL.SelectCmd3(sql);

        // With no row, obj is null and rememberPassword keeps its current value.
        if (obj != null) {

            if (obj.getString1() != "" && !obj.getString2().equals("")) {
                usernameInput.setText(common.Decode(obj.getString1()));
                passwordInput.setText(common.Decode(obj.getString2()));
                // The checkbox listener fires here and sets rememberPassword too. The explicit
                // assignment matches it.
                rememberPasswordCheckBox.setChecked(true);
                rememberPassword = true;
            } else {
                rememberPassword = false;
            }
        }
    }
     /**
      * Records the login, stores or drops the remembered credentials and resolves the role. When
      * the server is reachable, it also reloads the user and organization tables. It then opens
      * the organization picker. Every failure inside is caught at the end and shown as an error
      * dialog.
      */
     public void LoginOk(){
        try {
            // A fresh DataAccessLayer replaces the static one on every login attempt.
            DAL = new DataAccessLayer(appContext);
            Time today = new Time(Time.getCurrentTimezone());

            today.setToNow();
            long date = System.currentTimeMillis();

            // The trimmed user name becomes the salesman code. It is stamped on the configuration
            // rows and used to filter the organization list.
            UserInfo.SalemanCode = usernameInput.getText().toString().trim();
            common.USERID_SETUP =  UserInfo.SalemanCode;

            // Previous active rows are marked 'Y' before the new 'N' row is inserted, so only the
            // new row remains active for BindUsers.
            DAL.UpdateCmd("UPDATE MAS_USER_CONFIG" +
                    " SET CANCEL_FLAG = 'Y'" +
                    " , LAST_UPDATE_DATE='" + date + "'" +
                    " , LAST_USER_ID='" + sqlLiteral(UserInfo.SalemanCode) + "'" +
                    " WHERE CANCEL_FLAG='N' ");
            DAL.InsertCmd("Insert Into MAS_USER_CONFIG(USER_ID ," +
                    " CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ," +
                    "CANCEL_FLAG) Values('" + sqlLiteral(usernameInput.getText().toString().trim()) + "'," +
                    " '" + date + "' , '" + sqlLiteral(UserInfo.SalemanCode) + "'" +
                    " , '" + date + "' , 'N' ) "
            );

            // The encoded values are read back with common.Decode by BindUser on the next start.
            // Emptying the table first keeps a single remembered login.
            if (rememberPassword) {

                String user = common.Encode(usernameInput.getText().toString().trim());
                String Pass = common.Encode(passwordInput.getText().toString().trim());
                DAL.DeleteCmd("Delete FROM MAS_USER ");
                DAL.InsertCmd("Insert Into MAS_USER(USER_ID, PASSWORD, CANCEL_FLAG , CREATE_DATE , LAST_USER_ID,LAST_UPDATE_DATE ) "
                        + " Values('" + user + "' , '" + Pass + "' , 'N' , '"
                        + common.GetCurrentDate("yyyy-MM-dd", 0) + "' "
                        + ", '" + user + "' , '" + common.GetCurrentDate("yyyy-MM-dd hh:mm:ss", 0)
                        + "'  )");
            } else {
                DAL.DeleteCmd("Delete FROM MAS_USER ");
            }
            // "N" means the last connection check failed, so the role comes from the local table.
            // Otherwise it comes from the server.
            if (connectionStatus.equals("N")) {
                try {
                    UserInfo.Role = DAL.SelectCmd("Select USER_ID From MAS_USER Where USER_CODE = '" + sqlLiteral(usernameInput.getText().toString().trim()) + "' ");
                } catch (Exception ex) {
                    alertnoiteminlist(ex.getMessage(), appContext, "Connection Error");
                }
            } else {
                try {
                    UserInfo.Role = _MSDBConnection.SelectCmd("Select USER_ID From MAS_USER Where USER_CODE = '" + sqlLiteral(usernameInput.getText().toString().trim()) + "' ");
                } catch (Exception ex) {
                    alertnoiteminlist(ex.getMessage(), appContext, "Connection Error");
                }
                // A role longer than 10 characters is cut to its first 5. For example, a
                // 12-character value keeps 5 characters, while a 10-character value is kept whole.
                if (UserInfo.Role.length() > 10) {
                    UserInfo.Role = UserInfo.Role.substring(0, 5);
                }
                UserInfo.SalemanCode = usernameInput.getText().toString().trim();
                // These local tables are emptied only on the online path, and the SyncByOne calls
                // that follow reload them.
                DAL.DeleteCmd("delete from FR_MAS_USER ");
                   SyncByOne.CheckUserOrgHasNew();
                DAL.DeleteCmd("delete from MAS_ORG ");
                   SyncByOne.CheckOrgCodeInfoHasNew();
            }

            // The picker blocks touches outside it and offers a search box, a code field and OK
            // and Cancel buttons.
            final Dialog dialog = new Dialog(appContext);
            dialog.setContentView(R.layout.dialog_orgcode);
            dialog.setTitle("Organization List...");
            Button btnOk = (Button) dialog.findViewById(R.id.btnOrgCodeOk);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnOrgCodeCancel);
            final ListView lvOrg = (ListView) dialog.findViewById(R.id.lvlOrgCode);

            final EditText txtOrgCode = (EditText) dialog.findViewById(R.id.txtSelectOrg);
            final EditText txtSearchName = (EditText) dialog.findViewById(R.id.txtSearchName);
            Button btnSearchData = (Button) dialog.findViewById(R.id.btnSearchData);

            dialog.setCanceledOnTouchOutside(false);
            final List<General> objList;
            // A non-empty salesman code filters the view by USER_ID. Otherwise the role is used as
            // USER_ID, and the search text adds a LIKE filter on ORG_NAME.
            if (!UserInfo.SalemanCode.equals("")) {
                if (txtSearchName.getText().toString().equals("")) {
                    objList = _MSDBConnection.SelectOrgData(
                            "Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    "  From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.SalemanCode) + "' " +
                                    " Order By ORG_CODE");
                } else {
                    objList = _MSDBConnection.SelectOrgData(
                            "Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    "  From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.SalemanCode) + "' and ORG_NAME like '%" + sqlLiteral(txtSearchName.getText().toString()) + "%' " +
                                    " Order By ORG_CODE");
                }
            } else {
                if (txtSearchName.getText().toString().equals("")) {
                    objList = _MSDBConnection.SelectOrgData(
                            "Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    "  From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.Role) + "' " +
                                    " Order By ORG_CODE");
                } else {
                    objList = _MSDBConnection.SelectOrgData(
                            "Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    "  From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.Role) + "' and ORG_NAME like '%" + sqlLiteral(txtSearchName.getText().toString()) + "%' " +
                                    "Order By ORG_CODE");
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle("Organization List");
            // Each General is shown with its toString() text in a simple one-line row.
            lvOrg.setAdapter(new ArrayAdapter<General>(LoginActivity.this, android.R.layout.simple_list_item_1, objList));

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();


            // Runs the query again with the current search text and replaces the adapter. It also
            // installs a new item listener bound to the new list, which replaces the one set
            // further below, so a click always indexes the list on screen.
            btnSearchData.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Quotes in the search text are doubled so they stay inside the SQL literal.
                    String searchName = txtSearchName.getText().toString().replace("'", "''");
                    List<General> objList = null;
                    if (!UserInfo.SalemanCode.toString().equals("")) {
                        if (!txtSearchName.getText().toString().equals("")) {
                            objList = _MSDBConnection.SelectOrgData("Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    " From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.SalemanCode) + "' and ORG_NAME like '%" + searchName + "%' " +
                                    " Order By ORG_CODE");
                        } else
                            objList = _MSDBConnection.SelectOrgData("Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    " From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.SalemanCode) + "' " +
                                    " Order By ORG_CODE");

                    } else {
                        if (!txtSearchName.getText().toString().equals("")) {
                            objList = _MSDBConnection.SelectOrgData("Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    " From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.Role) + "' and ORG_NAME like '%" + searchName + "%'"
                                    + " Order By ORG_CODE");
                        } else
                            objList = _MSDBConnection.SelectOrgData("Select ORG_CODE as [Org Code], ORG_NAME_ENG as [Shop Name] " +
                                    ",  GL_Branch , Company , Ref_Customer_Code,Ref_Move_Out_Org,Ref_Move_In_Org,Link_Server_Name,Address_URL,Video_URL,Stock_Control_Flag " +
                                    " From VW_MainLogin_Order Where USER_ID = '" + sqlLiteral(UserInfo.Role) + "'  Order By ORG_CODE");
                    }

                    // This final copy lets the new item listener capture the list that was just
                    // queried.
                    final List<General> orgs = objList;
                    lvOrg.setAdapter(new ArrayAdapter<General>(v.getContext(),
                            android.R.layout.simple_list_item_1, orgs));

                    lvOrg.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            // arg2 is the clicked position. The selected row's fields are copied
                            // into UserInfo and common statics.
                            UserInfo.OrgCode = orgs.get(arg2).get_id().toString();
                            txtOrgCode.setText(UserInfo.OrgCode);
                            common.GL_BRANCH = orgs.get(arg2).getGL_BRANCH().toString();
                            // The operation code is "OPRCD" followed by the branch. For example,
                            // branch 01 gives OPRCD01.
                            common.OPERATION_CODE = "OPRCD" + orgs.get(arg2).getGL_BRANCH().toString();
                            common.COMPANY_NAME = orgs.get(arg2).getCOMPANY().toString();
                            common.START_DATE = common.GetCurrentDate("dd/MM/yyyy kk:mm:ss", 0);
                            UserInfo.LINKSERVER = orgs.get(arg2).getLink_Server_Name().toString();
                            common.Ref_Move_In_Org = orgs.get(arg2).getRef_Move_In_Org().toString();
                            common.Ref_Move_Out_Org = orgs.get(arg2).getRef_Move_Out_Org().toString();
                            common.CUSTOMER_CODE = orgs.get(arg2).getCV_Code().toString();
                            common.ADDRESS_URL = orgs.get(arg2).getAddress_URL().toString();
                            common.VIDEO_URL = orgs.get(arg2).getVideo_URL().toString();
                            common.STOCK_CONTROL_FLAG = orgs.get(arg2).getStock_Control_Flag().toString();

                            // Each reference organization is looked up by its code as a one-item
                            // IN list, and the result is kept in MoveInOutInfo.
                            MoveInOutInfo.obj_MoveIn_Info = _MSDBConnection.SelectcmdMoveInOut(" select Org_Code,Org_Name_Eng,Org_Name_Loc from Mas_Org where Org_Code in ('"+common.Ref_Move_In_Org +"')");
                            MoveInOutInfo.obj_MoveOut_Info = _MSDBConnection.SelectcmdMoveInOut(" select Org_Code,Org_Name_Eng,Org_Name_Loc from Mas_Org where Org_Code in ('"+common.Ref_Move_Out_Org+"')");

                            GeneralInfo obj = new GeneralInfo();
                            // Options come from the local store. If there is no row, obj is null
                            // and the previous option values are kept.
                            obj = DAL.SelectCmd3("select OPEN_CASHDRAWER,AUTO_CUTTING,DISABLE_IMAGE from MAS_GENERAL_OPTION_SETTING ");
                            if (obj != null) {
                                common.OpenCashDrawer = obj.getString1();
                                common.PrintCutting = obj.getString2();
                                common.DisableImage = obj.getString3();
                            }

                            dialog.dismiss();
                            // This screen finishes before the next one starts, so pressing Back
                            // there does not return to the login screen.
                            LoginActivity.this.finish();
                            Intent intent;
                            // connectionStatus only ever holds the literals "Y" or "N", so this
                            // comparison matches exactly when the last check failed. That case
                            // opens MainActivity; the online case opens SyncActivity.
                            if (connectionStatus=="N") {
                                 intent = new Intent(LoginActivity.this, MainActivity.class);
                            }
                                else {
                                intent = new Intent(LoginActivity.this, SyncActivity.class);
                            }
                            LoginActivity.this.startActivity(intent);

                        }
                    });
                }
            });

            // Cancel only closes the picker, and the user stays on the login screen.
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            // OK accepts the code shown in the code field. Unlike a list click, it sets only
            // UserInfo.OrgCode; the other organization statics keep whatever they held.
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!txtOrgCode.getText().toString().equals("")) {
                        UserInfo.OrgCode = txtOrgCode.getText().toString().trim();
                        dialog.dismiss();
                        LoginActivity.this.finish();
                        Intent intent;
                        if (connectionStatus=="N") {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                        }
                        else {
                            intent = new Intent(LoginActivity.this, SyncActivity.class);
                        }
                        LoginActivity.this.startActivity(intent);

                    } else {
                        // An empty code shows a warning, a fixed localized text when LOCAL is
                        // chosen and English otherwise, and the picker stays open.
                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                            alertnoiteminlist("\u1006\u102d\u102f\u1004\u103a\u101b\u103d\u1031\u1038\u1015\u102b", appContext, "Warning");
                        } else {
                            alertnoiteminlist("Please select the organization code!", appContext, "Warning");
                        }
                    }
                }
            });

            // This first item listener is tied to the list from the initial query. A search
            // replaces it.
            lvOrg.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    UserInfo.OrgCode = objList.get(arg2).get_id().toString();
                    txtOrgCode.setText(UserInfo.OrgCode);
                    common.GL_BRANCH = objList.get(arg2).getGL_BRANCH().toString();
                    common.OPERATION_CODE = "OPRCD" + objList.get(arg2).getGL_BRANCH().toString();
                    common.COMPANY_NAME = objList.get(arg2).getCOMPANY().toString();
                    common.START_DATE = common.GetCurrentDate("dd/MM/yyyy kk:mm:ss", 0);
                    UserInfo.LINKSERVER = objList.get(arg2).getLink_Server_Name().toString();
                    common.Ref_Move_In_Org = objList.get(arg2).getRef_Move_In_Org().toString();
                    common.Ref_Move_Out_Org = objList.get(arg2).getRef_Move_Out_Org().toString();
                    common.CUSTOMER_CODE = objList.get(arg2).getCV_Code().toString();
                    common.ADDRESS_URL = objList.get(arg2).getAddress_URL().toString();
                    common.VIDEO_URL = objList.get(arg2).getVideo_URL().toString();
                    common.STOCK_CONTROL_FLAG = objList.get(arg2).getStock_Control_Flag().toString();

                    MoveInOutInfo.obj_MoveIn_Info = _MSDBConnection.SelectcmdMoveInOut(" select Org_Code,Org_Name_Eng,Org_Name_Loc from Mas_Org where Org_Code in ('"+common.Ref_Move_In_Org +"')");
                    MoveInOutInfo.obj_MoveOut_Info = _MSDBConnection.SelectcmdMoveInOut(" select Org_Code,Org_Name_Eng,Org_Name_Loc from Mas_Org where Org_Code in ('"+common.Ref_Move_Out_Org+"')");

                    GeneralInfo obj  = new GeneralInfo();
                    obj= DAL.SelectCmd3("select OPEN_CASHDRAWER,AUTO_CUTTING,DISABLE_IMAGE from MAS_GENERAL_OPTION_SETTING ");
                    if (obj!= null) {
                        common.OpenCashDrawer = obj.getString1();
                        common.PrintCutting = obj.getString2();
                        common.DisableImage = obj.getString3();
                    }
                    dialog.dismiss();
                    LoginActivity.this.finish();
                    Intent intent;
                    if (connectionStatus=="N") {
                         intent = new Intent(LoginActivity.this, MainActivity.class);
                    }
                    else intent = new Intent(LoginActivity.this, SyncActivity.class);

                    LoginActivity.this.startActivity(intent);

                }
            });

        } catch (Exception ex) {
            // Any exception during the login flow is shown to the user, and its full stack trace
            // is written to ErrorLog.
            alertnoiteminlist(ex.getMessage().toString(), appContext, "Error");
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("LoginActivity", Log.getStackTraceString(ex));
        }
    }

    /**
     * Shows a yes/no prompt for an optional update and returns at once. ApkUpdFlag is "N" until a
     * button is pressed. Either button sets it to "Y" and calls LoginOk, so in this case the login
     * continues from the dialog rather than from Validate.
     */
    public void alertnoiteminlist_Update(String message,  Context context, String caption){
        common.ApkUpdFlag ="N";
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt = (TextView)dialog.findViewById(R.id.txt_dia);
        Button btnOk = (Button)dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button)dialog.findViewById(R.id.btn_no);
        txt.setText(message);
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/" + FontInfo.default_font);
        txt.setTypeface(font);
        btnOk.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                final String appPackageName = v.getContext().getPackageName();
                try {
                    // Tries the store app's market URI first. If no activity handles it, the web
                    // address of the same listing is opened.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                common.ApkUpdFlag  ="Y";
                dialog.dismiss();
                LoginOk();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                common.ApkUpdFlag  ="Y";
                dialog.dismiss();
                LoginOk();
            }
        });
        // Touches outside do not close the dialog, so one of the two buttons must be pressed to
        // continue.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.isShowing();
    }


    /**
     * Has the View-parameter signature that an onClick attribute in a layout needs. It closes the
     * login screen.
     */
    public void btnLoginCancelOnClick(View view) {
        LoginActivity.this.finish();

    }

    /**
     * Accepts a licence only when the trimmed text is not empty, is exactly 6 characters and, once
     * uppercased, passes common.CheckString with the pattern .*[A-Z].*. For example, 1A1234 passes
     * and is saved, while 123456 fails the letter check.
     */
    public void btnSaveCarlicence(View view){
        String warning = "";
        boolean valid = true;
        if (carLicenceInput.getText().toString().trim().equals("")){
            warning = "Please fill the car licence number(eg.1A1234).";
            valid = false;
        }else{
            if (carLicenceInput.getText().toString().trim().length() != 6){
                warning = "Car licence's length should have the six (Char:+Digit).";
                valid = false;
            }else{
                if (!common.CheckString(carLicenceInput.getText().toString().trim().toUpperCase(),
                        ".*[A-Z].*")){
                        warning = "Car licence should contain at least one character.";
                    valid = false;
                }
            }
        }
        if (valid) {
            // The table is emptied before the insert, so it holds just the latest licence, with
            // CANCEL_FLAG 'N'.
            DAL.DeleteCmd("Delete FROM MAS_CARLICENCE");
            String carLicence = carLicenceInput.getText().toString().trim();
            String crDate = common.GetDate("yyyy-MM-dd HH:mm:ss", 0);
            String query = "Insert Into MAS_CARLICENCE(CAR_LICENCE , CANCEL_FLAG , CREATE_DATE )  " +
                    "VALUES(" +
                    "'" + carLicence + "' ," +
                    "'N' , " +
                    "'" + crDate + "' )";
            DAL.SaveData(query);
        } else {
           // Uses HomeFragment's alert helper to show the first failed rule as a warning.
           HomeFragment.alertnoiteminlist(warning,view.getContext(),"Warning");
           carLicenceInput.setFocusable(true);
        }
    }

    /**
     * If any connection field is empty, the settings are fetched first. LoginOk runs only when
     * Validate returns true.
     */
    public void btnLoginOkOnClick(View view) {
        if (common.IP =="" || common.PORT =="" || common.DB_NAME =="" || common.DB_USERNAME =="" || common.DB_PASSWORD == ""){
            IPSaveSetting();
        }
        if (this.Validate()) {
            LoginOk();
        }
    }

    /**
     * Checks in order: network, user name, password, whether the user exists, whether the password
     * matches, a required update and an optional update. It returns true only when the credentials
     * match and the optional-update check is passed. Every other path shows a dialog and returns
     * false.
     */
    private boolean Validate() {

        int versionCode ;
        // If the package lookup fails, version_name stays "0", so the version queries count every
        // newer row.
        String version_name ="0";
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            versionCode = packageInfo.versionCode;
            version_name =  String.valueOf(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String msg = "";
        if (!CheckNetWork()) {
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                msg = this.getResources().getString(R.string.msgInternet_mm);
                alertnoiteminlist(msg, appContext, "");
            } else {
                msg = this.getResources().getString(R.string.msgInternet);
                alertnoiteminlist(msg, appContext, "");
            }
            msg = "";
            return false;
        } else if (!passwordInput.getText().toString().trim().equals(null) || !passwordInput.getText().toString().trim().equals("")) {
            msg = common.PasswordEncription(passwordInput.getText().toString().trim());
        }

        // An empty user name shows a warning and falls through to the final return false.
        if (usernameInput.getText().toString().equals("") || usernameInput.getText().toString().equals(null)) {
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                msg = "";
                alertnoiteminlist(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
            } else {
                msg = "Please fill the user name.";
                alertnoiteminlist(msg, appContext, "Warning");
            }
        }

        else if (passwordInput.getText().toString().equals("") || passwordInput.getText().toString().equals(null)) {
            // An empty password also falls through to the final return false after its warning.
            passwordInput.setText("");
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                msg = "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b";
                alertnoiteminlist(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
            } else {
                msg = "Please fill the password.";
                alertnoiteminlist(msg, appContext, "Warning");
            }

        } else { // check the user against the database
            // Counts server users whose USER_CODE equals the trimmed name, which is bound to the ?
            // placeholder.
            int usercode = _MSDBConnection.CheckRecord_("Select Count(*) From MAS_USER Where USER_CODE = ?", usernameInput.getText().toString().trim(),"");

            if (usercode <= 0) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    msg = "\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101e\u1030 \u1019\u103e\u102c\u1038\u1014\u1031\u101e\u100a\u103a";
                    alertnoiteminlist(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    msg = "Invalid user name!";
                    alertnoiteminlist(msg, appContext, "Warning");
                }
                return false;
            } else {

                // The encrypted msg is bound as the password value, so the comparison is made
                // against its encrypted form.
                int password = _MSDBConnection.CheckRecord_("Select Count(*) From MAS_USER Where USER_CODE = ?  and PASSWORD =? ",usernameInput.getText().toString().trim(), msg);
                if (password > 0) {
                    // check mobile apk version

                    int iFlag = _MSDBConnection.CheckRecord_("select COUNT(*) from MAS_VERSION_CONTROL where VERSION_ID>"+version_name+" and SYSTEM_NAME='MiKiosk' and STATUS='R' and isnull(Cancel_Flag,'N')='N'","","");

                    if (iFlag > 0) {
                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                            msg = "play \u1005\u1010\u102d\u102f\u1038\u1000\u1014\u1031 system \u1000\u102d\u102f update \u101c\u102f\u1015\u103a\u1015\u102b\u104b";
                            alertnoiteminlist(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                        } else {
                            msg = "Please update the system from play store.";
                            alertnoiteminlist(msg, appContext, "Warning");
                        }
                        // Opens the store listing, reads the installed version again and then
                        // reaches the final return false, so login stops here.
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                        try {
                            packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                            versionCode = packageInfo.versionCode;
                            version_name =  String.valueOf(versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Same count, but for versions whose status is anything other than 'R'.
                        // These are offered in a dialog instead of opened directly.
                        iFlag = _MSDBConnection.CheckRecord_("select COUNT(*) from MAS_VERSION_CONTROL where VERSION_ID>"+version_name+" and SYSTEM_NAME='MiKiosk' and STATUS<>'R' and isnull(Cancel_Flag,'N')='N'","","");

                        if (iFlag>0){
                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                msg = "play \u1005\u1010\u102d\u102f\u1038\u1000\u1014\u1031 system \u1000\u102d\u102f update \u101c\u102f\u1015\u103a\u1015\u102b\u104b";
                                alertnoiteminlist_Update(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                            } else {
                                msg = "Please update the system from play store.";
                                alertnoiteminlist_Update(msg, appContext, "Warning");
                            }
                            // alertnoiteminlist_Update has just set the flag to "N", so false is
                            // returned here. Login goes on when the dialog's button calls LoginOk.
                            if (common.ApkUpdFlag.equals("Y")) {
                                return true;} else{ return false;}
                        }

                        return true;
                    }
                } else {
                    // A wrong password clears the field and the shared role and salesman code
                    // before the warning.
                    passwordInput.setText("");
                    UserInfo.Role = "";
                    UserInfo.SalemanCode = "";
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        msg = "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u1014\u1031\u101e\u100a\u103a";
                        alertnoiteminlist(msg, appContext, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    } else {
                        msg = "Invalid password!";
                        alertnoiteminlist(msg, appContext, "Warning");
                    }
                        return false;
                }
            }

        }
        // Reached after the empty-field warnings and after the required-update path; all of them
        // end as false.
        return false;
    }
    /**
     * Right after onCreate this runs again, because onCreate cleared _onResume. Until one server
     * check succeeds, each resume checks again and shows a toast on failure. An exception is
     * logged and rethrown.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (!_onResume) {
            try {
                if (!this._MSDBConnection.checkConnection()) {
                    Toast toast = Toast.makeText(appContext, "There is no internet connection.", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    _onResume =true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("LoginActivity", ex.getMessage().toString());
                throw ex;
            }

        }
    }
}
