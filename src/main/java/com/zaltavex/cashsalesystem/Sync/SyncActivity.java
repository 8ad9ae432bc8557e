package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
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
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import java.util.ArrayList;
import java.util.List;

// Sync screen: each Check...HasNew method reads the last update date for one
// data set, then launches a background task to pull that data; the
// CheckDelete helpers clear stale local rows.
public class SyncActivity extends FragmentActivity {



    TextView messageText;

    Context context;
    SyncQueryInfo syncQueries;
    private ProgressDialog progressDialog;

    String statusMessage = "";
    String insertSql = "";

    private int countSyncMethod = 0;

    private ProgressDialog pd;

    /**
     * Starts MasterSyncData once with the argument "ALL" instead of one task per data set.
     */
    private void CheckAllMaster() {
        MasterSyncData task = new MasterSyncData();
        // executeOnExecutor exists only from API 11. From that level execute() runs tasks one
        // after another on a single background thread, so the pool executor lets this task run
        // alongside the other sync tasks. Older versions fall back to execute().
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ALL");

        else
            task.execute("ALL");

    }

    private void CheckCustomerInfoHasNew() {
        CVLastUpdateDate = "";
        // The date is read and stored in the field on the calling thread before the task is
        // started.
        CVLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckCustomerInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "CV");
        else
            task.execute("CV");

    }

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
     * Quotes a value for SQL: sqlEscapeString wraps it in single quotes and doubles any inner
     * ones, so O'Neil becomes 'O''Neil'. String.valueOf turns null into the text null, so a null
     * value is compared as 'null' rather than as SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Deletes local rows for each key in keyList whose LAST_UPDATE_DATE is on or before
     * lastUpdateDate. With hasOrgCode "1" only rows of UserInfo.OrgCode are touched. An empty date
     * skips the whole cleanup, an empty keyList does nothing, and a null date, key list or flag
     * throws NullPointerException.
     */
    private void CheckDelete(String tableName, String lastUpdateDate,
                             String[] keyList, String code, String hasOrgCode) {

        if (!lastUpdateDate.equals("")) {
            String condition = "";

            if (hasOrgCode.equals("1"))
                condition = " Where ORG_CODE=" + sqlLiteral(UserInfo.OrgCode)
                        + "  and LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);
            else
                condition = " Where  LAST_UPDATE_DATE <= " + sqlLiteral(lastUpdateDate);

            for (int i = 0; i < keyList.length; i++) {
                // Only the key value goes through sqlLiteral; code and tableName are joined in as
                // given, so callers pass column and table names here, not values.
                String cmd = condition + "  and " + code + " = " + sqlLiteral(keyList[i])
                        + "  ";

                String sqlCheck = "Select Count(*) From " + tableName + cmd;
                int count_Record = LoginActivity.DAL.CheckRecord(sqlCheck);

                // The count runs first so the delete is only sent when at least one row matches;
                // each key costs one or two statements.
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

        if (!lastUpdateDate.equals("")) {
            // The comparison is the reverse of CheckDelete's <=, and there is no key filter, so
            // every row of this org newer than the date is removed in one statement.
            String condition = " Where ORG_CODE=" + sqlLiteral(UserInfo.OrgCode) + "  and LAST_UPDATE_DATE > " + sqlLiteral(lastUpdateDate);
            String sqlCheck = "Select Count(*) From " + tableName + condition;
            int count_Record = LoginActivity.DAL.CheckRecord(sqlCheck);

            if (count_Record > 0) {
                String cmd = "Delete From  " + tableName + condition;
                LoginActivity.DAL.DeleteCmd(cmd);

            }
            // Logs the count query whether or not anything was deleted.
            Log.i("CheckDelete", sqlCheck);

        }
    }

    /**
     * Same rules as CheckDelete, except the org filter uses the orgCode argument instead of
     * UserInfo.OrgCode.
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
     * Unlike the other checks, this reads no last update date before starting its task.
     */
    private void CheckEstimateOrder() {
        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "EST_ORDER");
        else
            task.execute("EST_ORDER");

    }

    private boolean CheckMSSQLConnection() {

        Boolean cMSSQL = LoginActivity._MSDBConnection.checkConnection();
        return cMSSQL;
    }

    private boolean CheckNetworkConnection() {

        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come first. The network must be both connected and available to count.
        if (networkInfo != null && networkInfo.isConnected()
                && networkInfo.isAvailable()) {

            return true;
        }
        return false;
    }

    private void CheckOrgCodeInfoHasNew() {
        // Keeps the single result of SelectSingleData as a String, unlike the date-based checks;
        // it is assigned before the task starts.
        _OrgListToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckOrgCodeInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ORG");
        else
            task.execute("ORG");

    }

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

    private void CheckSend2OrHasNew() {
        _Send2OrToDelete = LoginActivity.DAL
                .SelectSingleData(syncQueries.CheckSend2OrHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEND2OR");
        else
            task.execute("SEND2OR");

    }

    private void CheckTownshipInfoHasNew() {
        TownshipLastUpdateDate = "";
        TownshipLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckTownShipInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "TOWNSHIP");
        else
            task.execute("TOWNSHIP");

    }

    private void CheckUserInfoHasNew() {
        UserLastUpdateDate = "";
        UserLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserInfoHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER");
        else
            task.execute("USER");

    }

    private void CheckUserOrgHasNew() {
        UserOrgLastUpdateDate = "";
        UserOrgLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueries.CheckUserOrgHasNew);

        AsyncSyncData task = new AsyncSyncData();
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER_ORG");
        else
            task.execute("USER_ORG");

    }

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

    private String PGLastUpdateDate = "";
    private String PCLastUpdateDate = "";
    private String PRLastUpdateDate = "";

    private String CVLastUpdateDate = "";
    private String CVMobileLastUpdateDate = "";

    private String VLastUpdateDate = "";
    private String RunningLastUpdateDate = "";
    private String DiscountLastUpdateDate = "";
    private String VendorLastUpdateDate = "";
    private String UserLastUpdateDate = "";
    private String UserOrgLastUpdateDate = "";
    private String PImageLastUpdateDate = "";
    private String TownshipLastUpdateDate = "";

    private String ProdMatchLastUpdateDate = "";
    private String NewsLastUpdateDate = "";

    private List<ModuleInfo> _ListModuleInfo = new ArrayList<>();
    private List<ModuleInfo> _ListExceptModuleInfo = new ArrayList<>();

    private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<>();
    private List<ProductInfo> _ListProductInfo = new ArrayList<>();

    private List<CustomerInfo> _ListCustomerInfo = new ArrayList<>();
    private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<>();

    private List<ProductPriceInfo> _ListProductPriceInfo = new ArrayList<>();
    private List<DocumentRunning> _ListDocumentRunning = new ArrayList<>();
    private List<VatInfo> _ListVatInfo = new ArrayList<>();
    private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<>();

    private List<PromotionDetailInfo> _ListPromotionDetailInfo = new ArrayList<>();
    private List<PromotionHeaderInfo> _ListPromotionHeaderInfo = new ArrayList<>();
    private List<YearlyClosingInfo> _ListYearlyClosing = new ArrayList<>();

    private List<DiscountInfo> _ListDiscountInfo = new ArrayList<>();
    private List<VendorInfo> _ListVendorInfo = new ArrayList<>();

    private List<UsersInfo> _ListUserInfo = new ArrayList<>();
    private List<Send2Or> _ListSend2Ors = new ArrayList<>();

    private List<UsersInfo> _ListLoginInfo = new ArrayList<>();
    private List<ProductInfo> _ListProductImageInfo = new ArrayList<>();
    private List<Township> _ListTownship = new ArrayList<>();
    private List<OrderProductInfo> _ListEstOrderProductInfo = new ArrayList<>();

    private List<ProductMatchingInfo> _ListProductMatchingInfo = new ArrayList<>();
    private List<NewsInfo> _ListNewsInfo = new ArrayList<>();

    /**
     * These key arrays stay null until assigned; passing one that is still null to CheckDelete
     * throws at keyList.length.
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
     * These five hold one string each, filled from SelectSingleData, not arrays of keys.
     */
    private String _OrgListToDelete = "";
    private String _PromotionDListToDelete = "";
    private String _PromotionHListToDelete = "";
    private String _YearToDelete = "";
    private String _Send2OrToDelete = "";

    private ProgressBar pgLoading;
    ListView historyListView;
}
