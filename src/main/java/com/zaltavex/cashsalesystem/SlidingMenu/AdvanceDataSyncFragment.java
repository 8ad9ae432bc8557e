/*
 * Shows a screen of eighteen sync buttons. Each button, after a configuration and connectivity
 * check, runs one SyncByOne operation on a background AsyncTask and reports the resulting int.
 * onCreateView inflates one of two layouts, binds the buttons in init, then attaches one listener
 * per button. Every listener takes the same path: _validate on the UI thread, then onPreExecute
 * shows the shared progressDialog, doInBackground stores the SyncByOne result in the task's
 * syncResult, and onPostExecute dismisses the dialog, reports the value and calls
 * AllDataSyncFragment.BindHistory. The progressDialog field and the static SyncByOne lists are
 * state shared by all handlers.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;

/**
 * Fragment that starts single-table syncs on demand. Each handler builds a fresh anonymous
 * AsyncTask, so two buttons pressed in turn can run two tasks that share one progressDialog.
 */
public class AdvanceDataSyncFragment extends Fragment {

    /**
     * Application context taken in onCreateView and used for Toasts and the connectivity service.
     * It is not tied to the hosting activity, so it cannot be used to build the dialog.
     */
    Context context;

    /**
     * Built lazily by createProgressBar and never set back to null. Every later sync reuses this
     * same dialog, which onPostExecute only dismisses.
     */
    ProgressDialog progressDialog;

    /**
     * Button fields are filled by init from the inflated layout. Whichever layout is chosen must
     * contain all eighteen ids, or the matching field is null and wiring its listener fails.
     */
    Button cashSaleInfoButton;
    Button stockOnhandButton;
    Button productCodeButton;
    Button productGroupButton;
    Button productPriceButton;
    Button customerButton;
    Button orgCodeButton;
    Button documentRunningButton;
    Button promotionHeaderButton;
    Button promotionDetailButton;
    Button vatButton;
    Button yearlyClosingButton;
    Button documentRunningUploadButton;
    Button userInfoButton;
    Button userLoginOrgButton;
    Button send2OrButton;
    Button vendorButton;
    Button discountButton;

    /**
     * Inflates the layout, keeps the context, binds the buttons and wires one click listener per
     * button. The order is required: init must run before the setters, because each setter
     * dereferences the Button it is given.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView ;

                // LANGUAGE_INFO equal to "LOCAL" selects the _mm layout. Any other value,
                // including an empty string, selects the default layout. If LANGUAGE_INFO is null,
                // the equals call throws.
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    rootView = inflater.inflate(R.layout.fragment_syncadvancedata_mm, container, false);
                } else {
                    rootView = inflater.inflate(R.layout.fragment_syncadvancedata, container, false);
                }

        // getActivity is non-null while onCreateView runs, so the application context can be taken
        // here before any button is clickable.
        context = getActivity().getApplicationContext();

        init(rootView);

        // Each setter installs an independent listener. The order of these calls does not affect
        // behaviour, because no listener reads another's state except the shared progressDialog.
        btnCashSaleInfoSetOnClickListener(cashSaleInfoButton);
        btnStockOnhandSetOnClickListener(stockOnhandButton);
        btnProductCodeSetOnClickListener(productCodeButton);
        btnProductGroupSetOnClickListener(productGroupButton);
        btnProductPriceSetOnClickListener(productPriceButton);
        btnOrgCodeSetOnClickListener(orgCodeButton);
        btnVatSetOnClickListener(vatButton);
        btnDocumentRunningSetOnClickListener(documentRunningButton);
        btnPromotionHSetOnClickListener(promotionHeaderButton);
        btnPromotionDSetOnClickListener(promotionDetailButton);
        btnCustomerSetOnClickListener(customerButton);
        btnYearlyClosingDataInfoSetOnClickListener(yearlyClosingButton);
        btnDocumentRunningUploadSetOnClickListener(documentRunningUploadButton);
        btnUserInfoSetOnClickListener(userInfoButton);
        btnUserLoginOrgSetOnClickListener(userLoginOrgButton);
        btnSend2OrSetOnClickListener(send2OrButton);
        btnVendorSetOnClickListener(vendorButton);
        btnDiscountSetOnClickListener(discountButton);

        return rootView;
    }

    /**
     * Adds no items of its own and defers to the Fragment default. Three handlers toggle
     * setHasOptionsMenu so that the menu is hidden while their sync runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu,inflater);
    }


    /**
     * Reports whether an active network exists, is connected and is available. _validate uses it
     * as the step before probing the database server.
     */
    private boolean CheckNetworkConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. The null test
        // therefore comes first and short-circuits the other two checks.
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    /**
     * Checks preconditions in a fixed order: IP, then DB_NAME, then device network, then the
     * server connection. It stops at the first failure and shows exactly one Toast explaining it.
     * It returns true only if all four pass, and it runs synchronously on the UI thread inside
     * each click handler.
     */
    private boolean _validate() {

        boolean valid = true;

        // An empty IP fails here before DB_NAME or the network is looked at. For example, IP ""
        // with DB_NAME "" shows only the IP message.
        if (common.IP.equals("") || common.IP.equals(null)) {

            Toast.makeText(context, "There is no IP address. Please set up the IP address.", Toast.LENGTH_SHORT).show();

            valid = false;

        }
        else if (common.DB_NAME.equals("") || common.DB_NAME.equals(null)) {

            Toast.makeText(context, "There is no database name. Please set up the database name.", Toast.LENGTH_SHORT).show();

            valid = false;
        }
        else {

            // The server probe is reached only when the device has a usable network. This avoids
            // calling checkConnection while offline and lets the offline case get its own message.
            if (this.CheckNetworkConnection()) {


                // Uses the static connection object held by LoginActivity. A false result is
                // reported as a bad IP address and setting, even though the address passed the
                // empty check above.
                if (LoginActivity._MSDBConnection.checkConnection()) {
                    valid = true;
                }
                else{
                    Toast.makeText(context, "Invalid IP Address. Please check the server IP Address and setting.", Toast.LENGTH_LONG).show();

                    valid = false;
                }

            } else {

                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

                valid = false;
            }
        }

        return valid;

    }

    /**
     * Uploads cash sale data. The Toast reads the sizes of the static header and detail lists that
     * SyncByOne fills, so those lists must still be populated when onPostExecute runs.
     */
    private void btnCashSaleInfoSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records this fragment's name in the shared common.MODULE_NAME before the sync
                // starts. This is done only by the cash sale, stock on hand and document running
                // upload handlers.
                common.MODULE_NAME  = "AdvanceDataSyncFragment";

                // Hides the options menu before validation. onPostExecute turns it back on once
                // the task has finished.
                setHasOptionsMenu(false);

                if (_validate()) {


                    // The task's work is a single SyncByOne call. String type parameters are used
                    // only so that doInBackground can return null; the real result travels in the
                    // syncResult field.
                    new AsyncTask<String, String,  String>(){
                        // Written on the background thread and read in onPostExecute. AsyncTask
                        // makes the doInBackground writes visible to onPostExecute on the UI
                        // thread.
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            // Runs on the UI thread. On the first sync, createProgressBar builds
                            // and already shows the dialog, so the isShowing test avoids a second
                            // show. On later syncs the dialog exists but is dismissed, so it is
                            // shown here.
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            // Only the count is returned. The row lists that the Toast reads are
                            // left in SyncByOne's static fields.
                            syncResult = SyncByOne.SynCashSaleInfo();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            // progressDialog is always built in onPreExecute, so this null test
                            // passes whenever the task ran normally.
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // Any positive count is treated as success and reported using the list
                            // sizes rather than syncResult. Zero or a negative value shows the
                            // no-data message.
                            if(syncResult > 0){

                                // For example, 3 header rows and 7 detail rows give "Header table
                                // rows are 3 and Detail table rows are 7". The text depends only
                                // on the lists, whatever positive value syncResult holds.
                                Toast.makeText(context, "Sync Successfully. Header table rows are " + SyncByOne._CashSaleListHInfo_TDSF.size() + " and Detail table rows are " + SyncByOne._CashSaleListDInfo_TDSF.size(), Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(context, "There are no data to upload the transaction", Toast.LENGTH_LONG).show();
                            }


                            setHasOptionsMenu(true);

                            // The clear calls must follow the Toast, which reads the sizes.
                            // Clearing here also stops the next cash sale sync from counting rows
                            // left over from this one.
                            SyncByOne._CashSaleListHInfo_TDSF.clear();
                            SyncByOne._CashSaleListDInfo_TDSF.clear();

                            // A static call, so it runs whether or not the history screen is
                            // currently shown. Every handler ends its onPostExecute with this
                            // call.
                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Checks for customer updates and shows the raw count, so a result of 0 still shows "Sync
     * Customer Data = 0". This handler does not change the options menu or MODULE_NAME.
     */
    private void btnCustomerSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            // No try block here. Any exception thrown by the call propagates out
                            // of doInBackground instead of leaving syncResult at 0.
                            syncResult = SyncByOne.CheckCustomerInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Customer Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Same flow as the customer handler, driven by CheckDiscountHasNew. The returned int is shown
     * without interpretation.
     */
    private void btnDiscountSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckDiscountHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Discount Info = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Downloads running-number data through CheckRunningNumberHasNew and shows the count as
     * returned. The separate upload button handles the other direction.
     */
    private void btnDocumentRunningSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckRunningNumberHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Running Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Calls SyncByOne.SyncDocumentRunningUpload and reports its result code: 1 uploaded, 0 nothing
     * to upload, 2 failed.
     */
    private void btnDocumentRunningUploadSetOnClickListener(Button btn) {
        // The only handler that catches SQLException specifically. A thrown exception is logged
        // and reported through the 0 branch.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the shared module name before the sync, as the cash sale and stock handlers
                // do.
                common.MODULE_NAME  = "AdvanceDataSyncFragment";

                setHasOptionsMenu(false);

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            // SyncDocumentRunningUpload returns 0 (nothing to upload), 1 (uploaded)
                            // or 2 (failed); an exception leaves syncResult at 0.
                            try {
                                syncResult = SyncByOne.SyncDocumentRunningUpload();

                            } catch (SQLException e) {
                                e.printStackTrace();
                                // The stack trace goes both to standard error and to ErrorLog
                                // under this fragment's name.
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",Log.getStackTraceString(e));
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // A value other than 0, 1 or 2 matches no branch and shows no Toast,
                            // though the menu and history are still refreshed. In the success
                            // branch the message prints syncResult itself, so it always reads 1.
                            if(syncResult == 1){

                                Toast.makeText(context, "Successfully download. Running table rows are " + syncResult, Toast.LENGTH_LONG).show();

                            }else if(syncResult == 0){

                                Toast.makeText(context, "There are no data to upload transaction", Toast.LENGTH_LONG).show();

                            }else if(syncResult == 2){

                                Toast.makeText(context, "Fail sync data, please try again.", Toast.LENGTH_LONG).show();
                            }

                            setHasOptionsMenu(true);

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches org code data and reports the count. Validation failure simply leaves the click
     * without effect beyond the Toast from _validate.
     */
    private void btnOrgCodeSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckOrgCodeInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Org Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches product data. Unlike the other count handlers, it shows a Toast only for a positive
     * result.
     */
    private void btnProductCodeSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckProductInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // A result of 0 or less shows nothing, so the user sees only the
                            // progress dialog close.
                            if (syncResult > 0) {

                                Toast.makeText(context, "Sync Product Data = " + syncResult, Toast.LENGTH_LONG).show();

                            }

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches product group data and always shows the returned count, including 0.
     */
    private void btnProductGroupSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckProductGroupInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Product Group Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches product price data and always shows the returned count.
     */
    private void btnProductPriceSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckProductPriceInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Product Price Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches promotion detail rows. It is independent of the header handler; nothing here
     * enforces that headers are synced first.
     */
    private void btnPromotionDSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckPromotionDetailHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Promotion Detail Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches promotion header rows and shows the count, following the same dialog and history
     * steps as the other handlers.
     */
    private void btnPromotionHSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckPromotionHeaderHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Promotion Header Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Uploads stock on hand. It catches any Exception, wider than the upload handler's
     * SQLException, so a failure of any kind leaves syncResult at 0.
     */
    private void btnStockOnhandSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                common.MODULE_NAME  = "AdvanceDataSyncFragment";

                setHasOptionsMenu(false);


                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            // After an exception, syncResult is still 0, so onPostExecute shows
                            // the no-data message rather than the failure message.
                            try {
                                syncResult = SyncByOne.SyncStockOnhandInfo();

                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",Log.getStackTraceString(e));
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            // syncResult is the number of stock rows: 1 or more shows the row count,
                            // 0 shows the no-data message. The menu is restored, the list cleared
                            // and the history rebound on every outcome.
                            if(syncResult >= 1){

                                // The count shown comes from the size of
                                // SyncByOne._ListCashSaleListInfo_OH, not from syncResult. That
                                // list must still be filled at this point.
                                Toast.makeText(context, "Sync Successfully. Stock Onhand table rows are " + SyncByOne._ListCashSaleListInfo_OH.size(), Toast.LENGTH_LONG).show();

                            }else if(syncResult == 0){

                                Toast.makeText(context, "There are no data to upload the transaction.", Toast.LENGTH_LONG).show();

                            }else if(syncResult == 2){
                                Toast.makeText(context, "Fail sync data, please try again.", Toast.LENGTH_LONG).show();
                            }


                            setHasOptionsMenu(true);

                            // Must follow the Toast above, which reads this list's size.
                            SyncByOne._ListCashSaleListInfo_OH.clear();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches user records through CheckUserInfoHasNew and shows the count as returned.
     */
    private void btnUserInfoSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckUserInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync UserInfo = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches user login org data and shows the count as returned.
     */
    private void btnUserLoginOrgSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckUserOrgHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync User Login OrgCode = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Calls CheckSend2OrHasNew and shows its result. The flow is identical to the other count
     * handlers.
     */
    private void btnSend2OrSetOnClickListener(Button btn){
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckSend2OrHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Send2Or = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });

    }

    /**
     * Fetches vendor data and shows the returned count.
     */
    private void btnVendorSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckVendorHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Vendor Info = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();


                }
            }

        });

    }

    /**
     * Fetches VAT data and shows the returned count.
     */
    private void btnVatSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckVatInfoHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Vat Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }

    /**
     * Fetches yearly closing data and shows the returned count, then refreshes the history like
     * every other handler.
     */
    private void btnYearlyClosingDataInfoSetOnClickListener(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (_validate()) {

                    new AsyncTask<String, String,  String>(){
                        int syncResult = 0;

                        @Override
                        protected void onPreExecute(){
                            createProgressBar();
                            if(!progressDialog.isShowing()){
                                progressDialog.show();
                            }
                        }

                        @Override
                        protected String doInBackground(String... params) {

                            syncResult = SyncByOne.CheckYearlyClosingHasNew();

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s){
                            if(progressDialog != null){
                                progressDialog.dismiss();
                            }

                            Toast.makeText(context, "Sync Yearly Closing Data = " + syncResult, Toast.LENGTH_LONG).show();

                            AllDataSyncFragment.BindHistory();
                        }
                    }.execute();

                }
            }

        });
    }


    /**
     * Builds the shared dialog on first use and shows it at once. Later calls do nothing, which is
     * why each onPreExecute still checks isShowing and calls show itself.
     */
    private void createProgressBar(){

        if(progressDialog == null) {
            // The dialog is built from the activity rather than the stored application context,
            // because a dialog window needs an activity. getActivity must be non-null when this
            // runs from onPreExecute.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading...");
            progressDialog.setMessage("Sync Data, please wait ...");
            // With cancel disabled, Back cannot close the dialog. Only onPostExecute dismisses it,
            // so it stays up for the whole sync.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            // No task here calls publishProgress, so these values never change from 100 and 0.
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        }
    }

    /**
     * Looks up all eighteen buttons by id. findViewById returns null for an id missing from the
     * inflated layout, and that null would surface when the listener is attached.
     */
    private void init(View rootView) {

        cashSaleInfoButton = (Button)rootView.findViewById(R.id.btnSyncCashSaleInfo);

        stockOnhandButton = (Button)rootView.findViewById(R.id.btnSyncStockDataInfo);

        productCodeButton = (Button)rootView.findViewById(R.id.btnSyncProductDataInfo);

        productGroupButton = (Button)rootView.findViewById(R.id.btnSyncePGDataInfo);

        productPriceButton = (Button)rootView.findViewById(R.id.btnSyncProductPriceDataInfo);

        customerButton = (Button)rootView.findViewById(R.id.btnSynceCustomerDataInfo);

        orgCodeButton = (Button)rootView.findViewById(R.id.btnSyncOrgCodeDataInfo);

        documentRunningButton = (Button)rootView.findViewById(R.id.btnSyncDocumentRunningDataInfo);

        promotionHeaderButton = (Button)rootView.findViewById(R.id.btnSyncPromotionHDataInfo);

        promotionDetailButton = (Button)rootView.findViewById(R.id.btnSyncePromotionDDataInfo);

        vatButton = (Button)rootView.findViewById(R.id.btnSyncVatDataInfo);

        yearlyClosingButton = (Button)rootView.findViewById(R.id.btnSynceYearlyClosingDataInfo);

        documentRunningUploadButton = (Button)rootView.findViewById(R.id.btnSyncDoucmentRunning);

        userInfoButton = (Button)rootView.findViewById(R.id.btnSyncUserInfo);

        userLoginOrgButton = (Button)rootView.findViewById(R.id.btnSyncUserLoginInfo);

        send2OrButton = (Button)rootView.findViewById(R.id.btnSyncSend2OrInfo);

        vendorButton = (Button) rootView.findViewById(R.id.btnSyncVendor);

        discountButton = (Button) rootView.findViewById(R.id.btnSyncDiscount);
    }



}
