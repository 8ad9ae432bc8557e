/*
 * On creation, this screen reads a last-update watermark for each table from the local database,
 * hides earlier history entries, and starts one background call to a server routine. That routine
 * returns changed rows for many master tables in a single result set, each row tagged by
 * TABLE_NAME. The rows are sorted into one list per table off the UI thread. onPostExecute then
 * saves each list locally in a fixed order: it first deletes the local rows the new batch
 * replaces, then writes one MAS_USER_LOG entry per saved table. A second path, the Check...HasNew
 * methods with AsyncSyncData, pulls one table at a time with its own incremental query and counts
 * finished tasks against common.TOTAL_METHOD_NO. Both paths read and overwrite the same watermark
 * fields, result lists, key arrays, insertSql and statusMessage, and share the server connection
 * held in MSDBConnection.DbConn.
 */
package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.HistoryListAdapter;
import com.zaltavex.cashsalesystem.Adapter.SeparatedListAdapter;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Sync screen: each Check...HasNew method reads the last update date for one
// data set, then launches a background task to pull that data; the
// CheckDelete helpers clear stale local rows.
// Pulls master data, orders and news from the server and stores them in the local database.
// Holds the sync state fields and the background task that runs the master-data query
// and fills the result lists.
/**
 * Screen that copies master data fetched from SQL Server into local tables and shows the sync
 * history. Each Sync method saves one list through LoginActivity.DAL and writes a log entry on
 * success.
 *
 * Holds the master data from the last completed sync, one list field per table. Each field is
 * swapped as a whole list after a full read.
 */
public class SyncActivity extends FragmentActivity {



    /**
     * Status text view bound in init. setText2 writes the per-table row counts into it from the UI
     * thread, while the history list below it is rebuilt separately by BindHistory.
     */
    TextView messageText;

    /**
     * Set to this activity in onCreate before anything else runs. Toasts, the connectivity lookup
     * and the history adapters all read it, so none of them may run before onCreate assigns it.
     */
    Context context;
    /**
     * Holds the query and insert texts used by every Check, Sync and background method. It is
     * created in init, and onCreate calls init before any watermark read, because those reads
     * already dereference this field.
     */
    SyncQueryInfo syncQueries;
    /**
     * Spinner shared by AsyncSyncData and MasterSyncData. Each task's onPreExecute builds it only
     * while it is still null, so several per-table tasks started together reuse one dialog. It is
     * dismissed by whichever onPostExecute closes the screen.
     */
    private ProgressDialog progressDialog;

    /**
     * Summary of the latest sync, one line per table with its row count.
     * Holds the per-table row counts from the last sync that finished reading all rows.
     */
    String statusMessage = "";
    /**
     * This field is shared by every sync method and holds whichever insert statement ran last.
     * Holds the statement text built in doInBackground. It is rebuilt on each "ALL" run.
     */
    String insertSql = "";

    /**
     * Number of AsyncSyncData tasks whose onPostExecute has finished a branch. Each branch
     * increments it and returns early while it is below common.TOTAL_METHOD_NO. For example, with
     * a total of 3, the first two tasks to finish only save and toast, and the third dismisses the
     * dialog and opens MainActivity. MasterSyncData never reads or changes it.
     */
    private int countSyncMethod = 0;

    /**
     * Dialog managed only by LoadingTask through createProgressBar. It is kept apart from
     * progressDialog, so the connection check and the data sync each show and dismiss their own
     * spinner.
     */
    private ProgressDialog pd;

    /**
     * Starts the single-query master sync with mode "ALL", the only mode
     * MasterSyncData.doInBackground acts on. On API 11 and later, executeOnExecutor with
     * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on the
     * default serial executor. The watermark fields must already be set, because doInBackground
     * copies them into its query parameters.
     */
    private void CheckAllMaster() {
        MasterSyncData task = new MasterSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ALL");

        else
            task.execute("ALL");

    }

    /**
     * Reads the local watermark for customer rows into CVLastUpdateDate before the task starts.
     * doInBackground splices that field into its "> CONVERT(datetime, ...)" filter, and
     * SyncCustomerInfo later passes it to CheckDelete. Because the read happens on the calling
     * thread first, both uses see the same value.
     */
    private void CheckCustomerInfoHasNew() {
        CVLastUpdateDate = "";
        CVLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckCustomerInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "CV");
        else
            task.execute("CV");

    }

    /**
     * Same pattern for mobile customers. CVMobileLastUpdateDate bounds the "CV_MOBILE" server
     * query, and SyncCustomerInfoMobile later uses it to pick which local rows to delete by
     * customer name.
     */
    private void CheckCustomerInfoMobileHasNew() {
        CVMobileLastUpdateDate = "";
        CVMobileLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckCustomerInfoMobileHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "CV_MOBILE");
        else
            task.execute("CV_MOBILE");

    }

    /**
     * Turns any value into a quoted SQL string literal. String.valueOf maps null to the text
     * "null". sqlEscapeString wraps the result in single quotes and doubles any embedded quote, so
     * the value ab'c becomes 'ab''c'. Static, so KeepLog, which is also static, can use it.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Deletes the local rows that the incoming batch is about to replace, one key at a time. A row
     * is deleted when its code column equals a key and its LAST_UPDATE_DATE is at or before
     * lastUpdateDate. hasOrgCode "1" also limits the match to UserInfo.OrgCode. For example,
     * tableName MAS_VAT_CODE, code VAT_CODE, key V1 and hasOrgCode "2" give the check: Select
     * Count(*) From MAS_VAT_CODE Where LAST_UPDATE_DATE <= '<watermark>' and VAT_CODE = 'V1'.
     * lastUpdateDate and keyList must be non-null; they are dereferenced at equals and length.
     */
    private void CheckDelete(String tableName, String lastUpdateDate,
                             String[] keyList, String code, String hasOrgCode) {

        // An empty watermark skips the whole method, so no local row is removed and the save that
        // follows adds the batch on top of whatever is stored.
        if (!lastUpdateDate.equals("")) {
            String condition = "";

            // Only the exact string "1" adds the ORG_CODE filter from UserInfo.OrgCode. Callers
            // pass "2" for tables such as MAS_USER, MAS_VAT_CODE and MAS_TOWNSHIP, which then
            // match on date and key alone, across all orgs.
            if (hasOrgCode.equals("1"))
                condition = " Where ORG_CODE=" + sqlLiteral(UserInfo.OrgCode)
                        + "  and LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);
            else
                condition = " Where  LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);

            // Each key costs one count query and at most one delete, so a batch of n keys runs up
            // to 2n local statements. A key repeated in keyList is checked again and finds nothing
            // left to delete.
            for (int i = 0; i < keyList.length; i++) {
                // code is appended as a raw column name; only the key value is quoted through
                // sqlLiteral. The trailing spaces keep the text valid when another clause is
                // added.
                String cmd = condition + "  and " + code + " = " + sqlLiteral(keyList[i])
                        + "  ";

                String sqlCheck = "Select Count(*) From " + tableName + cmd;
                int count_Record = LoginActivity.DAL.CheckRecord(sqlCheck);

                // The delete runs only when the count is positive, so keys with no local match
                // cost a single query. One delete removes all rows matching that key, not just
                // one.
                if (count_Record > 0) {
                    cmd = "Delete From  " + tableName + cmd;

                    LoginActivity.DAL.DeleteCmd(cmd);
                }

            }

        }
    }

    // Removes this org's rows that were updated after the given date.
    private void CheckDelete_ByProdMatching(String tableName,
                                            String lastUpdateDate) {

        // Unlike CheckDelete, the filter is LAST_UPDATE_DATE greater than the watermark and takes
        // no key list. A single count and a single delete cover all of this org's rows newer than
        // it. An empty watermark skips both queries.
        if (!lastUpdateDate.equals("")) {
            String condition = " Where ORG_CODE=" + sqlLiteral(UserInfo.OrgCode) + "  and LAST_UPDATE_DATE > " + sqlLiteral(lastUpdateDate);
            String sqlCheck = "Select Count(*) From " + tableName + condition;
            int count_Record = LoginActivity.DAL.CheckRecord(sqlCheck);

            if (count_Record > 0) {
                String cmd = "Delete From  " + tableName + condition;
                LoginActivity.DAL.DeleteCmd(cmd);

            }
            // The count query is logged only on the non-empty-watermark path, whether or not a
            // delete followed.
            Log.i("CheckDelete", sqlCheck);

        }
    }

    /**
     * Same per-key count-then-delete as CheckDelete, except the org filter uses the orgCode
     * argument instead of UserInfo.OrgCode. SyncNewsInfo passes "2", so for MAS_NEWS the org
     * argument never reaches the SQL and rows match on watermark and NEWS_CODE alone.
     */
    private void CheckDelete_News(String orgCode, String tableName,
                                  String lastUpdateDate, String[] keyList, String code, String hasOrgCode) {

        if (!lastUpdateDate.equals("")) {
            String condition = "";

            if (hasOrgCode.equals("1"))
                condition = " Where ORG_CODE=" + sqlLiteral(orgCode)
                        + "  and LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);
            else
                condition = " Where  LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);

            // Each news code gets its own count and, only when a local match exists, its own
            // delete.
            for (int i = 0; i < keyList.length; i++) {
                String cmd = condition + "  and " + code + " = " + sqlLiteral(keyList[i])
                        + "  ";

                String sqlCheck = "Select Count(*) From " + tableName + cmd;
                int count_Record = LoginActivity.DAL.CheckRecord(sqlCheck);

                if (count_Record > 0) {
                    cmd = "Delete From  " + tableName + cmd;

                    LoginActivity.DAL.DeleteCmd(cmd);
                }

            }

        }
    }




    /**
     * Fixes DiscountLastUpdateDate before the "DIS" task builds its org-filtered query. The same
     * value later bounds the delete of replaced FR_DISCOUNT_PRODUCT_SALE rows by PRODUCT_CODE in
     * SyncDiscountInfo.
     */
    private void CheckDiscountHasNew() {
        DiscountLastUpdateDate = "";
        DiscountLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckDiscountHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "DIS");
        else
            task.execute("DIS");

    }

    /**
     * Starts a per-table task with key "EST_ORDER". Unlike the other Check methods, it reads no
     * watermark or exclusion value beforehand.
     */
    private void CheckEstimateOrder() {
        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "EST_ORDER");
        else
            task.execute("EST_ORDER");

    }

    /**
     * Returns whatever the shared server helper's checkConnection reports. This is a test of the
     * database link itself, separate from the device-level test in CheckNetworkConnection.
     */
    private boolean CheckMSSQLConnection() {

        return LoginActivity._MSDBConnection.checkConnection();
    }

    /**
     * Returns true only when an active network exists and is both connected and available. With no
     * active network, getActiveNetworkInfo returns null and the method returns false.
     * AsyncSyncData runs no server query when this is false but still returns its key.
     */
    private boolean CheckNetworkConnection() {

        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()
                && networkInfo.isAvailable()) {

            return true;
        }
        return false;
    }

    /**
     * Loads a single value into _OrgListToDelete rather than a date. The "ORG" query places it
     * between the quotes of NOT IN (...), so server rows whose ORG_CODE equals it are left out of
     * the result.
     */
    private void CheckOrgCodeInfoHasNew() {
        _OrgListToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckOrgCodeInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ORG");
        else
            task.execute("ORG");

    }

    /**
     * Fixes PGLastUpdateDate for the "PG" query, which has no org filter. SyncProductGroupInfo
     * later clears replaced groups with hasOrgCode "2", matching the same unscoped view of product
     * groups.
     */
    private void CheckProductGroupInfoHasNew() {
        PGLastUpdateDate = "";
        PGLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckProductGroupInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PG");
        else
            task.execute("PG");

    }

    /**
     * Fixes PImageLastUpdateDate for the image query. That query has no org filter, and
     * SyncProductImageInfo deletes replaced images by PRODUCT_CODE across all orgs.
     */
    private void CheckProductImageInfoHasNew() {
        PImageLastUpdateDate = "";
        PImageLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckProductImageInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PI");
        else
            task.execute("PI");

    }

    /**
     * Fixes PCLastUpdateDate for the org-filtered product query. The same value bounds the delete
     * of replaced MAS_PRODUCT_INFO rows, which is also limited to UserInfo.OrgCode.
     */
    private void CheckProductInfoHasNew() {

        PCLastUpdateDate = "";
        PCLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckProductInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PC");
        else
            task.execute("PC");

    }

    /**
     * Fixes PRLastUpdateDate for the org-filtered price query. SyncProductPriceInfo then deletes
     * older local prices for each product in the batch before inserting the new ones.
     */
    private void CheckProductPriceInfoHasNew() {
        PRLastUpdateDate = "";
        PRLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckProductPriceInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PPRICE");
        else
            task.execute("PPRICE");

    }

    /**
     * Reset to empty, then replaced by the single value the local check returns. The "PRO_D" query
     * keeps only this org's detail rows whose PROMOTION_CODE differs from it. There is no date
     * watermark for promotions.
     */
    private void CheckPromotionDetailHasNew() {
        _PromotionDListToDelete = "";
        _PromotionDListToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckPromotionDetailHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PRO_D");
        else
            task.execute("PRO_D");

    }

    /**
     * Same exclusion pattern for promotion headers: the value read here is placed inside NOT IN
     * for PROMOTION_CODE in the "PRO_H" query.
     */
    private void CheckPromotionHeaderHasNew() {
        _PromotionHListToDelete = "";
        _PromotionHListToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckPromotionHeaderHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PRO_H");
        else
            task.execute("PRO_H");

    }

    /**
     * Fixes RunningLastUpdateDate before the "RUNNING" task. That task may still skip its server
     * query when the newest local running flag is MANUAL, in which case SyncDocumentRunning works
     * on the list already held.
     */
    private void CheckRunningNumberHasNew() {
        RunningLastUpdateDate = "";
        RunningLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckRunningNumberHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "RUNNING");
        else
            task.execute("RUNNING");

    }

    /**
     * Stores the single value used by the "SEND2OR" query to leave out rows whose ORG_CODE equals
     * it. It is not reset to empty first, unlike the promotion checks.
     */
    private void CheckSend2OrHasNew() {
        _Send2OrToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckSend2OrHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEND2OR");
        else
            task.execute("SEND2OR");

    }

    /**
     * Fixes TownshipLastUpdateDate for the unfiltered township query. The same value bounds the
     * delete by TOWNSHIP_CODE in SyncTownship.
     */
    private void CheckTownshipInfoHasNew() {
        TownshipLastUpdateDate = "";
        TownshipLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckTownShipInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "TOWNSHIP");
        else
            task.execute("TOWNSHIP");

    }

    /**
     * Fixes UserLastUpdateDate, which SyncUserInfo passes to CheckDelete when clearing replaced
     * MAS_USER rows by USER_CODE.
     */
    private void CheckUserInfoHasNew() {
        UserLastUpdateDate = "";
        UserLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER");
        else
            task.execute("USER");

    }

    /**
     * Fixes UserOrgLastUpdateDate. It bounds the "USER_ORG" query for common.USERID_SETUP and the
     * FR_MAS_USER deletes by USER_ID.
     */
    private void CheckUserOrgHasNew() {
        UserOrgLastUpdateDate = "";
        UserOrgLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserOrgHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER_ORG");
        else
            task.execute("USER_ORG");

    }

    /**
     * Fixes VLastUpdateDate for the unfiltered VAT query. SyncVatInfo uses it with hasOrgCode "2"
     * to delete replaced codes across orgs.
     */
    private void CheckVatInfoHasNew() {

        VLastUpdateDate = "";
        VLastUpdateDate = LoginActivity.DAL
                .SelectCmd(syncQueries.CheckVatInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VAT");
        else
            task.execute("VAT");

    }

    /**
     * Per-table watermarks read from the local tables. Each one bounds an incremental server query
     * that returns only rows with a later LAST_UPDATE_DATE. In CheckDelete it also selects the
     * local rows a new batch replaces: those at or before it with a matching key. They start
     * empty, and an empty value makes CheckDelete skip deleting for that table.
     */
    private String PGLastUpdateDate = "";
    private String PCLastUpdateDate = "";
    private String PRLastUpdateDate = "";

    private String CVLastUpdateDate = "";
    private String CVMobileLastUpdateDate = "";

    private String VLastUpdateDate = "";
    private String RunningLastUpdateDate = "";
    private String DiscountLastUpdateDate = "";
    /**
     * Sent as the eleventh master-query parameter and used by SyncVendorInfo to bound deletes in
     * MAS_VENDOR_INFO.
     */
    private String VendorLastUpdateDate = "";
    private String UserLastUpdateDate = "";
    private String UserOrgLastUpdateDate = "";
    private String PImageLastUpdateDate = "";
    private String TownshipLastUpdateDate = "";

    /**
     * Read in onCreate through SelectCmd_BYPRODMATCHING and sent as the nineteenth master-query
     * parameter. It also bounds the deletes in MAS_PRODUCT_MATCHING.
     */
    private String ProdMatchLastUpdateDate = "";
    /**
     * Read in onCreate with an extra filter on the reference org looked up on the server, so this
     * watermark follows that org rather than UserInfo.OrgCode. It is sent as the twentieth
     * master-query parameter.
     */
    private String NewsLastUpdateDate = "";

    /**
     * The task replaces these lists only after a complete, error-free read of the result set.
     * Filled from MAS_PROGRAM rows, while _ListExceptModuleInfo takes MAS_EXCEPT_MODULE rows.
     */
    private List<ModuleInfo> _ListModuleInfo = new ArrayList<ModuleInfo>();
    private List<ModuleInfo> _ListExceptModuleInfo = new ArrayList<ModuleInfo>();

    /**
     * Result lists, one per table. MasterSyncData swaps in whole new lists; the per-table tasks
     * assign the helper's return value, some after first setting the field to null. Each Sync
     * method starts with size(), so its list must be non-null when onPostExecute calls it.
     */
    private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
    private List<ProductInfo> _ListProductInfo = new ArrayList<ProductInfo>();

    private List<CustomerInfo> _ListCustomerInfo = new ArrayList<CustomerInfo>();
    private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();

    private List<ProductPriceInfo> _ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
    private List<DocumentRunning> _ListDocumentRunning = new ArrayList<DocumentRunning>();
    private List<VatInfo> _ListVatInfo = new ArrayList<VatInfo>();
    private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();

    private List<PromotionDetailInfo> _ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
    private List<PromotionHeaderInfo> _ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
    private List<YearlyClosingInfo> _ListYearlyClosing = new ArrayList<YearlyClosingInfo>();

    private List<DiscountInfo> _ListDiscountInfo = new ArrayList<DiscountInfo>();
    private List<VendorInfo> _ListVendorInfo = new ArrayList<VendorInfo>();

    /**
     * Saved to MAS_USER by SyncUserInfo. The USER_ORG rows from the master query go to
     * _ListLoginInfo instead, which SyncUserOrg saves to FR_MAS_USER.
     */
    private List<UsersInfo> _ListUserInfo = new ArrayList<UsersInfo>();
    private List<Send2Or> _ListSend2Ors = new ArrayList<Send2Or>();

    private List<UsersInfo> _ListLoginInfo = new ArrayList<UsersInfo>();
    /**
     * Holds ProductInfo objects carrying only code, image bytes, update date and cancel flag,
     * taken from "PI" rows.
     */
    private List<ProductInfo> _ListProductImageInfo = new ArrayList<ProductInfo>();
    private List<Township> _ListTownship = new ArrayList<Township>();
    /**
     * Estimate-order lines from "ORDER" rows, each already marked selected. SyncOrderInfo saves
     * them as MY_ORDER with no delete step.
     */
    private List<OrderProductInfo> _ListEstOrderProductInfo = new ArrayList<OrderProductInfo>();

    /**
     * Filled only by MasterSyncData from MAS_PRODUCT_MATCHING rows. SyncProductMatchingInfo keys
     * its deletes on each row's REF_PRODUCT_CODE.
     */
    private List<ProductMatchingInfo> _ListProductMatchingInfo = new ArrayList<ProductMatchingInfo>();
    /**
     * Filled only by MasterSyncData from MAS_NEWS rows and saved by SyncNewsInfo after a delete
     * keyed on NEWS_CODE.
     */
    private List<NewsInfo> _ListNewsInfo = new ArrayList<NewsInfo>();

    /**
     * These key arrays stay null until assigned; passing one that is still null to CheckDelete
     * throws at keyList.length.
     * Each array is rebuilt from its list on every sync and keeps the codes of the last non-empty
     * batch.
     */
    private String[] _PGCodeListToDelete;
    private String[] _PCodeListToDelete;
    private String[] _PRcodeListToDelete;
    private String[] _CVcodeListToDelete;
    private String[] _CVcodeMobileListToDelete;
    private String[] _VListToDelete;
    private String[] _RunningListToDelete;
    private String[] _DiscountToDelete;
    private String[] _VendorToDelete;
    private String[] _UserListToDelete;
    private String[] _LoginInfoToDelete;

    private String[] _PImageListToDelete;
    private String[] _TownshipToDelete;

    private String[] _PMatchingListToDelete;
    private String[] _NewsListToDelete;

    /**
     * _OrgListToDelete and the four strings below each hold one value from SelectSingleData. The
     * per-table queries use them inside NOT IN (...) instead of a date watermark. They start
     * empty.
     */
    private String _OrgListToDelete = "";
    private String _PromotionDListToDelete = "";
    private String _PromotionHListToDelete = "";
    private String _YearToDelete = "";
    private String _Send2OrToDelete = "";

    private ProgressBar pgLoading;
    /**
     * Receives the SeparatedListAdapter that BindHistory builds from MAS_USER_LOG.
     */
    ListView historyListView;

	/**
	 * Fixes VendorLastUpdateDate before the "VEN" task builds its purchase-org query. The explicit
	 * String[] is the same varargs call as in the other Check methods, and HONEYCOMB is API 11,
	 * the same cut-off they test numerically.
	 */
	private void CheckVendorHasNew() {
		VendorLastUpdateDate = "";
		VendorLastUpdateDate =  LoginActivity.DAL.SelectCmd(syncQueries.CheckVendorHasNew);  
		AsyncSyncData async = new AsyncSyncData();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { "VEN" });
		} else {
			async.execute(new String[] { "VEN" });
		}
	}
	
	/**
	 * Stores the single value the "YC" query uses to leave out yearly-closing rows whose Y equals
	 * it, for the current org only.
	 */
	private void CheckYearlyClosingHasNew() {
		_YearToDelete = "";
		_YearToDelete =  LoginActivity.DAL.SelectSingleData(syncQueries.CheckYearlyClosingHasNew);  
		AsyncSyncData async = new AsyncSyncData();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { "YC" });
		} else {
			async.execute(new String[] { "YC" });
		}
	}
	
	/**
	 * Pulls estimate-order lines for the current org and today's date from a server table
	 * function, then saves them into the local estimate-order table. It logs TEMP_ESTIMATE_ORDER
	 * only when the save count is positive. Everything runs synchronously on the calling thread;
	 * the AsyncSyncData "PG" branch calls it from onPostExecute before saving product groups.
	 */
	private void InsertEstimateOrder() {
		Time t = new Time(Time.getCurrentTimezone());
		t.setToNow();
		
		String OrderDate = "";
		
		// %d/%m/%Y produces day/month/four-digit year, the form SQL Server's convert style 103
		// parses. This lets the function receive the date as a datetime regardless of the server's
		// language settings.
		OrderDate = t.format("%d/%m/%Y");
		
		// Columns prefixed MiF_ and Sal_ are aliased to the Ref_ and Pur_ names, for example
		// Sal_Vat_Flag as Pur_Vat_Flag. The result therefore carries the same REF_ and PUR_ column
		// names that the ORDER branches of the master readers use.
		String estOrdOrg = "SELECT Doc_Type,Org_Code,Product_Image,"
				+ "Product_Code,Name_Eng,Name_Local,Search_Code,Est_Order_Qty,Est_Order_Wgh,Exist_Order_Qty,"
				+ "Exist_Order_Wgh,Onhand_Qty,Onhand_Wgh,Bal_Qty,"
				+ "Bal_Wgh,Unit_Price,Dis_Per,Dis_Amt,Freight_Per,"
				+ "Freight_Amt,Tax_Per,Tax_Amt,Gross_Amt,"
				+ "Net_Amt,Measure_Unit,Key_Condition,Packing_Size,"
				+ "Vendor_Code,MiF_Customer_Code Ref_Customer_Code,MiF_Product_Code Ref_Product_Code,MiF_Org_Code Ref_Org_Code,MiF_Doc_Type Ref_Doc_Type,"
				+ "StickPerPack Stick_Per_Pack,Operator,SrNo,Sal_Vat_Flag Pur_Vat_Flag,"
				+ "Sal_Vat_Per Pur_Vat_Per,Sal_Key_Condt Pur_Key_Condt,"
				+ "Order_Date,Remark,Freight_Type,Labour_Type,"
				+ "Payment_Type,Payment_Name,Vat_Type,Cus_Flag,SalemanID "
				+ "FROM F_MiKiosk_Estimate_Order (" + sqlLiteral(UserInfo.OrgCode)
				+ " " + " ,convert(datetime,'" + OrderDate + "',103)) ";
		
		
		// The server read finishes before the local save starts. If it returns an empty list, the
		// save and the log check still run on that empty list.
		List<OrderProductInfo> _ListEstimateOrderProduct = LoginActivity._MSDBConnection.SelectOrderProductInfo(estOrdOrg);
		 
		 insertSql = syncQueries.insertEstimateOrder;
		 // Logged only when the save reports more than zero rows, unlike most Sync methods below,
		 // which also log when the save returns 0.
		 if (LoginActivity.DAL.SaveEstimateOrderfo(insertSql, _ListEstimateOrderProduct)> 0){
				KeepLog(
						"LoginActivity",
						"TEMP_ESTIMATE_ORDER",
						_ListEstimateOrderProduct.size(),
						"AUTO",
						"Product");
		 }
	}
	
	/**
	 * Appends one history row to MAS_USER_LOG. UserInfo.OrgCode, SalemanCode and Role must be
	 * non-null, because each is tested with equals; an empty one is recorded as an "Anonymous ..."
	 * label. CREATE_DATE holds the full timestamp and _DATE only the day, which BindHistory groups
	 * by. Text values pass through sqlLiteral; rowCount is quoted directly as its decimal text.
	 */
	public static void KeepLog(String ModuleName,String tableName, int rowCount, String RunMode, String description) {
		// Both formats read the same Calendar instant, so CREATE_DATE and _DATE always fall on the
		// same day even when the call crosses midnight.
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		
		SimpleDateFormat sdf1 = new SimpleDateFormat(
				"yyyy-MM-dd");
		
		String CREATE_DATE = sdf.format(c.getTime());
		String _DATE = sdf1.format(c.getTime());
		String ORG_CODE = UserInfo.OrgCode;
		String USER_CREATE = UserInfo.SalemanCode;
		String USER_ROLE = UserInfo.Role;

		if (UserInfo.OrgCode.equals("")) {
			ORG_CODE = "Anonymous OrgCode";
		} else {
			ORG_CODE = UserInfo.OrgCode;
		}

		if (UserInfo.SalemanCode.equals("")) {
			USER_CREATE = "Anonymous User Name";
		} else {
			USER_CREATE = UserInfo.SalemanCode;
		}

		if (UserInfo.Role.equals("")) {
			USER_ROLE = "Anonymous Role";
		} else {
			USER_ROLE = UserInfo.Role;
		}

		
		// Values map by position: DESC2 gets the count, DESC3 always gets 'Success', DESC4 gets
		// description, STATUS gets RunMode and CANCEL_FLAG is always 'N'.
		LoginActivity.DAL
				.InsertCmd("Insert Into MAS_USER_LOG" 
						+ "("
						+ "ORG_CODE , USER_ROLE , MODULE_NAME , DESC1 ,DESC2, DESC3 , "
						+ "DESC4 ,  STATUS , CANCEL_FLAG ,  CREATE_DATE , USER_CREATE , "
						+ "_DATE  "
						+ ") "
						+ "Values"
						+ "(" + sqlLiteral(ORG_CODE) + "  ,  " + sqlLiteral(USER_ROLE) + "  , "
						+ sqlLiteral(ModuleName) + " ," + sqlLiteral(tableName) + " ,'" + rowCount + "', 'Success' , " + sqlLiteral(description) + " ,"
						+ sqlLiteral(RunMode) + ", 'N' , '" + CREATE_DATE + "' , "
						+ sqlLiteral(USER_CREATE) + " , '" + _DATE + "' " + ") ");
	}

	/**
	 * Saves the customer batch in three steps: collect the CUSTOMER_CODE keys, delete this org's
	 * local rows whose code is in the batch and whose update date is not after CVLastUpdateDate,
	 * then insert the batch and log it. An empty list skips all of it and returns 0. The return
	 * value is the batch size, not the number of rows the save reports.
	 */
	private int SyncCustomerInfo() {
		if (_ListCustomerInfo.size() > 0) {
			// The key array is rebuilt at the batch size on each call, so it holds only the
			// current batch's codes.
			_CVcodeListToDelete = new String[_ListCustomerInfo.size()];
			for (int i = 0; i < _ListCustomerInfo.size(); i++) {
				_CVcodeListToDelete[i] = _ListCustomerInfo.get(i)
						.getCustomer_Code().toString();
			}
			CheckDelete("MAS_CUSTOMER_INFO", CVLastUpdateDate,
					_CVcodeListToDelete, "CUSTOMER_CODE", "1");
			
			insertSql = "";
			insertSql = syncQueries.insertCustomerInfo;
			
			// A save result of 0 or more counts as success for logging. A negative result skips
			// the log entry, but the batch size is still returned and still toasted by the caller.
			if (LoginActivity.DAL.SaveCustomerInfo(insertSql,
					_ListCustomerInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_CUSTOMER_INFO",
						_ListCustomerInfo.size(), "AUTO",
						"Customer");
			}
		}
		return _ListCustomerInfo.size();
	}
	/**
	 * Keys are CUSTOMER_NAME values, org-scoped. Two mobile customers with the same name therefore
	 * share one delete: replacing one removes all older local rows with that name in the org. The
	 * log entry is recorded under table name "Mobile Customer Info".
	 */
	private int SyncCustomerInfoMobile() {
		if (_ListCustomerInfoMobile.size() > 0) {
			_CVcodeMobileListToDelete = new String[_ListCustomerInfoMobile.size()];
			for (int i = 0; i < _ListCustomerInfoMobile.size(); i++) {
				// The key is the customer's name within the org.
				_CVcodeMobileListToDelete[i] = _ListCustomerInfoMobile.get(i)
						.getCVName().toString();
			}
			CheckDelete("MAS_CUSTOMER_GENERAL_MOBILE", CVMobileLastUpdateDate,
					_CVcodeMobileListToDelete, "CUSTOMER_NAME", "1");
			
			insertSql = syncQueries.insertCustomerInfoMobile;
			if (LoginActivity.DAL.SaveCustomerInfoMobile(insertSql,
					_ListCustomerInfoMobile) >= 0) {
				KeepLog("LoginActivity", "Mobile Customer Info",
						_ListCustomerInfoMobile.size(), "AUTO",
						"Product");
			}
		}
		return _ListCustomerInfoMobile.size();
	}
	/**
	 * Deletes by PRODUCT_CODE within the org, so all older discount rows for a product in the
	 * batch go, including other grades or date ranges of that product not present in the new
	 * batch.
	 */
	private int SyncDiscountInfo() {
		if (_ListDiscountInfo.size() > 0) {
			_DiscountToDelete= new String[_ListDiscountInfo.size()];
			for (int i = 0; i < _ListDiscountInfo.size(); i++) {
				_DiscountToDelete[i] = _ListDiscountInfo.get(i)
						.getProduct_Code().toString();
			}
			CheckDelete("FR_DISCOUNT_PRODUCT_SALE", DiscountLastUpdateDate,
					_DiscountToDelete, "PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertDiscountInfo;
			if (LoginActivity.DAL.SaveDiscountInfo(insertSql, _ListDiscountInfo) >= 0) {
				KeepLog("LoginActivity", "FR_DISCOUNT_PRODUCT_SALE",
						_ListDiscountInfo.size(), "AUTO", "Discount");
			}
		}
		return _ListDiscountInfo.size();
	}
	/**
	 * Saves the except-module rows with no delete step, then recomputes common.Disable_Township
	 * from the local Mas_Program. It takes ParameterReport, defaulting to 'Y' when null, for the
	 * cash-sales programs under module TBLM that are not excluded for this role and org. The flag
	 * changes only when the batch is non-empty and the save returns 0 or more. MasterSyncData
	 * syncs mobile customers and townships only when this method returns more than 0 and the flag
	 * is "N".
	 */
	private int SyncExceptModuleInfo() {
		if (_ListExceptModuleInfo.size() > 0) {
			insertSql = syncQueries.insertExceptModuleInfo;

			if (LoginActivity.DAL.SaveExceptModuleInfo(insertSql,_ListExceptModuleInfo) >= 0) {
				common.Disable_Township = LoginActivity.DAL
						.SelectCmd("select ifnull(ParameterReport,'Y') from Mas_Program where ModCode ='TBLM' "
								+ " and ProgDesc in ('Cash Sales','Cash Sales (Van)') and ProgCode NOT IN "
								+ " (SELECT PROGRAM_CODE From mas_except_module "
								+ " WHERE USER_ID =" + sqlLiteral(UserInfo.Role)
								+ " AND  ORG_CODE =" + sqlLiteral(UserInfo.OrgCode) + ")");

				KeepLog("LoginActivity", "Except Module",_ListExceptModuleInfo.size(), "AUTO","Except Module");
			}
		}
		return _ListExceptModuleInfo.size();
	}
	/**
	 * Saves program rows, then refreshes common.Dis_Approve and common.Cancel_Approve from the
	 * just-saved local Mas_Program, each defaulting to 'N' when auto_approve is null. Running
	 * before SyncExceptModuleInfo means the Disable_Township lookup there reads the new program
	 * rows.
	 */
	private int SyncModuleInfo() {
		if (_ListModuleInfo.size() > 0) {
			insertSql = syncQueries.insertModuleInfo;

			if (LoginActivity.DAL.SaveModuleInfo(insertSql,_ListModuleInfo) >= 0) {
				common.Dis_Approve = LoginActivity.DAL.SelectCmd("select ifnull(auto_approve,'N')  from Mas_Program where ModCode ='TBLM'  and FormCode='Cash_Sales'");
				common.Cancel_Approve = LoginActivity.DAL.SelectCmd("select ifnull(auto_approve,'N')  from Mas_Program where ModCode ='TBLM'  and FormCode='Cancel_Document'");

				KeepLog("LoginActivity", "Module", _ListModuleInfo.size(),"AUTO", "Module");
			}
		}
		return _ListModuleInfo.size();
	}
	/**
	 * Clears replaced local news rows by NEWS_CODE, then saves the batch. It first looks up the
	 * reference org on the server, a network round trip on the thread running onPostExecute.
	 * Because hasOrgCode is "2", that org is passed to CheckDelete_News but does not enter its
	 * filter.
	 */
	private int SyncNewsInfo() {
		if (_ListNewsInfo.size() > 0) {
			_NewsListToDelete= new String[_ListNewsInfo.size()];
			for (int i = 0; i < _ListNewsInfo.size(); i++) {
				_NewsListToDelete[i] = _ListNewsInfo.get(i)
						.getNEWS_CODE().toString();
			}
			
			// SelectCmd1 reads one value from the server, not the local database; the org code is
			// quoted through sqlLiteral.
			String org = LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code="+ sqlLiteral(UserInfo.OrgCode) +" ");
			 CheckDelete_News(org, "MAS_NEWS", NewsLastUpdateDate , _NewsListToDelete, "NEWS_CODE", "2");
			
			insertSql = syncQueries.insertNewsInfo;
			
			if (LoginActivity.DAL.SaveNewsInfo(insertSql,_ListNewsInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_NEWS",_ListNewsInfo.size(), "AUTO","MAS_NEWS");
			}
		}
		return _ListNewsInfo.size();
	}
	/**
	 * Saves estimate-order lines from the master query with no delete step and logs them under
	 * MY_ORDER. It uses the same insert text as InsertEstimateOrder.
	 */
	private int SyncOrderInfo() {
		if (_ListEstOrderProductInfo.size() > 0) {
			insertSql = syncQueries.insertEstimateOrder;
			
			if (LoginActivity.DAL.SaveEstimateOrderfo(insertSql,_ListEstOrderProductInfo) >= 0) {
				KeepLog("LoginActivity", "MY_ORDER",_ListEstOrderProductInfo.size(), "AUTO", "Order");
			}
		}
		return _ListEstOrderProductInfo.size();
	}
	/**
	 * Saves org rows with no delete step. The log counts the whole batch when the save returns 0
	 * or more.
	 */
	private int SyncOrgCodeInfo() {
		if (_ListOrgCodeInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertOrgCodeInfo;
			if (LoginActivity.DAL.SaveOrgCodeInfo(insertSql, _ListOrgCodeInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_ORG", _ListOrgCodeInfo.size(),
						"AUTO", "Org Code");
			}
		}
		return _ListOrgCodeInfo.size();
	}
	/**
	 * Clears replaced groups with hasOrgCode "2", since product groups are matched on date and
	 * code only. Unlike the other Sync methods, it logs only when SavePGInfo returns more than 0.
	 */
	private int SyncProductGroupInfo() {
		if (_ListProductGroupInfo.size() > 0) {
			_PGCodeListToDelete = new String[_ListProductGroupInfo.size()];
			for (int i = 0; i < _ListProductGroupInfo.size(); i++) {
				_PGCodeListToDelete[i] = _ListProductGroupInfo.get(i)
						.getPGCode().toString();
			}
			CheckDelete("MAS_SAP_PRODUCT_GROUP", PGLastUpdateDate,
					_PGCodeListToDelete, "SAP_PRODUCT_GROUP", "2");
					
			insertSql = syncQueries.insertProductGroup;
			if (LoginActivity.DAL.SavePGInfo(insertSql, _ListProductGroupInfo) > 0) {
				KeepLog("LoginActivity", "MAS_SAP_PRODUCT_GROUP",
						_ListProductGroupInfo.size(), "AUTO", "Product Group");
			}
		}
		return _ListProductGroupInfo.size();
	}
	/**
	 * Deletes by PRODUCT_CODE with no org filter, so a new image for a product replaces older
	 * local images for that product in every org.
	 */
	private int SyncProductImageInfo() {
		if (_ListProductImageInfo.size() > 0) {
			_PImageListToDelete = new String[_ListProductImageInfo.size()];
			for (int i = 0; i < _ListProductImageInfo.size(); i++) {
				_PImageListToDelete[i] = _ListProductImageInfo.get(i)
						.getPRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_IMAGE", PImageLastUpdateDate,
					_PImageListToDelete, "PRODUCT_CODE", "2");
			
			insertSql = syncQueries.insertProductImage;
			if (LoginActivity.DAL.SaveProductImageInfo(insertSql,
					_ListProductImageInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_IMAGE",
						_ListProductImageInfo.size(), "AUTO", "Product");
			}
		}
		return _ListProductImageInfo.size();
	}
	/**
	 * Deletes are org-scoped, so the same product code held for another org keeps its local row.
	 */
	private int SyncProductInfo() {
		if (_ListProductInfo.size() > 0) {
			_PCodeListToDelete = new String[_ListProductInfo.size()];
			for (int i = 0; i < _ListProductInfo.size(); i++) {
				_PCodeListToDelete[i] = _ListProductInfo.get(i)
						.getPRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_INFO", PCLastUpdateDate,
					_PCodeListToDelete, "PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertProductCodeInfo;
			if (LoginActivity.DAL.SaveProductInfo(insertSql, _ListProductInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_INFO",
						_ListProductInfo.size(), "AUTO", "Product");
			}
		}
		return _ListProductInfo.size();
	}
	/**
	 * Keys are REF_PRODUCT_CODE values, org-scoped. Within the org, all older matching rows for
	 * that reference code go, across customers, before the batch is saved.
	 */
	private int SyncProductMatchingInfo() {
		if (_ListProductMatchingInfo.size() > 0) {
			_PMatchingListToDelete= new String[_ListProductMatchingInfo.size()];
			for (int i = 0; i < _ListProductMatchingInfo.size(); i++) {
				_PMatchingListToDelete[i] = _ListProductMatchingInfo.get(i)
						.getREF_PRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_MATCHING", ProdMatchLastUpdateDate,
					_PMatchingListToDelete, "REF_PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertProductMatchingInfo;
			if (LoginActivity.DAL.SaveProductMatchingInfo(insertSql, _ListProductMatchingInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_MATCHING",
						_ListProductMatchingInfo.size(), "AUTO", "MAS_PRODUCT_MATCHING");
			}
		}
		return _ListProductMatchingInfo.size();
	}

	/**
	 * The save result is kept in pr only to gate the log; the method still returns the batch size.
	 * Deleting by PRODUCT_CODE removes all older price rows for that product in the org, including
	 * other grades and date ranges.
	 */
	private int SyncProductPriceInfo() {
		int pr = 0;
		if (_ListProductPriceInfo.size() > 0) {

			_PRcodeListToDelete = new String[_ListProductPriceInfo.size()];
			for (int i = 0; i < _ListProductPriceInfo.size(); i++) {
				_PRcodeListToDelete[i] = _ListProductPriceInfo.get(i).getPRODUCT_CODE().toString();
			}
			CheckDelete("FR_PRICE_PRODUCT_SALE", PRLastUpdateDate, _PRcodeListToDelete, "PRODUCT_CODE", "1");
			insertSql = "";
			insertSql = syncQueries.insertProductPriceInfo;
			pr = LoginActivity.DAL.SaveProductPriceInfo(insertSql, _ListProductPriceInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_PRICE_PRODUCT_SALE", _ListProductPriceInfo.size(), "AUTO", "Product Price");
			}
		}
		return _ListProductPriceInfo.size();
	}

	/**
	 * No delete step: detail rows are saved as they arrive. The log counts the batch when the save
	 * returns 0 or more.
	 */
	private int SyncPromotionDeatailInfo() {
		if (_ListPromotionDetailInfo.size() > 0) {

			insertSql = "";
			insertSql = syncQueries.insertPromotionDetail;
			int pr = LoginActivity.DAL.SavePromotionDetailInfo(insertSql, _ListPromotionDetailInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MS_PROMOTION_DETAIL", _ListPromotionDetailInfo.size(), "AUTO", "Promotion Detail");
			}
		}
		return _ListPromotionDetailInfo.size();
	}

	/**
	 * Same pattern as the detail save: no delete, and a log entry when the save result is 0 or
	 * more.
	 */
	private int SyncPromotionHeaderInfo() {
		if (_ListPromotionHeaderInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertPromotionHeader;
			int pr = LoginActivity.DAL.SavePromotionHeaderInfo(insertSql, _ListPromotionHeaderInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MS_PROMOTION_HEADER", _ListPromotionHeaderInfo.size(), "AUTO", "Promotion Header");
			}
		}
		return _ListPromotionHeaderInfo.size();
	}

	/**
	 * Saves Send2Or rows with no delete step. The log entry is described as "Business Type".
	 */
	private int SyncSend2Or() {
		if (_ListSend2Ors.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertSend2Or;
			int pr = LoginActivity.DAL.SaveSend2Or(insertSql, _ListSend2Ors);
			if (pr >= 0) {
				KeepLog("LoginActivity", "Send2Or", _ListSend2Ors.size(), "AUTO", "Business Type");
			}
		}
		return _ListSend2Ors.size();
	}

	/**
	 * hasOrgCode "2": townships are matched on date and TOWNSHIP_CODE only. The log entry carries
	 * the description "Login Org".
	 */
	private int SyncTownship() {
		if (_ListTownship.size() > 0) {

			_TownshipToDelete = new String[_ListTownship.size()];
			for (int i = 0; i < _ListTownship.size(); i++) {
				_TownshipToDelete[i] = _ListTownship.get(i).getTOWNSHIP_CODE().toString();
			}
			CheckDelete("MAS_TOWNSHIP", TownshipLastUpdateDate, _TownshipToDelete, "TOWNSHIP_CODE", "2");
			insertSql = syncQueries.insertMasTownship;
			int pr = LoginActivity.DAL.SaveTownship(insertSql, _ListTownship);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_TOWNSHIP", _ListTownship.size(), "AUTO", "Login Org");
			}
		}
		return _ListTownship.size();
	}

	/**
	 * Keys are USER_CODE values. With hasOrgCode "2", older MAS_USER rows for those codes are
	 * deleted regardless of org.
	 */
	private int SyncUserInfo() {
		if (_ListUserInfo.size() > 0) {

			_UserListToDelete = new String[_ListUserInfo.size()];
			for (int i = 0; i < _ListUserInfo.size(); i++) {
				_UserListToDelete[i] = _ListUserInfo.get(i).getUSER_CODE().toString();
			}
			CheckDelete("MAS_USER", UserLastUpdateDate, _UserListToDelete, "USER_CODE", "2");
			insertSql = syncQueries.insertUserInfo;
			int pr = LoginActivity.DAL.SaveUserInfo(insertSql, _ListUserInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_USER", _ListUserInfo.size(), "AUTO", "User");
			}
		}
		return _ListUserInfo.size();
	}

	/**
	 * Keys are USER_ID values from the USER_ORG rows. One user id can cover several org rows, and
	 * all older FR_MAS_USER rows for that id are deleted across orgs before the save.
	 */
	private int SyncUserOrg() {
		if (_ListLoginInfo.size() > 0) {

			_LoginInfoToDelete = new String[_ListLoginInfo.size()];
			for (int i = 0; i < _ListLoginInfo.size(); i++) {
				_LoginInfoToDelete[i] = _ListLoginInfo.get(i).getUSER_ID().toString();
			}
			// This uses UserOrgLastUpdateDate, the watermark read for the user-org rows.
			CheckDelete("FR_MAS_USER", UserOrgLastUpdateDate, _LoginInfoToDelete, "USER_ID", "2");
			insertSql = syncQueries.insertUserOrg;
			int pr = LoginActivity.DAL.SaveUserOrgInfo(insertSql, _ListLoginInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MAS_USER", _ListLoginInfo.size(), "AUTO", "Login Org");
			}
		}
		return _ListLoginInfo.size();
	}

	/**
	 * VAT codes are matched on date and VAT_CODE only (hasOrgCode "2"), so the delete is not
	 * limited to the current org.
	 */
	private int SyncVatInfo() {
		if (_ListVatInfo.size() > 0) {

			_VListToDelete = new String[_ListVatInfo.size()];
			for (int i = 0; i < _ListVatInfo.size(); i++) {
				_VListToDelete[i] = _ListVatInfo.get(i).getVAT_CODE().toString();
			}
			CheckDelete("MAS_VAT_CODE", VLastUpdateDate, _VListToDelete, "VAT_CODE", "2");
			insertSql = "";
			insertSql = syncQueries.insertVatInfo;
			int pr = LoginActivity.DAL.SaveVatInfo(insertSql, _ListVatInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_VAT_CODE", _ListVatInfo.size(), "AUTO", "Vat");
			}
		}
		return _ListVatInfo.size();
	}

	/**
	 * Deletes are limited to UserInfo.OrgCode. MasterSyncData fills each vendor's ORG_CODE from
	 * the ORG_CODE column, while SelectAllMasterInfo fills it from PURCHASE_ORG_CODE.
	 */
	private int SyncVendorInfo() {
		if (_ListVendorInfo.size() > 0) {

			_VendorToDelete = new String[_ListVendorInfo.size()];
			for (int i = 0; i < _ListVendorInfo.size(); i++) {
				_VendorToDelete[i] = _ListVendorInfo.get(i).getVENDOR_CODE().toString();
			}
			CheckDelete("MAS_VENDOR_INFO", VendorLastUpdateDate, _VendorToDelete, "VENDOR_CODE", "1");
			insertSql = syncQueries.insertVendorInfo;
			int pr = LoginActivity.DAL.SaveVendorInfo(insertSql, _ListVendorInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_VENDOR_INFO", _ListVendorInfo.size(), "AUTO", "Vendor");
			}
		}
		return _ListVendorInfo.size();
	}

	/**
	 * Saves yearly-closing rows with no delete step; the "YC" per-table query leaves out the year
	 * read by CheckYearlyClosingHasNew.
	 */
	private int SyncYearlyClosingInfo() {
		if (_ListYearlyClosing.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertYearlyClosing;
			int pr = LoginActivity.DAL.SaveYearlyClosing(insertSql, _ListYearlyClosing);
			if (pr >= 0) {
				KeepLog("LoginActivity", "YEARLY_CLOSING", _ListYearlyClosing.size(), "AUTO", "Yearly Closing");
			}
		}
		return _ListYearlyClosing.size();
	}

	/**
	 * Closes the shared server connection; a failure is logged, not thrown. Afterwards, the master
	 * readers find DbConn closed and call openDB before their next query.
	 */
	private void closeDB() {
		try {
			MSDBConnection.DbConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
		}
	}

	/**
	 * Builds and shows pd only once. Later calls do nothing while pd exists, so
	 * LoadingTask.onPreExecute shows it again itself if it was dismissed.
	 */
	private void createProgressBar() {
		if (pd == null) {
			pd = new ProgressDialog(SyncActivity.this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("Loading...");
			pd.setMessage("Connecting to server, please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(false);
			pd.setMax(100);
			pd.setProgress(0);
			pd.show();
		}
	}

	/**
	 * Reparses a date string from the given pattern into yyyy-MM-dd HH:mm:ss.S form; an empty
	 * input returns an empty string without parsing. For example, input in dd/MM/yyyy form with
	 * format "dd/MM/yyyy" comes back as the same day at midnight, written year first with a ".0"
	 * fraction.
	 */
	private String getDateString(String strDate, String format) {
		String reFormat = "";
		if (!strDate.equals("")) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			java.util.Date date = null;
			try {
				date = sdf.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
				ErrorLog.WriteErrorLog("SyncActivity", Log.getStackTraceString(e));
			}
			reFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(date);
		}
		return reFormat;
	}

	/**
	 * Binds the three views and resets most result lists to empty ones. It must run before any
	 * Check or Sync call, because it also creates syncQueries, which those methods dereference.
	 */
	private void init() {
		pgLoading = (ProgressBar) findViewById(R.id.pbLoading);
		historyListView = (ListView) findViewById(R.id.lvlHistory);
		messageText = (TextView) findViewById(R.id.txtMsg);

		this._ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
		this._ListProductInfo = new ArrayList<ProductInfo>();
		this._ListCustomerInfo = new ArrayList<CustomerInfo>();
		this._ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
		this._ListDocumentRunning = new ArrayList<DocumentRunning>();
		this._ListVatInfo = new ArrayList<VatInfo>();
		this._ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
		this._ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
		this._ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
		this._ListYearlyClosing = new ArrayList<YearlyClosingInfo>();
		this._ListUserInfo = new ArrayList<UsersInfo>();
		this._ListLoginInfo = new ArrayList<UsersInfo>();
		this._ListSend2Ors = new ArrayList<Send2Or>();
		this._ListProductImageInfo = new ArrayList<ProductInfo>();
		this._ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
		this._ListTownship = new ArrayList<Township>();
		syncQueries = new SyncQueryInfo();
	}
	/**
	 * Opens the shared server connection through the jTDS driver. With an empty DB_USERNAME, the
	 * URL carries only host, port and database; otherwise user and password are appended as URL
	 * properties. The login timeout caps the connect attempt at 15 seconds. Any failure is logged
	 * and swallowed, so callers check isClosed again before using the connection.
	 */
	private void openDB() {
		try {
			String connectionString;
			if (common.DB_USERNAME.equals("")) {
				connectionString = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT + "/" + common.DB_NAME + "; ";
			} else {
				connectionString = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT + "/" + common.DB_NAME + ";"+"user=" + common.DB_USERNAME + ";password=" + common.DB_PASSWORD;
			}

			// Loading the driver class registers it with DriverManager, which getConnection needs
			// to match the jdbc:jtds URL.
			Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
			DriverManager.setLoginTimeout(15);
			MSDBConnection.DbConn = DriverManager.getConnection(connectionString);

		} catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

		}
	}

	/**
	 * Neither argument is read. The runnable rebuilds the history list through BindHistory on the
	 * UI thread, which reflects the MAS_USER_LOG rows written by the Sync methods.
	 */
	private void setText(TextView textView, String strString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				BindHistory();

			}
		});
	}

	/**
	 * Posts the text to messageText on the UI thread; runOnUiThread runs it at once when already
	 * on that thread. The textView argument is not read, and the text always goes to messageText.
	 */
	private void setText2(TextView textView, String strString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				messageText.setText(strString);

			}
		});
	}

	/**
	 * Builds the history list from MAS_USER_LOG for the current org, using only rows with
	 * CANCEL_FLAG 'N', which onCreate limits to the current run. The first query returns the
	 * distinct days, newest first. The rows of the first day become one adapter section titled
	 * with that day, ordered by CREATE_DATE then MODULE_NAME. With no day at all, the list view
	 * keeps its previous adapter.
	 */
	public void BindHistory() {
        SeparatedListAdapter adapter = new SeparatedListAdapter(context);
		String strSql = "Select DISTINCT _Date From MAS_USER_LOG WHERE  ORG_CODE = " + sqlLiteral(UserInfo.OrgCode) + " and CANCEL_FLAG ='N' Order By _Date DESC";
		String[] cursor = LoginActivity.DAL.SelectSingleListData(strSql);
		if (cursor.length > 0) {

			// Only the most recent log date is shown.
			for (int i = 0; i < 1; i++) {
				ArrayList<Object> items = new ArrayList<Object>();
				strSql = "Select Distinct ORG_CODE ,USER_ROLE , MODULE_NAME , DESC4,  DESC2 , DESC3 , STATUS ,DESC1 , CREATE_DATE , USER_CREATE   "
						+ "\tFrom MAS_USER_LOG Where ORG_CODE = "
						+ sqlLiteral(UserInfo.OrgCode)
						+ " and CANCEL_FLAG ='N' and _Date = "
						+ sqlLiteral(cursor[i])
						+ "  Order By CREATE_DATE ,MODULE_NAME ASC";
				items = LoginActivity.DAL.SelectObjectList(strSql);
				// A day with no matching rows adds no section; the adapter is still set, just
				// empty.
				if (items.size() > 0){
					HistoryListAdapter historyAdapter = new HistoryListAdapter(this.context, R.layout.item_listitem_detail, items);
						adapter.addSection(cursor[i], historyAdapter);
				}

		}

			historyListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

    /**
     * Runs the named stored routine with 18 string parameters and sorts its rows by TABLE_NAME
     * into per-table lists, like MasterSyncData.doInBackground but with its own parameter list and
     * without the product-matching and news branches. After the loop, it swaps each list into its
     * field and pushes the growing status text to messageText through setText2. Any exception is
     * printed and swallowed, and the result set and statement are closed in all cases.
     */
    public void SelectAllMasterInfo(String org_code, String Lan, String customer_Code,
   String pc_Code, String pc_Code2, String pg_Code, String pg_Code2, String VendorCode,
String userID, String usertype, String OMOrgCode, String RoleID,
String imageSize, String CurrentActivity, String SyncDate
        , String callActivity, String UserName, String Password, String storeName) {


        ResultSet localResultSet1 = null;
        PreparedStatement localStatement1 = null;

        try
        {
            // Values are bound as parameters; the fifteenth one (SyncDate) is a dd/mm/yyyy date
            String SQL = "" + storeName + "(?,?,?,?,? ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  " +
                    ",convert(datetime,?,103)  ,?  ,?  ,? ) order by Table_ID";
            String[] SQLParams = {org_code, Lan, customer_Code, pc_Code, pc_Code2, pg_Code, pg_Code2,
                    VendorCode, userID, usertype, OMOrgCode, RoleID, imageSize, CurrentActivity,
                    SyncDate, callActivity, UserName, Password};


            List<ProductGroupInfo> ListProductGroupInfo1 = new ArrayList();
            List<ProductInfo> ListProductInfo1 = new ArrayList();
            List<ProductInfo> ListProductimgInfo1 = new ArrayList();
            List<ProductPriceInfo> ListProductPriceInfo1 = new ArrayList();
            List<CustomerInfo> ListCustomerInfo1 = new ArrayList();

            List<DocumentRunning> ListDocumentRunning1 = new ArrayList();
            DocumentRunning _DocumentRunning = new DocumentRunning();
            List<VatInfo> ListVatInfo1 = new ArrayList();
            VatInfo _VatInfo = new VatInfo();
            List<OrgCodeInfo> ListOrgCodeInfo1 = new ArrayList();

            List<PromotionDetailInfo> ListPromotionDetailInfo1 = new ArrayList();
            PromotionDetailInfo _PromotionDetailInfo = new PromotionDetailInfo();

            List<PromotionHeaderInfo> ListPromotionHeaderInfo1 = new ArrayList();
            List<YearlyClosingInfo> ListYearlyClosingInfo1 = new ArrayList();
            List<VendorInfo> ListVendorInfo1 = new ArrayList();
            List<DiscountInfo> ListDiscountInfo1 = new ArrayList();
            List<Send2Or> ListSend2Or1 = new ArrayList();
            List<UsersInfo> ListUsersInfo1 = new ArrayList();
            List<CustomerMobileInfo> ListCustomerMobileInfo1 = new ArrayList();
            List<Township> ListTownship1 = new ArrayList();
            List<OrderProductInfo> ListOrderInfo1 = new ArrayList();
            List<ModuleInfo> ListModuleInfo1 = new ArrayList();
            List<ModuleInfo> ListExceptModuleInfo1 = new ArrayList();
            // If the shared connection is closed, openDB tries once. The second isClosed check
            // skips the whole read when that attempt failed, leaving all fields unchanged.
            if (MSDBConnection.DbConn.isClosed()) {
                openDB();
            }
            if (!MSDBConnection.DbConn.isClosed()) {


                localStatement1 = MSDBConnection.DbConn.prepareStatement(SQL);
                // setQueryTimeout takes seconds, so 5000 lets the routine run for more than eighty
                // minutes before the driver stops it.
                localStatement1.setQueryTimeout(5000);
                for (int i = 0; i < SQLParams.length; i++) {
                    // Parameter i binds placeholder i+1. String.valueOf turns a null entry into
                    // the text "null" rather than an SQL NULL.
                    localStatement1.setString(i + 1, String.valueOf(SQLParams[i]));
                }
                localResultSet1 = localStatement1.executeQuery();

                // Each row names its table in TABLE_NAME, and that value picks the branch; rows
                // with any other name are skipped. Columns read with toString() must be non-null,
                // or the NullPointerException ends the read and is swallowed by the catch below.
                while (localResultSet1.next()) {
                    if (localResultSet1.getString("TABLE_NAME").equals("PG")) {
                        ProductGroupInfo _ProductGroupInfo = new ProductGroupInfo();
                        _ProductGroupInfo.setPGCode(localResultSet1.getString("SAP_PRODUCT_GROUP"));
                        _ProductGroupInfo.setPGName(localResultSet1.getString("DESC_ENG"));
                        _ProductGroupInfo.setPGLocName(localResultSet1.getString("DESC_LOC"));
                        _ProductGroupInfo.setLastUpdateDate(localResultSet1.getString("LAST_UPDATE_DATE"));
                        ListProductGroupInfo1.add( _ProductGroupInfo);
                    } else  if (localResultSet1.getString("TABLE_NAME").equals("PC")) {
                        ProductInfo _ProductInfo = new ProductInfo();
                        _ProductInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        _ProductInfo.setDESC_ENG(localResultSet1.getString("DESC_ENG").toString());
                        _ProductInfo.setDESC_LOC(localResultSet1.getString("DESC_LOC").toString());
                        _ProductInfo.setKEY_CONDITION(localResultSet1.getString("KEY_CONDITION").toString());
                        _ProductInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        _ProductInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        // Double.parseDouble throws on a null or non-numeric packing size, which
                        // aborts the whole read before any field is swapped.
                        _ProductInfo.setSALE_PACKING_SIZE(Double.parseDouble(localResultSet1.getString("SALE_PACKING_SIZE")));
                        _ProductInfo.setREF_STOCK_PRODUCT(localResultSet1.getString("REF_STOCK_PRODUCT").toString());
                        _ProductInfo.setSAP_PRODUCT_GROUP(localResultSet1.getString("SAP_PRODUCT_GROUP").toString());
                        _ProductInfo.setPRODUCT_COMPONENT(localResultSet1.getString("PRODUCT_COMPONENT"));
                        _ProductInfo.setSEARCH_CODE(localResultSet1.getString("SEARCH_CODE").toString());
                        _ProductInfo.setVAT_FLAG(localResultSet1.getString("VAT_FLAG").toString());
                        _ProductInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        _ProductInfo.setSRNO(localResultSet1.getString("SRNO"));
                        ListProductInfo1.add( _ProductInfo);
                    } else  if (localResultSet1.getString("TABLE_NAME").equals("PI")) {
                        ProductInfo _ProductInfo = new ProductInfo();
                        _ProductInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE"));
                        _ProductInfo.setPRODUCT_IMAGE(localResultSet1.getBytes("PRODUCT_IMAGE"));
                        _ProductInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _ProductInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListProductimgInfo1.add( _ProductInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PPRICE")){

                        ProductPriceInfo _ProductPriceInfo = new ProductPriceInfo();
                        _ProductPriceInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _ProductPriceInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        // A null grade is stored as an empty string; the other price columns read
                        // with toString() must be non-null.
                        _ProductPriceInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE") ==  null ? "" :
                                localResultSet1.getString("GRADE_CODE").toString());
                        _ProductPriceInfo.setSTART_DATE(localResultSet1.getString("START_DATE").toString());
                        _ProductPriceInfo.setEND_DATE(localResultSet1.getString("END_DATE").toString());
                        _ProductPriceInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _ProductPriceInfo.setSTOCK_TYPE(localResultSet1.getString("STOCK_TYPE"));
                        _ProductPriceInfo.setPRICE_UNIT(localResultSet1.getString("PRICE_UNIT"));
                        ListProductPriceInfo1.add( _ProductPriceInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("CV")){

                        CustomerInfo _CustomerInfo = new CustomerInfo();
                        _CustomerInfo.setCustomer_Code(localResultSet1.getString("CUSTOMER_CODE").toString());
                        _CustomerInfo.setCustomer_Name_Eng(localResultSet1.getString("CUSTOMER_NAME_ENG").toString());
                        _CustomerInfo.setCustomer_Name_Loc(localResultSet1.getString("CUSTOMER_NAME_LOC").toString());
                        _CustomerInfo.setSEARCH_TERM1(localResultSet1.getString("SEARCH_TERM1").toString());
                        _CustomerInfo.setCITY_CODE(localResultSet1.getString("CITY_CODE").toString());
                        _CustomerInfo.setADDRESS1(localResultSet1.getString("ADDRESS1"));
                        _CustomerInfo.setCUSTOMER_CLASS(localResultSet1.getString("CUSTOMER_CLASS"));
                        _CustomerInfo.setCUSTOMER_GROUP(localResultSet1.getString("CUSTOMER_GROUP"));
                        _CustomerInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        _CustomerInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE").toString());
                        _CustomerInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _CustomerInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListCustomerInfo1.add(_CustomerInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("RUNNING")) {
                        // FLAG "AUTO" marks running numbers taken from the server. The "RUNNING"
                        // task reads this local column and skips its server query when the newest
                        // flag is MANUAL.
                        _DocumentRunning = new DocumentRunning();
                        _DocumentRunning.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _DocumentRunning.setDOCUMENT_TYPE(localResultSet1.getString("DOCUMENT_TYPE").toString());
                        _DocumentRunning.setSUB_DOCUMENT_TYPE(localResultSet1.getString("SUB_DOCUMENT_TYPE").toString());
                        _DocumentRunning.setRUNNING_NO(localResultSet1.getString("RUNNING_NO").toString());
                        _DocumentRunning.setSETTING_NO(localResultSet1.getString("SETTING_NO").toString());
                        _DocumentRunning.setY(localResultSet1.getString("Y"));
                        _DocumentRunning.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _DocumentRunning.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        _DocumentRunning.setFLAG("AUTO");
                        ListDocumentRunning1.add( _DocumentRunning);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("VAT")) {
                        _VatInfo = new VatInfo();
                        _VatInfo.setVAT_CODE(localResultSet1.getString("VAT_CODE").toString());
                        _VatInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE").toString());
                        _VatInfo.setVAT_RATE(localResultSet1.getDouble("VAT_RATE"));
                        _VatInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        ListVatInfo1.add( _VatInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("ORG")) {
                        OrgCodeInfo localOrgCodeInfo = new OrgCodeInfo();
                        localOrgCodeInfo.setOrgCode(localResultSet1.getString("ORG_CODE"));
                        localOrgCodeInfo.setORG_NAME_ENG(localResultSet1.getString("ORG_NAME_ENG") == null ? "" :
                                localResultSet1.getString("ORG_NAME_ENG"));
                        localOrgCodeInfo.setORG_NAME_LOC(localResultSet1.getString("ORG_NAME_LOC") == null ? "" :
                                localResultSet1.getString("ORG_NAME_LOC"));

                        localOrgCodeInfo.setCOMPANY_CODE(localResultSet1.getString("COMPANY_CODE") == null ? "" :
                                localResultSet1.getString("COMPANY_CODE"));
                        // REF_PRODUCT_SALE_ORG defaults to "0" instead of an empty string when
                        // null, unlike the other org columns.
                        localOrgCodeInfo.setREF_PRODUCT_SALE_ORG(localResultSet1.getString("REF_PRODUCT_SALE_ORG") == null ? "0" :
                                localResultSet1.getString("REF_PRODUCT_SALE_ORG"));
                        localOrgCodeInfo.setVAT_FLAG(localResultSet1.getString("VAT_FLAG") == null ? "" :
                                localResultSet1.getString("VAT_FLAG"));
                        localOrgCodeInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE") == null ? "" :
                                localResultSet1.getString("VAT_TYPE"));
                        ListOrgCodeInfo1.add( localOrgCodeInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PRO_D")){
                        _PromotionDetailInfo = new PromotionDetailInfo();
                        _PromotionDetailInfo.setORG_CODE(localResultSet1.getString("ORG_CODE") == null ? "" :
                                localResultSet1.getString("ORG_CODE"));
                        _PromotionDetailInfo.setPROMOTION_CODE(localResultSet1.getString("PROMOTION_CODE") == null ? "" :
                                localResultSet1.getString("PROMOTION_CODE"));
                        _PromotionDetailInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE") == null ? "" :
                                localResultSet1.getString("PRODUCT_CODE"));
                        _PromotionDetailInfo.setEXTENSION(localResultSet1.getString("EXTENSION") == null ? "" :
                                localResultSet1.getString("EXTENSION"));
                        _PromotionDetailInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE") == null ? "" :
                                localResultSet1.getString("GRADE_CODE"));
                        _PromotionDetailInfo.setSUB_EXTENSION(localResultSet1.getString("SUB_EXTENSION") == null ? "" :
                                localResultSet1.getString("SUB_EXTENSION"));
                        _PromotionDetailInfo.setUNIT(localResultSet1.getString("UNIT") == null ? "" :
                                localResultSet1.getString("UNIT"));
                        ListPromotionDetailInfo1.add( _PromotionDetailInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PRO_H")){
                        PromotionHeaderInfo _PromotionHeaderInfo = new PromotionHeaderInfo();
                        _PromotionHeaderInfo.setORG_CODE(localResultSet1.getString("ORG_CODE") == null ? "" :
                                localResultSet1.getString("ORG_CODE"));
                        _PromotionHeaderInfo.setPROMOTION_CODE(localResultSet1.getString("PROMOTION_CODE") == null ? "" :
                                localResultSet1.getString("PROMOTION_CODE"));
                        _PromotionHeaderInfo.setSTART_DATE(localResultSet1.getString("START_DATE") == null ? "" :
                                localResultSet1.getString("START_DATE"));
                        _PromotionHeaderInfo.setEND_DATE(localResultSet1.getString("END_DATE") == null ? "" :
                                localResultSet1.getString("END_DATE"));
                        _PromotionHeaderInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE") == null ? "" :
                                localResultSet1.getString("PRODUCT_CODE"));
                        _PromotionHeaderInfo.setEXTENSION(localResultSet1.getString("EXTENSION") == null ? "" :
                                localResultSet1.getString("EXTENSION"));
                        _PromotionHeaderInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE") == null ? "" :
                                localResultSet1.getString("GRADE_CODE"));
                        _PromotionHeaderInfo.setPROMOTION_OPTION(localResultSet1.getString("PROMOTION_OPTION") == null ? "" :
                                localResultSet1.getString("PROMOTION_OPTION"));
                        _PromotionHeaderInfo.setACTIVE_FLAG(localResultSet1.getString("ACTIVE_FLAG") == null ? "" :
                                localResultSet1.getString("ACTIVE_FLAG"));
                        _PromotionHeaderInfo.setCAL_METHOD(localResultSet1.getString("CAL_METHOD") == null ? "" :
                                localResultSet1.getString("CAL_METHOD"));
                        _PromotionHeaderInfo.setUNIT_START(localResultSet1.getString("UNIT_START") == null ? "" :
                                localResultSet1.getString("UNIT_START"));
                        _PromotionHeaderInfo.setUNIT_END(localResultSet1.getString("UNIT_END") == null ? "" :
                                localResultSet1.getString("UNIT_END"));
                        _PromotionHeaderInfo.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE") == null ? "" :
                                localResultSet1.getString("CANCEL_DATE"));
                        _PromotionHeaderInfo.setCREATE_DATE(localResultSet1.getString("CREATE_DATE") == null ? "" :
                                localResultSet1.getString("CREATE_DATE"));
                        _PromotionHeaderInfo.setUSER_CREATE(localResultSet1.getString("USER_CREATE") == null ? "" :
                                localResultSet1.getString("USER_CREATE"));
                        _PromotionHeaderInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE") == null ? "" :
                                localResultSet1.getString("LAST_UPDATE_DATE"));
                        _PromotionHeaderInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG") == null ? "" :
                                localResultSet1.getString("CANCEL_FLAG"));
                        _PromotionHeaderInfo.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID") == null ? "" :
                                localResultSet1.getString("LAST_USER_ID"));
                        ListPromotionHeaderInfo1.add( _PromotionHeaderInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("YC")) {
                        YearlyClosingInfo _YearlyClosingInfo = new YearlyClosingInfo();
                        _YearlyClosingInfo.setOrgCode(localResultSet1.getString("ORG_CODE"));
                        _YearlyClosingInfo.setY(localResultSet1.getString("Y"));
                        _YearlyClosingInfo.setCloseFlag(localResultSet1.getString("CLOSEFLAG"));
                        _YearlyClosingInfo.setCreateDate(localResultSet1.getString("CREATE_DATE"));
                        ListYearlyClosingInfo1.add(_YearlyClosingInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("VEN")) {
                        VendorInfo _VendorInfo = new VendorInfo();
                        // Here the vendor's org comes from PURCHASE_ORG_CODE, and the search name
                        // is copied from NAME_ENG.
                        _VendorInfo.setORG_CODE(localResultSet1.getString("PURCHASE_ORG_CODE"));
                        _VendorInfo.setVENDOR_CODE(localResultSet1.getString("VENDOR_CODE"));
                        _VendorInfo.setNAME_ENG(localResultSet1.getString("NAME_ENG"));
                        _VendorInfo.setNAME_LOC(localResultSet1.getString("NAME_LOC"));
                        _VendorInfo.setSEARCH_NAME(localResultSet1.getString("NAME_ENG"));
                        _VendorInfo.setADDRESS1(localResultSet1.getString("ADDRESS1"));
                        _VendorInfo.setADDRESS2(localResultSet1.getString("ADDRESS2"));
                        _VendorInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _VendorInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListVendorInfo1.add(_VendorInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("SEND2OR")) {

                        Send2Or _Send2Or1 = new Send2Or();
                        _Send2Or1.setORG_CODE(localResultSet1.getString("ORG_CODE"));
                        _Send2Or1.setORG_NAME(localResultSet1.getString("ORG_NAME") == null ? "" :
                                localResultSet1.getString("ORG_NAME"));
                        _Send2Or1.setCOMPANY(localResultSet1.getString("COMPANY") == null ? "" :
                                localResultSet1.getString("COMPANY"));
                        _Send2Or1.setCOMPANY_CODE(localResultSet1.getString("COMPANY_CODE") == null ? "" :
                                localResultSet1.getString("COMPANY_CODE"));
                        // GL_BRANCH defaults to "0" when null; the other text columns default to
                        // an empty string.
                        _Send2Or1.setGL_BRANCH(localResultSet1.getString("GL_BRANCH") == null ? "0" :
                                localResultSet1.getString("GL_BRANCH"));
                        _Send2Or1.setBUSINESS_TYPE(localResultSet1.getString("BUSINESS_TYPE") == null ? "" :
                                localResultSet1.getString("BUSINESS_TYPE"));
                        ListSend2Or1.add(_Send2Or1);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("USER_ORG")) {
                        UsersInfo _UsersInfo = new UsersInfo();
                        // USER_ID, ORG_CODE and LAST_UPDATE_DATE go through toString() and must be
                        // non-null. CANCEL_FLAG, CANCEL_DATE and USER_CREATE fall back to "".
                        _UsersInfo.setUSER_ID(localResultSet1.getString("USER_ID").toString());
                        _UsersInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _UsersInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG") == null ? "" :
                                localResultSet1.getString("CANCEL_FLAG").toString());
                        _UsersInfo.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE") == null ? "" :
                                localResultSet1.getString("CANCEL_DATE").toString());
                        _UsersInfo.setUSER_CREATE(localResultSet1.getString("USER_CREATE") == null ? "" :
                                localResultSet1.getString("USER_CREATE").toString());
                        _UsersInfo.setCREATE_DATE(localResultSet1.getString("CREATE_DATE").toString() == null ? "" :
                                localResultSet1.getString("CREATE_DATE").toString());
                        _UsersInfo.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID") == null ? "" :
                                localResultSet1.getString("LAST_USER_ID").toString());
                        _UsersInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        ListUsersInfo1.add(_UsersInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("CV_MOBILE")) {
                        CustomerMobileInfo _Item = new CustomerMobileInfo();
                        _Item.setORG_CODE(localResultSet1.getString("ORG_CODE"));
                        _Item.setDEVICE(localResultSet1.getString("DEVICE"));
                        _Item.setTOWNSHIP(localResultSet1.getString("TOWNSHIP"));
                        _Item.setDESC1(localResultSet1.getString("DESC1"));
                        _Item.setDESC2(localResultSet1.getString("DESC2"));
                        _Item.setDESC3(localResultSet1.getString("DESC3"));
                        _Item.setDESC4(localResultSet1.getString("DESC4"));
                        _Item.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        _Item.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE"));
                        _Item.setUSER_CREATE(localResultSet1.getString("USER_CREATE"));
                        _Item.setCREATE_DATE(localResultSet1.getString("CREATE_DATE"));
                        _Item.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID"));
                        _Item.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        // getDouble returns 0 for an SQL NULL, so a missing latitude or longitude
                        // is stored as 0.0.
                        _Item.setLATITUDE(localResultSet1.getDouble("LATITUDE"));
                        _Item.setLONGITUDE(localResultSet1.getDouble("LONGITUDE"));
                        _Item.setLOCATION(localResultSet1.getString("LOCATION"));
                        _Item.setCVName(localResultSet1.getString("CUSTOMER_NAME"));
                        ListCustomerMobileInfo1.add(_Item);

                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("TOWNSHIP")) {
                        Township t = new Township();
                        // Each township column passes through String.valueOf, so a NULL column is
                        // stored as the text "null", not as an empty string.
                        t.setTOWNSHIP_CODE(String.valueOf(localResultSet1.getString("TOWNSHIP_CODE")));
                        t.setTOWNSHIP_NAME(String.valueOf(localResultSet1.getString("TOWNSHIP_NAME")));
                        t.setDESC1(String.valueOf(localResultSet1.getString("DESC1")));
                        t.setDESC2(String.valueOf(localResultSet1.getString("DESC2")));
                        t.setDESC3(String.valueOf(localResultSet1.getString("DESC3")));
                        t.setDESC4(String.valueOf(localResultSet1.getString("DESC4")));
                        t.setCANCEL_FLAG(String.valueOf(localResultSet1.getString("CANCEL_FLAG")));
                        t.setCANCEL_DATE(String.valueOf(localResultSet1.getString("CANCEL_DATE")));
                        t.setUSER_CREATE(String.valueOf(localResultSet1.getString("USER_CREATE")));
                        t.setCREATE_DATE(String.valueOf(localResultSet1.getString("CREATE_DATE")));
                        t.setLAST_USER_ID(String.valueOf(localResultSet1.getString("LAST_USER_ID")));
                        t.setLAST_UPDATE_DATE(String.valueOf(localResultSet1.getString("LAST_UPDATE_DATE")));
                        t.setSTATE(String.valueOf(localResultSet1.getString("STATE")));
                        ListTownship1.add(t);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("ORDER")) {
                        OrderProductInfo _count = new OrderProductInfo();
                        _count.setDOC_TYPE(localResultSet1.getString("DOC_TYPE").toString());
                        _count.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _count.setPRODUCT_IMAGE(localResultSet1.getBytes("PRODUCT_IMAGE"));
                        _count.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        _count.setDESC_ENG(localResultSet1.getString("NAME_ENG").toString());
                        _count.setDESC_LOC(localResultSet1.getString("NAME_LOCAL").toString());
                        _count.setEST_ORDER_QTY(localResultSet1.getInt("EST_ORDER_QTY"));
                        _count.setEST_ORDER_WGH(localResultSet1.getDouble("EST_ORDER_WGH"));
                        _count.setEXIST_ORDER_QTY(localResultSet1.getInt("EXIST_ORDER_QTY"));
                        _count.setEXIST_ORDER_WGH(localResultSet1.getDouble("EXIST_ORDER_WGH"));
                        _count.setONHAND_QTY(localResultSet1.getInt("ONHAND_QTY"));
                        _count.setONHAND_WGH(localResultSet1.getDouble("ONHAND_WGH"));
                        // BAL_QTY and BAL_WGH are stored in the ACT_QTY and ACT_WGH properties.
                        _count.setACT_QTY(localResultSet1.getInt("BAL_QTY"));
                        _count.setACT_WGH(localResultSet1.getDouble("BAL_WGH"));
                        _count.setUNIT_PRICE(localResultSet1.getDouble("UNIT_PRICE"));
                        _count.setDIS_PER(localResultSet1.getDouble("DIS_PER"));
                        _count.setDIS_AMT(localResultSet1.getDouble("DIS_AMT"));
                        _count.setFREIGHT_PER(localResultSet1.getDouble("FREIGHT_PER"));
                        _count.setFREIGHT_AMT(localResultSet1.getDouble("FREIGHT_AMT"));
                        _count.setTAX_PER(localResultSet1.getDouble("TAX_PER"));
                        _count.setTAX_AMT(localResultSet1.getDouble("TAX_AMT"));
                        _count.setGROSS_AMT(localResultSet1.getDouble("GROSS_AMT"));
                        _count.setNET_AMT(localResultSet1.getDouble("NET_AMT"));
                        _count.setMEASURE_UNIT(localResultSet1.getString("MEASURE_UNIT"));
                        _count.setKEY_CONDITION(localResultSet1.getString("KEY_CONDITION").toString());
                        _count.setPACKING_SIZE(localResultSet1.getDouble("PACKING_SIZE"));
                        _count.setVENDOR_CODE(localResultSet1.getString("VENDOR_CODE"));
                        _count.setREF_CUSTOMER_CODE(localResultSet1.getString("REF_CUSTOMER_CODE"));
                        _count.setREF_PRODUCT_CODE(localResultSet1.getString("REF_PRODUCT_CODE"));
                        _count.setREF_ORG_CODE(localResultSet1.getString("REF_ORG_CODE"));
                        _count.setREF_DOC_TYPE(localResultSet1.getString("REF_DOC_TYPE"));
                        _count.setSTICK_PER_PACK(localResultSet1.getInt("STICK_PER_PACK"));
                        _count.setOPERATOR(localResultSet1.getString("OPERATOR"));
                        _count.setSRNO(localResultSet1.getInt("SRNO"));
                        _count.setPUR_VAT_FLAG(localResultSet1.getString("PUR_VAT_FLAG"));
                        _count.setPUR_VAT_PER(localResultSet1.getDouble("PUR_VAT_PER"));
                        _count.setPUR_KEY_CONDT(localResultSet1.getString("PUR_KEY_CONDT"));
                        _count.setREMARK(localResultSet1.getString("REMARK"));
                        _count.setFREIGHT_TYPE(localResultSet1.getString("FREIGHT_TYPE"));
                        _count.setLABOUR_TYPE(localResultSet1.getString("LABOUR_TYPE"));
                        _count.setPAYMENT_TYPE(localResultSet1.getString("PAYMENT_TYPE"));
                        _count.setPAYMENT_NAME(localResultSet1.getString("PAYMENT_NAME"));
                        _count.setVAT_TYPE(localResultSet1.getString("VAT_TYPE"));
                        _count.setCUS_FLAG(localResultSet1.getString("CUS_FLAG"));
                        _count.setSALEMANID(localResultSet1.getString("SALEMANID"));
                        // Every order line read here starts selected.
                        _count.setSelected(true);
                        ListOrderInfo1.add( _count);
                    }

                    else if (localResultSet1.getString("TABLE_NAME").equals("MAS_PROGRAM")) {
                        ModuleInfo _Info = new ModuleInfo();
                        _Info.setModCode(localResultSet1.getString("MODCODE").toString());
                        _Info.setSubModCode(localResultSet1.getString("SUBMODCODE").toString());
                        _Info.setFormCode(localResultSet1.getString("FORMCODE").toString());
                        _Info.setProgCode(localResultSet1.getString("PROGCODE").toString());
                        _Info.setProgDesc(localResultSet1.getString("PROGDESC").toString());
                        _Info.setParameter1(localResultSet1.getString("PARAMETER1").toString());
                        _Info.setSrNo(localResultSet1.getString("SRNO").toString());
                        _Info.setParameterReport(localResultSet1.getString("PARAMETERREPORT").toString());
                        _Info.setAuto_Approve(localResultSet1.getString("AUTO_APPROVE").toString());
                        ListModuleInfo1.add( _Info);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("MAS_EXCEPT_MODULE")) {
                        ModuleInfo _Info = new ModuleInfo();
                        _Info.setOrg_Code(localResultSet1.getString("ORG_CODE").toString());
                        _Info.setUser_ID(localResultSet1.getString("USER_ID").toString());
                        _Info.setModule_Code(localResultSet1.getString("MODULE_CODE").toString());
                        _Info.setSub_Module_Code(localResultSet1.getString("SUB_MODULE_CODE").toString());
                        _Info.setProgram_Code(localResultSet1.getString("PROGRAM_CODE").toString());
                        _Info.setCreate_Date(localResultSet1.getString("CREATE_DATE").toString());
                        ListExceptModuleInfo1.add( _Info);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("DIS")) {
                        DiscountInfo _Item = new DiscountInfo();
                        _Item.setOrg_Code(localResultSet1.getString("ORG_CODE"));
                        _Item.setProduct_Code(localResultSet1.getString("PRODUCT_CODE"));
                        _Item.setGrade_Code(localResultSet1.getString("GRADE_CODE"));
                        _Item.setStart_Date(localResultSet1.getString("START_DATE"));
                        _Item.setEnd_Date(localResultSet1.getString("END_DATE"));
                        // The four quantity and discount columns are parsed from text; a null or
                        // non-numeric value throws and ends the read.
                        _Item.setStart_Qty(Double.parseDouble(localResultSet1.getString("START_QTY")));
                        _Item.setEnd_Qty(Double.parseDouble(localResultSet1.getString("END_QTY")));
                        _Item.setPer_Dis(Double.parseDouble(localResultSet1.getString("PER_DISCOUNT")));
                        _Item.setAmt_Dis(Double.parseDouble(localResultSet1.getString("AMT_DISCOUNT")));
                        _Item.setCurrency_Code(localResultSet1.getString("CURRENCY_CODE"));
                        _Item.setCancel_Flag(localResultSet1.getString("CANCEL_FLAG"));
                        _Item.setCancel_Date(localResultSet1.getString("CANCEL_DATE"));
                        _Item.setUser_Create(localResultSet1.getString("USER_CREATE"));
                        _Item.setCreate_Date(localResultSet1.getString("CREATE_DATE"));
                        _Item.setLast_User_ID(localResultSet1.getString("LAST_USER_ID"));
                        _Item.setLast_Update_Date(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _Item.setStock_Type(localResultSet1.getString("STOCK_TYPE"));
                        ListDiscountInfo1.add(_Item);
                    }
                }

                    // The swaps run only after the loop has read all rows without error, so a
                    // failure mid-read leaves every field at its old value. statusMessage is
                    // reset, then grows one line per table, and setText2 posts each intermediate
                    // text.
                    statusMessage = "";
                    statusMessage +=  "Sync Successfully! Product group rows =" + ListProductGroupInfo1.size();
                    _ListProductGroupInfo = ListProductGroupInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + " Sync Successfully! Product rows =" + ListProductInfo1.size();
                    _ListProductInfo = ListProductInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Image rows =" + ListProductimgInfo1.size();
                    _ListProductImageInfo = ListProductimgInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Price rows =" + ListProductPriceInfo1.size();
                    _ListProductPriceInfo = ListProductPriceInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Customer rows =" + ListCustomerInfo1.size();
                    _ListCustomerInfo = ListCustomerInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Running rows =" + ListDocumentRunning1.size();
                    _ListDocumentRunning = ListDocumentRunning1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Vat rows =" + ListVatInfo1.size();
                    _ListVatInfo = ListVatInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Org rows =" + ListOrgCodeInfo1.size();
                    _ListOrgCodeInfo = ListOrgCodeInfo1;
                    setText2(messageText, statusMessage);

                    //PromotionD
                    statusMessage +=  "\n" + "Sync Successfully! Promotion detail rows =" + ListPromotionDetailInfo1.size();
                    _ListPromotionDetailInfo = ListPromotionDetailInfo1;
                    setText2(messageText, statusMessage);

                    //PromotionH
                    statusMessage +=  "\n" + "Sync Successfully! Promotion header rows =" + ListPromotionHeaderInfo1.size();
                    _ListPromotionHeaderInfo = ListPromotionHeaderInfo1;
                    setText2(messageText, statusMessage);

                    //Yearly_Closing
                    statusMessage +=  "\n" + "Sync Successfully! Year closing rows =" + ListYearlyClosingInfo1.size();
                    _ListYearlyClosing = ListYearlyClosingInfo1;
                    setText2(messageText, statusMessage);

                    //Vendor
                    statusMessage +=  "\n" + "Sync Successfully! Vendor rows =" + ListVendorInfo1.size();
                    _ListVendorInfo = ListVendorInfo1;
                    setText2(messageText, statusMessage);

                    //Discount
                    statusMessage +=  "\n" + "Sync Successfully! Discount rows =" + ListDiscountInfo1.size();
                    _ListDiscountInfo = ListDiscountInfo1;
                    setText2(messageText, statusMessage);

                    //Send2Or
                    statusMessage +=  "\n" + "Sync Successfully! Send2or rows =" + ListSend2Or1.size();
                    _ListSend2Ors = ListSend2Or1;
                    setText2(messageText, statusMessage);

                    //User
                    statusMessage +=  "\n" + "Sync Successfully! User rows =" + ListUsersInfo1.size();
                    // USER_ORG rows go to _ListLoginInfo, which SyncUserOrg saves to FR_MAS_USER.
                    _ListLoginInfo = ListUsersInfo1;
                    setText2(messageText, statusMessage);

                    //Customer Mobile
                    statusMessage +=  "\n" + "Sync Successfully! Customer mobile rows =" + ListCustomerMobileInfo1.size();
                    _ListCustomerInfoMobile = ListCustomerMobileInfo1;
                    setText2(messageText, statusMessage);

                    //Township
                    statusMessage += "\n" + "Sync Successfully! Township rows =" + ListTownship1.size();
                    _ListTownship = ListTownship1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Order rows =" + ListOrderInfo1.size();
                    _ListEstOrderProductInfo = ListOrderInfo1;
                    setText2(messageText, statusMessage);

                    //Module
                    statusMessage +=  "\n" + "Sync Successfully! Module rows =" + ListModuleInfo1.size();
                    _ListModuleInfo = ListModuleInfo1;
                    setText2(messageText, statusMessage);

                    //Except Module
                    statusMessage +=  "\n" + "Sync Successfully! Except Module rows =" + ListExceptModuleInfo1.size();
                    _ListExceptModuleInfo =ListExceptModuleInfo1;
                    setText2(messageText, statusMessage);
            }

        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            // The result set is closed before its statement; each close failure is logged
            // separately so the second close still runs.
            if (null != localResultSet1) {
                try
                {
                    localResultSet1.close();
                }
                catch (SQLException localSQLException)
                {
                    localSQLException.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection", android.util.Log.getStackTraceString(localSQLException));
                }
            }
            if (null != localStatement1) {
                try
                {
                    localStatement1.close();
                }
                catch (SQLException localSQLException)
                {
                    localSQLException.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection", android.util.Log.getStackTraceString(localSQLException));
                }
            }
        }
    }

    /**
     * Keys come from each DocumentRunning's running key, and the column name from the
     * DocumentRunning.RUNNING_KEY constant, so the delete matches on whatever key that model
     * defines. Deletes are limited to the current org. The log entry is written when the save
     * returns 0 or more.
     */
    public int SyncDocumentRunning() {
        if (_ListDocumentRunning.size() > 0) {
            _RunningListToDelete = new String[_ListDocumentRunning.size()];

            for (int i = 0; i < _ListDocumentRunning.size(); i++) {

                _RunningListToDelete[i] = _ListDocumentRunning.get(i).getRUNNING_KEY();
            }

            CheckDelete("FR_DOCUMENT_RUNNING", RunningLastUpdateDate, _RunningListToDelete, DocumentRunning.RUNNING_KEY, "1");
            insertSql = "";
            insertSql = syncQueries.insertDocumentRunning;
            int c = LoginActivity.DAL.SaveDocumentRunning(insertSql, _ListDocumentRunning);
            if (c >= 0) {
                KeepLog("LoginActivity", "FR_DOCUMENT_RUNNING", _ListDocumentRunning.size(), "AUTO", "Document Running");
            }
        }
        return _ListDocumentRunning.size();
    }
    /**
     * Runs the master sync only when common.SYNC_COUNT is 1, then raises the counter, so any later
     * open of this screen in the same process just finishes. Before starting the task, it reads
     * every watermark from the local tables on the UI thread, looks up the reference org on the
     * server for the news watermark, and marks all earlier history rows for the org as cancelled.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.dialog_splash);
        context = this;

        init();
        if (common.SYNC_COUNT == 1) {
            PGLastUpdateDate = "";

            PGLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckProductGroupInfoHasNew);
            PCLastUpdateDate = "";
            PCLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckProductInfoHasNew);
            PRLastUpdateDate = "";
            PRLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckProductPriceInfoHasNew);

            CVLastUpdateDate = "";
            CVLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckCustomerInfoHasNew);
            RunningLastUpdateDate = "";
            RunningLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckRunningNumberHasNew);
            VLastUpdateDate = "";
            VLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckVatInfoHasNew);
            VendorLastUpdateDate = "";
            VendorLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckVendorHasNew);
            DiscountLastUpdateDate = "";
            DiscountLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckDiscountHasNew);
            UserLastUpdateDate = "";
            UserLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserInfoHasNew);
            UserOrgLastUpdateDate = "";
            UserOrgLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserOrgHasNew);
            PImageLastUpdateDate = "";
            PImageLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckProductImageInfoHasNew);
            CVMobileLastUpdateDate = "";
            CVMobileLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckCustomerInfoMobileHasNew);
            TownshipLastUpdateDate = "";
            TownshipLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckTownShipInfoHasNew);
            // Product matching uses its own local reader, SelectCmd_BYPRODMATCHING, instead of
            // SelectCmd.
            ProdMatchLastUpdateDate = LoginActivity.DAL.SelectCmd_BYPRODMATCHING(syncQueries.CheckProductMatching);

            // top 1 keeps a single reference org even if the view holds several rows for the org
            // code. The code is spliced between quotes here rather than passed through sqlLiteral.
            String refOrgCode = LoginActivity._MSDBConnection.SelectCmd1("select top 1 Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ");
            // The reference org is appended as an extra AND condition to the news watermark query.
            String whereCls = syncQueries.CheckNewsInfoHasNew + " and Org_Code='" + refOrgCode + "'";
            NewsLastUpdateDate = LoginActivity.DAL.SelectCmd_ByNews(whereCls);
            // Setting CANCEL_FLAG to 'Y' hides earlier history from BindHistory, which reads only
            // 'N' rows, so the list shows only this run's entries.
            LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_LOG SET CANCEL_FLAG ='Y' WHERE  ORG_CODE = '" + UserInfo.OrgCode + "' ");
            // The task starts only after every watermark is set, because doInBackground copies
            // these fields into its query parameters.
            CheckAllMaster();

            // The counter is raised right after the task starts, not when it finishes.
            common.SYNC_COUNT = common.SYNC_COUNT + 1;
        } else
            finish();
    }

    // Loads the master table named by the first parameter from the server.
    // Runs one sync step per result key, reports its row count in a toast,
    // and opens the main screen once every step has finished.
    class AsyncSyncData extends AsyncTask<String, String, String> {
        /**
         * Builds one incremental query for the key in params[0] and stores the server result in
         * the matching list field. The key is returned unchanged for onPostExecute to branch on,
         * so both methods must use the same key strings. With no network, no query runs and the
         * lists keep their earlier contents.
         */
        @Override
        protected String doInBackground(String... params) {
            String sql;
            if (CheckNetworkConnection()) {
                if (params[0].toString().equals("PG")) {
                    _ListProductGroupInfo = null;
                    // Watermarks are spliced into the SQL between quotes. Only rows with
                    // LAST_UPDATE_DATE strictly after the watermark come back, so a row updated at
                    // exactly that time is not fetched again.
                    sql = syncQueries.selectProductGroupInfo + "  WHERE  G.LAST_UPDATE_DATE >  CONVERT(datetime , '" + PGLastUpdateDate + "') Order by G.SAP_PRODUCT_GROUP ";
                    _ListProductGroupInfo = LoginActivity._MSDBConnection.SelectProductGroupInfo(sql);

                } else if (params[0].equals("PC")) {
                    _ListProductInfo = null;
                    sql = syncQueries.selectProductCodeInfo + " Where org_code = '" + UserInfo.OrgCode + "' and  LAST_UPDATE_DATE >  CONVERT(datetime , '" + PCLastUpdateDate + "') Order by PRODUCT_CODE  ";
                    _ListProductInfo = LoginActivity._MSDBConnection.SelectProductInfo(sql);
                } else if (params[0].equals("PI")) {
                    _ListProductImageInfo = null;
                    sql = syncQueries.selectProductImageInfo + " Where LAST_UPDATE_DATE >  CONVERT(datetime , '" + PImageLastUpdateDate + "') Order by PRODUCT_CODE  ";
                    _ListProductImageInfo = LoginActivity._MSDBConnection.SelectProducImagetInfo(sql);
                } else if (params[0].equals("CV")) {
                    sql = syncQueries.selectCustomerInfo + " AND S.SALE_ORG = '" + UserInfo.OrgCode + "' and  G.LAST_UPDATE_DATE >  CONVERT(datetime , '" + CVLastUpdateDate + "') Order by CUSTOMER_CODE  ";
                    _ListCustomerInfo = LoginActivity._MSDBConnection.SelectCustomerInfo(sql);
                } else if (params[0].equals("PPRICE")) {
                    sql = syncQueries.selectProductPriceInfo + " Where Org_Code = '" + UserInfo.OrgCode + "' and  LAST_UPDATE_DATE > CONVERT(datetime , '" + PRLastUpdateDate + "') Order by  PRODUCT_CODE ";
                    _ListProductPriceInfo = LoginActivity._MSDBConnection.SelectProductPriceInfo(sql);
                } else if (params[0].equals("RUNNING")) {
                    sql = "";

                    // This local read looks at the newest non-cancelled running row of document
                    // type '40' for the org.
                    String flag = LoginActivity.DAL.SelectCmd("Select Distinct Flag From FR_DOCUMENT_RUNNING Where CANCEL_FLAG = 'N' and DOCUMENT_TYPE ='40'  and ORG_CODE ='" + UserInfo.OrgCode + "' Order by LAST_UPDATE_DATE desc limit 1 ");

                    Log.i("Flag", flag);

                    // Manually numbered documents keep their local running numbers
                    if (!flag.equals("MANUAL")) {
                        sql = syncQueries.selectRunningInfo + " Where Org_Code = '" + UserInfo.OrgCode + "' and  LAST_UPDATE_DATE > CONVERT(datetime , '" + RunningLastUpdateDate + "')  Order by DOCUMENT_TYPE";
                        _ListDocumentRunning = LoginActivity._MSDBConnection.SelectDocumentRunningInfo(sql);
                    }
                } else if (params[0].equals("VAT")) {
                    sql = syncQueries.selectVatInfo + " Where  LAST_UPDATE_DATE >  CONVERT(datetime , '" + VLastUpdateDate + "')  Order By VAT_CODE";
                    _ListVatInfo = LoginActivity._MSDBConnection.SelectVatInfo(sql);
                } else if (params[0].equals("ORG")) {
                    // ORG has no watermark. The value from CheckOrgCodeInfoHasNew sits between the
                    // quotes of NOT IN, so the list is compared as one string.
                    sql = syncQueries.selectOrgCodeInfo + " Where ORG_CODE Not In ('" + _OrgListToDelete + "')  Order By ORG_CODE";
                    _ListOrgCodeInfo = LoginActivity._MSDBConnection.SelectOrgCodeInfo(sql);
                } else if (params[0].equals("PRO_D")) {
                    sql = syncQueries.selectPromotionDInfo + "  Where ORG_CODE = '" + UserInfo.OrgCode + "'  and PROMOTION_CODE Not In ('" + _PromotionDListToDelete + "')  Order By PRODUCT_CODE";
                    _ListPromotionDetailInfo = LoginActivity._MSDBConnection.SelectPromotionDetailInfo(sql);
                } else if (params[0].equals("PRO_H")) {
                    sql = syncQueries.selectPromotionHInfo + " Where ORG_CODE = '" + UserInfo.OrgCode + "'  and PROMOTION_CODE Not In ('" + _PromotionHListToDelete + "')  Order By ORG_CODE";
                    _ListPromotionHeaderInfo = LoginActivity._MSDBConnection.SelectPromotionHeaderInfo(sql);
                } else if (params[0].equals("YC")) {
                    // The yearly-closing table names its org column ORGCODE, so this filter
                    // differs from the ORG_CODE used elsewhere.
                    sql = syncQueries.selectYearlyClosingInfo + " Where ORGCODE = '" + UserInfo.OrgCode + "' and Y Not In ('" + _YearToDelete + "')    Order By ORGCODE";
                    _ListYearlyClosing = LoginActivity._MSDBConnection.SelectYearlyClosing(sql);
                } else if (params[0].equals("VEN")) {
                    // The vendor query is appended with "and", so the base query text must already
                    // end in a WHERE clause; it is limited to vendors for this purchase org.
                    sql = syncQueries.selectVendorInfo + " and O.PURCHASE_ORG_CODE = '" + UserInfo.OrgCode + "' and  G.LAST_UPDATE_DATE > CONVERT(datetime , '" + VendorLastUpdateDate + "') Order by  G.VENDOR_CODE ";
                    _ListVendorInfo = LoginActivity._MSDBConnection.SelectVendorInfo(sql);
                } else if (params[0].equals("DIS")) {
                    sql = syncQueries.selectDiscountInfo + " Where ORG_CODE = '" + UserInfo.OrgCode + "' \t and   LAST_UPDATE_DATE > CONVERT(datetime , '" + DiscountLastUpdateDate + "')   Order By Product_Code";
                    _ListDiscountInfo = LoginActivity._MSDBConnection.SelectDiscountInfo(sql);
                } else if (params[0].equals("USER_ORG")) {
                    // The user-org query is tied to common.USERID_SETUP rather than to the
                    // logged-in saleman code.
                    sql = syncQueries.selectUserOrgInfo + " Where LAST_UPDATE_DATE > CONVERT(datetime , '" + UserOrgLastUpdateDate + "') and USER_ID ='" + common.USERID_SETUP + "'  Order By USER_ID";
                    _ListLoginInfo = LoginActivity._MSDBConnection.SelectUserOrg(sql);
                } else if (params[0].equals("SEND2OR")) {
                    sql = syncQueries.selectSend2OrInfo + " Where ORG_CODE NOT IN ('" + _Send2OrToDelete + "') ";
                    _ListSend2Ors = LoginActivity._MSDBConnection.SelectSend2Or(sql);
                } else if (params[0].equals("CV_MOBILE")) {
                    sql = syncQueries.selectCustomerInfoMobile + " Where ORG_CODE='" + UserInfo.OrgCode + "' and LAST_UPDATE_DATE >  CONVERT(datetime , '" + CVMobileLastUpdateDate + "')  ";
                    _ListCustomerInfoMobile = LoginActivity._MSDBConnection.SelectCustomerInfoMobile(sql);
                } else if (params[0].equals("TOWNSHIP")) {
                    sql = syncQueries.selectTownshipInfo + " Where LAST_UPDATE_DATE >  CONVERT(datetime , '" + TownshipLastUpdateDate + "')  ";
                    _ListTownship = LoginActivity._MSDBConnection.SelectTownship(sql);
                }
            }
            return params[0].toString();
        }

        /**
         * Creates and shows the shared spinner only when none exists, so tasks started while
         * another is running reuse the same dialog.
         */
        @Override
        protected void onPreExecute() {

            //show a progress dialog
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SyncActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage("Sync Data, please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
            }
        }

        /**
         * Runs on the UI thread. It saves the list for the returned key through its Sync method,
         * toasts the row count when above zero, and increments countSyncMethod. Once the count
         * reaches common.TOTAL_METHOD_NO, it dismisses the spinner, finishes this screen and opens
         * MainActivity. A key matching no branch changes nothing, not even the count.
         */
        @Override
        protected void onPostExecute(String _str) {
            try{
                if (_str.equals("PG")) {
                    // The "PG" branch also pulls and saves estimate orders, before the product
                    // groups.
                    InsertEstimateOrder();

                    int PGRow = SyncProductGroupInfo();

                    if(PGRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save ." +
                                "Product Group Data rows = " + PGRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    // With TOTAL_METHOD_NO at 5, for example, the first four tasks to finish
                    // return here, and the fifth reaches the lines below whatever its key.
                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("PC"))
                {
                    int PCRow = SyncProductInfo();

                    if(PCRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Product Data rows = " + PCRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("PI"))
                {
                    int PIRow = SyncProductImageInfo();

                    if(PIRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save ." +
                                "Product Image Data rows = " + PIRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("PPRICE"))
                {
                    int PPriceRow = SyncProductPriceInfo();

                    if(PPriceRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Product Price Data rows = " + PPriceRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("RUNNING"))
                {
                    int DRRow = SyncDocumentRunning();

                    if(DRRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Document Running Data rows = " + DRRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("CV"))
                {
                    int CVRow = SyncCustomerInfo();

                    if(CVRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Customer Data rows = " + CVRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("CV_MOBILE"))
                {
                    int CVRow = SyncCustomerInfoMobile();

                    if(CVRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Customer Mobile Data rows = " + CVRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("VAT"))
                {
                    int VatRow = SyncVatInfo();

                    if(VatRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Vat Data = " + VatRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("ORG"))
                {
                    int ORGRow = SyncOrgCodeInfo();

                    if(ORGRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Org Data = " + ORGRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("PRO_D"))
                {
                    int PROdetailRow = SyncPromotionDeatailInfo();

                    if(PROdetailRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Promotion Detail rows = " + PROdetailRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("PRO_H"))
                {
                    int PROHedaerRow = SyncPromotionHeaderInfo();

                    if(PROHedaerRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Promotion Header Data rows = " + PROHedaerRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("YC"))
                {
                    int YCRow = SyncYearlyClosingInfo();

                    if(YCRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Yearly Closing Data rows = " + YCRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("DIS"))
                {
                    int DISRow = SyncDiscountInfo();

                    if(DISRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Discount Data rows = " + DISRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("VEN"))
                {
                    int VENRow = SyncVendorInfo();

                    if(VENRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Vendor Data rows = " + VENRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("USER_ORG"))
                {
                    int UORGRow = SyncUserOrg();

                    if(UORGRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "User Org Data rows = " + UORGRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("SEND2OR"))
                {
                    int SRow = SyncSend2Or();

                    if(SRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Send2Or Data rows = " + SRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("USER"))
                {
                    int UserRow = SyncUserInfo();

                    if(UserRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "User Data rows = " + UserRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }
                else if (_str.equals("TOWNSHIP"))
                {
                    int TownshipRow = SyncTownship();

                    if(TownshipRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save! " +
                                "Township Data rows = " + TownshipRow, Toast.LENGTH_SHORT).show();
                    }

                    countSyncMethod++;

                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    finish();
                    startActivity(new Intent(SyncActivity.this, MainActivity.class));
                }

            }
            catch (Exception ex)
            {
                // An exception in any branch shows its message, logs it and closes the screen at
                // once, without waiting for the count to reach the total.
                Log.i("onPostExecute Ex"," Chan I'm onPostExecute" + ex.getMessage());
                ex.printStackTrace();
                Toast.makeText(context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
                ErrorLog.WriteErrorLog("SyncActivity", Log.getStackTraceString(ex));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                finish();
                startActivity(new Intent(SyncActivity.this, MainActivity.class));
            }
        }
    }
    // Checks the server connection while a progress dialog is shown.
    class LoadingTask extends AsyncTask<Boolean, Void, Boolean> {

        /**
         * Result of the latest check; reset to false at the start of each run, so an
         * exception-free failed check reports false.
         */
        boolean connected;
        /**
         * Must be assigned before execute, since onPreExecute and onPostExecute reach the dialog
         * and context only through this field.
         */
        SyncActivity activity;

        /**
         * Runs the server connection check off the UI thread and returns its result to
         * onPostExecute.
         */
        @Override
        protected  Boolean doInBackground(Boolean... urls) {

            connected=false;

            if (LoginActivity._MSDBConnection.checkConnection()) {
                connected = true;
            }
            return connected;
        }

        /**
         * Always dismisses the dialog when it exists; the toast appears only when the check
         * failed.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            if(activity.pd!=null)
                activity.pd.dismiss();

            if(!result){

                Toast.makeText(activity.context, "IP address is null. Please set IP address and try again!",
                        Toast.LENGTH_SHORT).show();

            }

        }

        /**
         * createProgressBar builds the dialog only on first use, so show() is called again here
         * when a previous run dismissed it.
         */
        @Override
        protected void onPreExecute() {
            activity.createProgressBar();
            if(!activity.pd.isShowing())
                activity.pd.show();
        }
    }

    /**
     * Background task for the master-data sync. It runs one combined query and fills the result
     * lists from the rows, one branch per table name.
     * Every sync step runs in onPostExecute, which executes on the UI thread.
     */
    class MasterSyncData extends AsyncTask<String , String, String> {
		// A failed master query or read, which onPostExecute reports instead of saving.
		Exception masterError;

		/**
		 * Runs only for mode "ALL". It builds the call to syncQueries.SelectAllMaster with 20
		 * placeholders and binds, in order, the user identity, the watermarks, today's date, the
		 * township flag, and the matching and news watermarks. It then reads the tagged rows into
		 * fresh local lists. Only after the loop completes are the lists swapped into the fields
		 * and statusMessage rebuilt. Any other mode returns at once with no work.
		 */
		@Override
		protected String doInBackground(String... params) {

			ResultSet rs = null;
				if (params[0].toString().equals("ALL")) {

					Time now = new Time(Time.getCurrentTimezone());
					now.setToNow();
					// todayDate is day/month/year, matching convert style 103 on the seventeenth
					// placeholder.
					String todayDate = now.format("%d/%m/%Y");
					// The call text is kept in the shared insertSql field; the first Sync method
					// in onPostExecute overwrites it with its own insert statement.
					insertSql = syncQueries.SelectAllMaster
							+ "(?,?,?,?,? ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,"
							+ "?  ,convert(datetime,?,103)  ,?,? ,?) order by Table_ID";
					// Index i binds placeholder i+1. For example, index 3 (PGLastUpdateDate) binds
					// the fourth placeholder, and index 16 (todayDate) binds the seventeenth, the
					// one inside convert. Adding a parameter needs a placeholder at the same
					// position. Disable_Township goes in as it stood before this sync.
					String[] queryParams = new String[] {
							String.valueOf(UserInfo.Role), String.valueOf(UserInfo.SalemanCode), String.valueOf(UserInfo.OrgCode),
							PGLastUpdateDate, PCLastUpdateDate, PImageLastUpdateDate, CVLastUpdateDate, PRLastUpdateDate,
							RunningLastUpdateDate, VLastUpdateDate, VendorLastUpdateDate, DiscountLastUpdateDate,
							UserOrgLastUpdateDate, UserLastUpdateDate, CVMobileLastUpdateDate, TownshipLastUpdateDate,
							todayDate, String.valueOf(common.Disable_Township), ProdMatchLastUpdateDate, NewsLastUpdateDate };

					List<ProductGroupInfo> productGroupInfos = new ArrayList<ProductGroupInfo>();
					List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
					List<ProductInfo> productImageInfo = new ArrayList<ProductInfo>();
					List<ProductPriceInfo> productPriceInfos = new ArrayList<ProductPriceInfo>();
					List<CustomerInfo> customerInfoList = new ArrayList<CustomerInfo>();
					List<DocumentRunning> documentRunningList = new ArrayList<DocumentRunning>();
					DocumentRunning document = new DocumentRunning();
					List<VatInfo> vatList = new ArrayList<VatInfo>();
					VatInfo vat = new VatInfo();
					List<OrgCodeInfo> orgcodes = new ArrayList<OrgCodeInfo>();
					List<PromotionDetailInfo> promotionDetailInfos = new ArrayList<PromotionDetailInfo>();
					PromotionDetailInfo promotionDetailInfo = new PromotionDetailInfo();
					List<PromotionHeaderInfo> promotionHeaderInfos = new ArrayList<PromotionHeaderInfo>();
					List<YearlyClosingInfo> yearlyClosingInfos = new ArrayList<YearlyClosingInfo>();
					List<VendorInfo> vendors = new ArrayList<VendorInfo>();
					List<DiscountInfo> discounts = new ArrayList<DiscountInfo>();
					List<Send2Or> send2Ors = new ArrayList<Send2Or>();
					List<UsersInfo> logins = new ArrayList<UsersInfo>();
					List<CustomerMobileInfo> customermobiles = new ArrayList<CustomerMobileInfo>();
					List<Township> townships = new ArrayList<Township>();
					List<OrderProductInfo> orderinfos = new ArrayList<OrderProductInfo>();
					List<ModuleInfo> moduleInfos = new ArrayList<ModuleInfo>();
					List<ModuleInfo> exceptmoduleInfos = new ArrayList<ModuleInfo>();
					List<ProductMatchingInfo> productmatchings = new ArrayList<ProductMatchingInfo>();
					List<NewsInfo> newsInfos = new ArrayList<NewsInfo>();


					PreparedStatement stmt = null;
					try {

						// If the connection is closed, openDB tries once. The second check skips
						// the read when that failed, and onPostExecute then runs the Sync steps on
						// the lists held from before.
						if (MSDBConnection.DbConn.isClosed()){
							openDB();
						}

						if (!MSDBConnection.DbConn.isClosed()) {

							stmt = MSDBConnection.DbConn.prepareStatement(insertSql);
							// setQueryTimeout is in seconds, so the routine may run more than
							// eighty minutes before the driver stops it.
							stmt.setQueryTimeout(5000);
							for (int i = 0; i < queryParams.length; i++) {
								// A null watermark or identity field is sent as the text "null",
								// not as an SQL NULL.
								stmt.setString(i + 1, String.valueOf(queryParams[i]));
							}

							rs = stmt.executeQuery();

							// Each row carries the name of the master table it belongs to
							while (rs.next()) {

								// One branch per TABLE_NAME value; rows with any other name are
								// skipped. Columns read with toString() must be non-null, or the
								// exception ends the read and is stored in masterError.
								if (rs.getString("TABLE_NAME").equals("PG")) {
									ProductGroupInfo productGroupInfo = new ProductGroupInfo();
									productGroupInfo.setPGCode(rs.getString("SAP_PRODUCT_GROUP"));
									productGroupInfo.setPGName(rs.getString("DESC_ENG"));
									productGroupInfo.setPGLocName(rs.getString("DESC_LOC"));
									productGroupInfo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
									productGroupInfos.add(productGroupInfo);
								} else if (rs.getString("TABLE_NAME").equals("PC")) {
									ProductInfo productInfo = new ProductInfo();
									productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									productInfo.setDESC_ENG(rs.getString("DESC_ENG").toString());
									productInfo.setDESC_LOC(rs.getString("DESC_LOC").toString());
									productInfo.setKEY_CONDITION(rs.getString("KEY_CONDITION").toString());
									productInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									// parseDouble throws on a null or non-numeric packing size,
									// which ends the whole read.
									productInfo.setSALE_PACKING_SIZE(Double.parseDouble(rs.getString("SALE_PACKING_SIZE")));
									productInfo.setREF_STOCK_PRODUCT(rs.getString("REF_STOCK_PRODUCT").toString());
									productInfo.setSAP_PRODUCT_GROUP(rs.getString("SAP_PRODUCT_GROUP").toString());
									productInfo.setPRODUCT_COMPONENT(rs.getString("PRODUCT_COMPONENT"));
									productInfo.setSEARCH_CODE(rs.getString("SEARCH_CODE").toString());
									productInfo.setVAT_FLAG(rs.getString("VAT_FLAG").toString());
									productInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									productInfo.setSRNO(rs.getString("SRNO"));
									productInfos.add(productInfo);
								} else if (rs.getString("TABLE_NAME").equals("PI")) {
									ProductInfo imginfo = new ProductInfo();
									imginfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
									imginfo.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
									imginfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									imginfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									productImageInfo.add(imginfo);
								} else if (rs.getString("TABLE_NAME").equals("PPRICE")) {
									ProductPriceInfo productPriceInfo = new ProductPriceInfo();
									productPriceInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									productPriceInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									productPriceInfo.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "" : rs.getString("GRADE_CODE").toString());
									productPriceInfo.setSTART_DATE(rs.getString("START_DATE").toString());
									productPriceInfo.setEND_DATE(rs.getString("END_DATE").toString());
									productPriceInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									productPriceInfo.setSTOCK_TYPE(rs.getString("STOCK_TYPE"));
									productPriceInfo.setPRICE_UNIT(rs.getString("PRICE_UNIT"));
									productPriceInfos.add(productPriceInfo);
								} else if (rs.getString("TABLE_NAME").equals("CV")) {
									CustomerInfo customerInfo = new CustomerInfo();
									customerInfo.setCustomer_Code(rs.getString("CUSTOMER_CODE").toString());
									customerInfo.setCustomer_Name_Eng(rs.getString("CUSTOMER_NAME_ENG").toString());
									customerInfo.setCustomer_Name_Loc(rs.getString("CUSTOMER_NAME_LOC").toString());
									customerInfo.setSEARCH_TERM1(rs.getString("SEARCH_TERM1").toString());
									customerInfo.setCITY_CODE(rs.getString("CITY_CODE").toString());
									customerInfo.setADDRESS1(rs.getString("ADDRESS1"));
									customerInfo.setCUSTOMER_CLASS(rs.getString("CUSTOMER_CLASS"));
									customerInfo.setCUSTOMER_GROUP(rs.getString("CUSTOMER_GROUP"));
									customerInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									customerInfo.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
									customerInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									customerInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									customerInfoList.add(customerInfo);
								} else if (rs.getString("TABLE_NAME").equals("RUNNING")) {
									DocumentRunning docrunning = new DocumentRunning();
									docrunning.setORG_CODE(rs.getString("ORG_CODE").toString());
									docrunning.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
									docrunning.setSUB_DOCUMENT_TYPE(rs.getString("SUB_DOCUMENT_TYPE").toString());
									docrunning.setRUNNING_NO(rs.getString("RUNNING_NO").toString());
									docrunning.setSETTING_NO(rs.getString("SETTING_NO").toString());
									docrunning.setY(rs.getString("Y"));
									docrunning.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									docrunning.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									// FLAG "AUTO" marks running numbers taken from the server; the
									// "RUNNING" task skips its query when the newest local flag is
									// MANUAL.
									docrunning.setFLAG("AUTO");
									documentRunningList.add(docrunning);
								} else if (rs.getString("TABLE_NAME").equals("VAT")) {
									VatInfo vatInfo = new VatInfo();
									vatInfo.setVAT_CODE(rs.getString("VAT_CODE").toString());
									vatInfo.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
									vatInfo.setVAT_RATE(rs.getDouble("VAT_RATE"));
									vatInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									vatList.add(vatInfo);
								} else if (rs.getString("TABLE_NAME").equals("ORG")) {
									OrgCodeInfo orgcode = new OrgCodeInfo();
									orgcode.setOrgCode(rs.getString("ORG_CODE"));
									orgcode.setORG_NAME_ENG(rs.getString("ORG_NAME_ENG") == null ? "": rs.getString("ORG_NAME_ENG"));
									orgcode.setORG_NAME_LOC(rs.getString("ORG_NAME_LOC") == null ? "": rs.getString("ORG_NAME_LOC"));
									orgcode.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "": rs.getString("COMPANY_CODE"));
									// REF_PRODUCT_SALE_ORG defaults to "0" when null; the other
									// org columns default to an empty string.
									orgcode.setREF_PRODUCT_SALE_ORG(rs.getString("REF_PRODUCT_SALE_ORG") == null ? "0": rs.getString("REF_PRODUCT_SALE_ORG"));
									// REF_PRODUCT_PRODUCTION_ORG is read here but not in
									// SelectAllMasterInfo.
									orgcode.setREF_PRODUCT_PRODUCTION_ORG(rs.getString("REF_PRODUCT_PRODUCTION_ORG") == null ? "": rs.getString("REF_PRODUCT_PRODUCTION_ORG"));
									orgcode.setVAT_FLAG(rs.getString("VAT_FLAG") == null ? "": rs.getString("VAT_FLAG"));
									orgcode.setVAT_TYPE(rs.getString("VAT_TYPE") == null ? "": rs.getString("VAT_TYPE"));
									orgcodes.add(orgcode);
								} else if (rs.getString("TABLE_NAME").equals("PRO_D")) {
									PromotionDetailInfo promodetail = new PromotionDetailInfo();
									promodetail.setORG_CODE(rs.getString("ORG_CODE") == null ? "": rs.getString("ORG_CODE"));
									promodetail.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "": rs.getString("PROMOTION_CODE"));
									promodetail.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "": rs.getString("PRODUCT_CODE"));
									promodetail.setEXTENSION(rs.getString("EXTENSION") == null ? "": rs.getString("EXTENSION"));
									promodetail.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "": rs.getString("GRADE_CODE"));
									promodetail.setSUB_EXTENSION(rs.getString("SUB_EXTENSION") == null ? "": rs.getString("SUB_EXTENSION"));
									promodetail.setUNIT(rs.getString("UNIT") == null ? "": rs.getString("UNIT"));
									promotionDetailInfos.add(promodetail);
								} else if (rs.getString("TABLE_NAME").equals("PRO_H")) {
									PromotionHeaderInfo promotionheader = new PromotionHeaderInfo();
									promotionheader.setORG_CODE(rs.getString("ORG_CODE") == null ? "": rs.getString("ORG_CODE"));
									promotionheader.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "": rs.getString("PROMOTION_CODE"));
									promotionheader.setSTART_DATE(rs.getString("START_DATE") == null ? "": rs.getString("START_DATE"));
									promotionheader.setEND_DATE(rs.getString("END_DATE") == null ? "": rs.getString("END_DATE"));
									promotionheader.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "": rs.getString("PRODUCT_CODE"));
									promotionheader.setEXTENSION(rs.getString("EXTENSION") == null ? "": rs.getString("EXTENSION"));
									promotionheader.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "": rs.getString("GRADE_CODE"));
									promotionheader.setPROMOTION_OPTION(rs.getString("PROMOTION_OPTION") == null ? "": rs.getString("PROMOTION_OPTION"));
									promotionheader.setACTIVE_FLAG(rs.getString("ACTIVE_FLAG") == null ? "": rs.getString("ACTIVE_FLAG"));
									promotionheader.setCAL_METHOD(rs.getString("CAL_METHOD") == null ? "": rs.getString("CAL_METHOD"));
									promotionheader.setUNIT_START(rs.getString("UNIT_START") == null ? "": rs.getString("UNIT_START"));
									promotionheader.setUNIT_END(rs.getString("UNIT_END") == null ? "": rs.getString("UNIT_END"));
									promotionheader.setCANCEL_DATE(rs.getString("CANCEL_DATE") == null ? "": rs.getString("CANCEL_DATE"));
									promotionheader.setCREATE_DATE(rs.getString("CREATE_DATE") == null ? "": rs.getString("CREATE_DATE"));
									promotionheader.setUSER_CREATE(rs.getString("USER_CREATE") == null ? "": rs.getString("USER_CREATE"));
									promotionheader.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE") == null ? "": rs.getString("LAST_UPDATE_DATE"));
									promotionheader.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? "": rs.getString("CANCEL_FLAG"));
									promotionheader.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? "": rs.getString("LAST_USER_ID"));
									promotionHeaderInfos.add(promotionheader);
								} else if (rs.getString("TABLE_NAME").equals("YC")) {
									YearlyClosingInfo closeinfo = new YearlyClosingInfo();
									closeinfo.setOrgCode(rs.getString("ORG_CODE"));
									closeinfo.setY(rs.getString("Y"));
									closeinfo.setCloseFlag(rs.getString("CLOSEFLAG"));
									closeinfo.setCreateDate(rs.getString("CREATE_DATE"));
									yearlyClosingInfos.add(closeinfo);
								} else if (rs.getString("TABLE_NAME").equals("VEN")) {
									VendorInfo vendorinfo = new VendorInfo();
									// Here the vendor's org comes from the ORG_CODE column, while
									// SelectAllMasterInfo reads PURCHASE_ORG_CODE.
									vendorinfo.setORG_CODE(rs.getString("ORG_CODE"));
									vendorinfo.setVENDOR_CODE(rs.getString("VENDOR_CODE"));
									vendorinfo.setNAME_ENG(rs.getString("NAME_ENG"));
									vendorinfo.setNAME_LOC(rs.getString("NAME_LOC"));
									vendorinfo.setSEARCH_NAME(rs.getString("NAME_ENG"));
									vendorinfo.setADDRESS1(rs.getString("ADDRESS1"));
									vendorinfo.setADDRESS2(rs.getString("ADDRESS2"));
									vendorinfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									vendorinfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									vendors.add(vendorinfo);
								} else if (rs.getString("TABLE_NAME").equals("DIS")) {
									DiscountInfo dis = new DiscountInfo();
									dis.setOrg_Code(rs.getString("ORG_CODE"));
									dis.setProduct_Code(rs.getString("PRODUCT_CODE"));
									dis.setGrade_Code(rs.getString("GRADE_CODE"));
									dis.setStart_Date(rs.getString("START_DATE"));
									dis.setEnd_Date(rs.getString("END_DATE"));
									// The four quantity and discount columns are parsed from text;
									// a null or non-numeric value ends the read.
									dis.setStart_Qty(Double.parseDouble(rs.getString("START_QTY")));
									dis.setEnd_Qty(Double.parseDouble(rs.getString("END_QTY")));
									dis.setPer_Dis(Double.parseDouble(rs.getString("PER_DISCOUNT")));
									dis.setAmt_Dis(Double.parseDouble(rs.getString("AMT_DISCOUNT")));
									dis.setCurrency_Code(rs.getString("CURRENCY_CODE"));
									dis.setCancel_Flag(rs.getString("CANCEL_FLAG"));
									dis.setCancel_Date(rs.getString("CANCEL_DATE"));
									dis.setUser_Create(rs.getString("USER_CREATE"));
									dis.setCreate_Date(rs.getString("CREATE_DATE"));
									dis.setLast_User_ID(rs.getString("LAST_USER_ID"));
									dis.setLast_Update_Date(rs.getString("LAST_UPDATE_DATE"));
									dis.setStock_Type(rs.getString("STOCK_TYPE"));
									discounts.add(dis);
								} else if (rs.getString("TABLE_NAME").equals("SEND2OR")) {
									Send2Or send2Or = new Send2Or();
									send2Or.setORG_CODE(rs.getString("ORG_CODE"));
									send2Or.setORG_NAME(rs.getString("ORG_NAME") == null ? "": rs.getString("ORG_NAME"));
									send2Or.setCOMPANY(rs.getString("COMPANY") == null ? "": rs.getString("COMPANY"));
									send2Or.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "": rs.getString("COMPANY_CODE"));
									// GL_BRANCH defaults to "0" when null, unlike the other
									// Send2Or text columns.
									send2Or.setGL_BRANCH(rs.getString("GL_BRANCH") == null ? "0": rs.getString("GL_BRANCH"));
									send2Or.setBUSINESS_TYPE(rs.getString("BUSINESS_TYPE") == null ? "": rs.getString("BUSINESS_TYPE"));
									send2Ors.add(send2Or);
								} else if (rs.getString("TABLE_NAME").equals("USER_ORG")) {
									UsersInfo userinfo = new UsersInfo();
									userinfo.setUSER_ID(rs.getString("USER_ID").toString());
									userinfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									userinfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? "": rs.getString("CANCEL_FLAG").toString());
									// CANCEL_FLAG, CANCEL_DATE, USER_CREATE, CREATE_DATE and
									// LAST_USER_ID fall back to "".
									userinfo.setCANCEL_DATE(rs.getString("CANCEL_DATE") == null ? "": rs.getString("CANCEL_DATE").toString());
									userinfo.setUSER_CREATE(rs.getString("USER_CREATE") == null ? "": rs.getString("USER_CREATE").toString());
									userinfo.setCREATE_DATE((rs.getString("CREATE_DATE") == null ? "": rs.getString("CREATE_DATE").toString()));
									userinfo.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? "": rs.getString("LAST_USER_ID").toString());
									userinfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									logins.add(userinfo);
								} else if (rs.getString("TABLE_NAME").equals("CV_MOBILE")) {
									CustomerMobileInfo cv = new CustomerMobileInfo();
									cv.setORG_CODE(rs.getString("ORG_CODE"));
									cv.setDEVICE(rs.getString("DEVICE"));
									cv.setTOWNSHIP(rs.getString("TOWNSHIP"));
									cv.setDESC1(rs.getString("DESC1"));
									cv.setDESC2(rs.getString("DESC2"));
									cv.setDESC3(rs.getString("DESC3"));
									cv.setDESC4(rs.getString("DESC4"));
									cv.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									cv.setCANCEL_DATE(rs.getString("CANCEL_DATE"));
									cv.setUSER_CREATE(rs.getString("USER_CREATE"));
									cv.setCREATE_DATE(rs.getString("CREATE_DATE"));
									cv.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									cv.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									// getDouble returns 0 for an SQL NULL, so a missing position
									// is stored as 0.0.
									cv.setLATITUDE(rs.getDouble("LATITUDE"));
									cv.setLONGITUDE(rs.getDouble("LONGITUDE"));
									cv.setLOCATION(rs.getString("LOCATION"));
									cv.setCVName(rs.getString("CUSTOMER_NAME"));
									customermobiles.add(cv);
								} else if (rs.getString("TABLE_NAME").equals("TOWNSHIP")) {
									Township township = new Township();
									// String.valueOf stores a NULL township column as the text
									// "null".
									township.setTOWNSHIP_CODE(String.valueOf(rs.getString("TOWNSHIP_CODE")));
									township.setTOWNSHIP_NAME(String.valueOf(rs.getString("TOWNSHIP_NAME")));
									township.setDESC1(String.valueOf(rs.getString("DESC1")));
									township.setDESC2(String.valueOf(rs.getString("DESC2")));
									township.setDESC3(String.valueOf(rs.getString("DESC3")));
									township.setDESC4(String.valueOf(rs.getString("DESC4")));
									township.setCANCEL_FLAG(String.valueOf(rs.getString("CANCEL_FLAG")));
									township.setCANCEL_DATE(String.valueOf(rs.getString("CANCEL_DATE")));
									township.setUSER_CREATE(String.valueOf(rs.getString("USER_CREATE")));
									township.setCREATE_DATE(String.valueOf(rs.getString("CREATE_DATE")));
									township.setLAST_USER_ID(String.valueOf(rs.getString("LAST_USER_ID")));
									township.setLAST_UPDATE_DATE(String.valueOf(rs.getString("LAST_UPDATE_DATE")));
									township.setSTATE(String.valueOf(rs.getString("STATE")));
									townships.add(township);
								} else if (rs.getString("TABLE_NAME").equals("ORDER")) {
									OrderProductInfo productInfo = new OrderProductInfo();
									productInfo.setDOC_TYPE(rs.getString("DOC_TYPE").toString());
									productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									productInfo.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
									productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									productInfo.setDESC_ENG(rs.getString("NAME_ENG").toString());
									productInfo.setDESC_LOC(rs.getString("NAME_LOCAL").toString());
									productInfo.setEST_ORDER_QTY(rs.getInt("EST_ORDER_QTY"));
									productInfo.setEST_ORDER_WGH(rs.getDouble("EST_ORDER_WGH"));
									productInfo.setEXIST_ORDER_QTY(rs.getInt("EXIST_ORDER_QTY"));
									productInfo.setEXIST_ORDER_WGH(rs.getDouble("EXIST_ORDER_WGH"));
									productInfo.setONHAND_QTY(rs.getInt("ONHAND_QTY"));
									productInfo.setONHAND_WGH(rs.getDouble("ONHAND_WGH"));
									// BAL_QTY and BAL_WGH are stored in the ACT_QTY and ACT_WGH
									// properties.
									productInfo.setACT_QTY(rs.getInt("BAL_QTY"));
									productInfo.setACT_WGH(rs.getDouble("BAL_WGH"));
									productInfo.setUNIT_PRICE(rs.getDouble("UNIT_PRICE"));
									productInfo.setDIS_PER(rs.getDouble("DIS_PER"));
									productInfo.setDIS_AMT(rs.getDouble("DIS_AMT"));
									productInfo.setFREIGHT_PER(rs.getDouble("FREIGHT_PER"));
									productInfo.setFREIGHT_AMT(rs.getDouble("FREIGHT_AMT"));
									productInfo.setTAX_PER(rs.getDouble("TAX_PER"));
									productInfo.setTAX_AMT(rs.getDouble("TAX_AMT"));
									productInfo.setGROSS_AMT(rs.getDouble("GROSS_AMT"));
									productInfo.setNET_AMT(rs.getDouble("NET_AMT"));
									productInfo.setMEASURE_UNIT(rs.getString("MEASURE_UNIT"));
									productInfo.setKEY_CONDITION(rs.getString("KEY_CONDITION").toString());
									productInfo.setPACKING_SIZE(rs.getDouble("PACKING_SIZE"));
									productInfo.setVENDOR_CODE(rs.getString("VENDOR_CODE"));
									productInfo.setREF_CUSTOMER_CODE(rs.getString("REF_CUSTOMER_CODE"));
									productInfo.setREF_PRODUCT_CODE(rs.getString("REF_PRODUCT_CODE"));
									productInfo.setREF_ORG_CODE(rs.getString("REF_ORG_CODE"));
									productInfo.setREF_DOC_TYPE(rs.getString("REF_DOC_TYPE"));
									productInfo.setSTICK_PER_PACK(rs.getInt("STICK_PER_PACK"));
									productInfo.setOPERATOR(rs.getString("OPERATOR"));
									productInfo.setSRNO(rs.getInt("SRNO"));
									productInfo.setPUR_VAT_FLAG(rs.getString("PUR_VAT_FLAG"));
									productInfo.setPUR_VAT_PER(rs.getDouble("PUR_VAT_PER"));
									productInfo.setPUR_KEY_CONDT(rs.getString("PUR_KEY_CONDT"));
									productInfo.setREMARK(rs.getString("REMARK"));
									productInfo.setFREIGHT_TYPE(rs.getString("FREIGHT_TYPE"));
									productInfo.setLABOUR_TYPE(rs.getString("LABOUR_TYPE"));
									productInfo.setPAYMENT_TYPE(rs.getString("PAYMENT_TYPE"));
									productInfo.setPAYMENT_NAME(rs.getString("PAYMENT_NAME"));
									productInfo.setVAT_TYPE(rs.getString("VAT_TYPE"));
									productInfo.setCUS_FLAG(rs.getString("CUS_FLAG"));
									productInfo.setSALEMANID(rs.getString("SALEMANID"));
									productInfo.setSelected(true);

									orderinfos.add(productInfo);
								}
								else if (rs.getString("TABLE_NAME").equals("MAS_PROGRAM")) {
									ModuleInfo moduleInfo = new ModuleInfo();

									moduleInfo.setModCode(rs.getString("MODCODE").toString());
									moduleInfo.setSubModCode(rs.getString("SUBMODCODE").toString());
									moduleInfo.setFormCode(rs.getString("FORMCODE").toString());
									moduleInfo.setProgCode(rs.getString("PROGCODE").toString());
									moduleInfo.setProgDesc(rs.getString("PROGDESC").toString());
									moduleInfo.setParameter1(rs.getString("PARAMETER1").toString());
									moduleInfo.setSrNo(rs.getString("SRNO").toString());
									moduleInfo.setParameterReport(rs.getString("PARAMETERREPORT").toString());
									moduleInfo.setAuto_Approve(rs.getString("AUTO_APPROVE").toString());

									moduleInfos.add(moduleInfo);
								}

								else if (rs.getString("TABLE_NAME").equals("MAS_EXCEPT_MODULE")) {
									ModuleInfo moduleInfo = new ModuleInfo();

									moduleInfo.setOrg_Code(rs.getString("ORG_CODE").toString());
									moduleInfo.setUser_ID(rs.getString("USER_ID").toString());
									moduleInfo.setModule_Code(rs.getString("MODULE_CODE").toString());
									moduleInfo.setSub_Module_Code(rs.getString("SUB_MODULE_CODE").toString());
									moduleInfo.setProgram_Code(rs.getString("PROGRAM_CODE").toString());
									moduleInfo.setCreate_Date(rs.getString("CREATE_DATE").toString());

									exceptmoduleInfos.add(moduleInfo);

								}
								else if (rs.getString("TABLE_NAME").equals("MAS_PRODUCT_MATCHING")) {
									ProductMatchingInfo pmInfo = new ProductMatchingInfo();
									pmInfo.setORG_CODE(rs.getString("ORG_CODE"));
									pmInfo.setCUSTOMER_CODE(rs.getString("CUSTOMER_CODE"));
									pmInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
									pmInfo.setREF_PRODUCT_CODE(rs.getString("REF_PRODUCT_CODE"));
									// The STICK_PER_PACK column is stored as QTY_PERPROD on the
									// matching row.
									pmInfo.setQTY_PERPROD(rs.getInt("STICK_PER_PACK"));
									pmInfo.setUSER_CREATE(rs.getString("USER_CREATE"));
									pmInfo.setCREATE_DATE(rs.getString("CREATE_DATE"));
									pmInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									pmInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									productmatchings.add(pmInfo);
								}
								else if (rs.getString("TABLE_NAME").equals("MAS_NEWS")) {
									// News rows keep their own ORG_CODE, which may be the
									// reference org rather than UserInfo.OrgCode.
									NewsInfo newsInfo = new NewsInfo();
									newsInfo.setORG_CODE(rs.getString("ORG_CODE"));
									newsInfo.setNEWS_CODE(rs.getString("NEWS_CODE"));
									newsInfo.setTITLE_DESC_ENG(rs.getString("TITLE_DESC_ENG"));
									newsInfo.setTITLE_DESC_LOC(rs.getString("TITLE_DESC_LOC"));
									newsInfo.setTITLE_DESC_CHINESE(rs.getString("TITLE_DESC_CHINESE"));
									newsInfo.setDETAIL_DESC_ENG(rs.getString("DETAIL_DESC_ENG"));
									newsInfo.setDETAIL_DESC_LOC(rs.getString("DETAIL_DESC_LOC"));
									newsInfo.setDETAIL_DESC_CHINESE(rs.getString("DETAIL_DESC_CHINESE"));
									newsInfo.setDESC1(rs.getString("DESC1"));
									newsInfo.setDESC2(rs.getString("DESC2"));
									newsInfo.setISNEW(rs.getString("ISNEW"));
									newsInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									newsInfo.setUSER_CREATE(rs.getString("USER_CREATE"));
									newsInfo.setCREATE_DATE(rs.getString("CREATE_DATE"));
									newsInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									newsInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									newsInfos.add(newsInfo);
								}


							}


							// statusMessage is rebuilt from scratch; strBuilder is only the
							// newline joining the per-table lines.
							statusMessage = "";
							String strBuilder = "";
							strBuilder = "\n";

							// The swaps happen only after the loop read every row, so a mid-read
							// failure leaves all lists from before in place.
							_ListProductGroupInfo = productGroupInfos;
							statusMessage = "Sync Successfully! Product group rows =" + _ListProductGroupInfo.size();

							_ListProductInfo = productInfos;
							statusMessage = statusMessage + strBuilder.toString() + " Sync Successfully! Product rows =" + _ListProductInfo.size();

							_ListProductImageInfo = productImageInfo;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Image rows =" + _ListProductImageInfo.size();

							_ListProductPriceInfo = productPriceInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Price rows =" + _ListProductPriceInfo.size();

							_ListCustomerInfo = customerInfoList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Customer rows =" + _ListCustomerInfo.size();

							_ListDocumentRunning = documentRunningList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Running rows =" + _ListDocumentRunning.size();

							_ListVatInfo = vatList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Vat rows =" + _ListVatInfo.size();

							_ListOrgCodeInfo = orgcodes;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Org rows =" + _ListOrgCodeInfo.size();

							_ListPromotionDetailInfo = promotionDetailInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Promotion detail rows =" + _ListPromotionDetailInfo.size();

							_ListPromotionHeaderInfo = promotionHeaderInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Promotion header rows =" + _ListPromotionHeaderInfo.size();

							_ListYearlyClosing = yearlyClosingInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Year closing rows =" + _ListYearlyClosing.size();

							_ListVendorInfo = vendors;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Vendor rows =" + _ListVendorInfo.size();

							_ListDiscountInfo = discounts;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Discount rows =" + _ListDiscountInfo.size();

							_ListSend2Ors = send2Ors;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Send2or rows =" + _ListSend2Ors.size();

							_ListLoginInfo = logins;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! User rows =" + _ListLoginInfo.size();

							_ListCustomerInfoMobile = customermobiles;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Customer mobile rows =" + _ListCustomerInfoMobile.size();

							_ListTownship = townships;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Township rows =" + townships.size();

							_ListEstOrderProductInfo = orderinfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Order rows =" + _ListEstOrderProductInfo.size();

							_ListModuleInfo=moduleInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Module rows =" + _ListModuleInfo.size();

							_ListExceptModuleInfo=exceptmoduleInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Except Module rows =" + _ListExceptModuleInfo.size();

							_ListProductMatchingInfo=productmatchings;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Product Matching rows =" + _ListProductMatchingInfo.size();

							_ListNewsInfo = newsInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! News rows =" + _ListNewsInfo.size();
						}
					} catch (Exception e) {
						// A failed query or read leaves statusMessage as it was and is reported
						// by onPostExecute.
						e.printStackTrace();
						// Keeping the exception lets onPostExecute report it on the UI thread with
						// a toast. No list is swapped when the failure happens before the swaps.
						masterError = e;
					}finally{
						
						// The finally block runs on both success and failure, and it closes the
						// result set and the statement.
						if(rs != null){
							try {
								rs.close();
							} catch (SQLException e) {
								e.printStackTrace();
								ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

							}
						}
						if(stmt != null){
							try {
								stmt.close();
							} catch (SQLException e) {
								e.printStackTrace();
								ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
							}
						}


					}
				}
				// The mode string is returned whether or not the query ran; a failure is kept in
				// masterError.
				return params[0].toString();
		}



        // Runs each sync step in order, then returns to the main screen
        @Override
        protected void onPostExecute(String strReturnMsg) {

            // Any exception stops the remaining sync steps. Steps already run are kept, and the
            // catch still closes the dialog and opens the main screen. A failed master query
            // takes the same way before any step runs.
            try {
                // Rethrowing the stored failure sends it through the same catch as a save failure,
                // so no Sync method runs after a failed master read.
                if (masterError != null)
                    throw masterError;

                // Modules go first: SyncModuleInfo sets the approval flags, and the except-module
                // step then reads the fresh Mas_Program rows to set Disable_Township.
                SyncModuleInfo();

                // Mobile customers and townships are saved only when except-module rows arrived
                // and the recomputed Disable_Township is "N". With no except-module rows, both are
                // skipped this run even when their lists are filled.
                if(SyncExceptModuleInfo()>0)
                {

                    if(common.Disable_Township.equals("N"))
                    {
                        SyncCustomerInfoMobile();
                        SyncTownship();
                    }

                }

                // Each remaining step ignores its returned count and saves only when its list is
                // non-empty.
                SyncProductGroupInfo();

                SyncProductInfo();
                SyncProductImageInfo();

                SyncProductPriceInfo();

                SyncDocumentRunning();
                SyncCustomerInfo();

                SyncVatInfo();

                SyncOrgCodeInfo();

                SyncPromotionDeatailInfo();
                SyncPromotionHeaderInfo();

                SyncYearlyClosingInfo();

                SyncVendorInfo();
                SyncUserOrg();
                SyncSend2Or();
                SyncUserInfo();
                SyncOrderInfo();
                SyncDiscountInfo();
                SyncProductMatchingInfo();
                SyncNewsInfo();

                // setText rebuilds the history list from MAS_USER_LOG, which now holds one entry
                // per saved table. statusMessage itself is not shown by it.
                setText(messageText, statusMessage);

                // The dialog is dismissed before finish so that no dialog window stays attached to
                // the closing activity.
                if(progressDialog.isShowing())
                    progressDialog.dismiss();

                // The intent is still delivered after finish, because it is sent from this
                // activity's context before the activity is destroyed.
                finish();
                startActivity(new Intent(SyncActivity.this,MainActivity.class));

            }
            catch (Exception ex)
            {
                Log.i("onPostExecute Ex", " Chan I'm onPostExecute" + ex.getMessage());

                ex.printStackTrace();

                Toast.makeText(context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();

                ErrorLog.WriteErrorLog("SyncActivity",
                        Log.getStackTraceString(ex));

                if(progressDialog.isShowing())
                    progressDialog.dismiss();

                finish();
                startActivity(new Intent(SyncActivity.this,MainActivity.class));

            }
            
            
        }


        // When API Response is progressed
        @Override
        protected void onProgressUpdate(String... strMessage) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // When API Request Initiates
        @Override
        protected void onPreExecute() {
            // Shares progressDialog with AsyncSyncData and builds it only when none exists yet, so
            // an earlier spinner is reused.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SyncActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage("Sync Data, please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                // maximum progress value
                progressDialog.setMax(100);
                // below line is use to set
                // our progress as 0 when
                // our progress dialog is created.
                progressDialog.setProgress(0);
                // below line is use to display
                // our progress dialog on the screen.
                progressDialog.show();
            }
        }
    }

}
