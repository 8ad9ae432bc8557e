package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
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
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.ArrayList;
import java.util.List;

public class SyncActivity extends FragmentActivity {

    SyncQueryInfo syncQueries;
    String insertSql = "";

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
    private List<Send2Or> _ListSend2Ors = new ArrayList<Send2Or>();
    private List<UsersInfo> _ListLoginInfo = new ArrayList<UsersInfo>();
    private List<ProductInfo> _ListProductImageInfo = new ArrayList<ProductInfo>();
    private List<Township> _ListTownship = new ArrayList<Township>();
    private String[] _RunningListToDelete;
    private String _OrgListToDelete = "";
    private String _PromotionDListToDelete = "";
    private String _PromotionHListToDelete = "";
    private String _YearToDelete = "";
    private String _Send2OrToDelete = "";
    Context context;
    private ProgressDialog pd;

    public int SyncDocumentRunning() {
        if (_ListDocumentRunning.size() > 0) {
            _RunningListToDelete = new String[_ListDocumentRunning.size()];

            for (int i = 0; i < _ListDocumentRunning.size(); i++) {

                _RunningListToDelete[i] = _ListDocumentRunning.get(i).getY().toString();
            }

            CheckDelete("FR_DOCUMENT_RUNNING", RunningLastUpdateDate, _RunningListToDelete, "Y", "1");
            insertSql = "";
            insertSql = syncQueries.insertDocumentRunning;
            int c = LoginActivity.DAL.SaveDocumentRunning(insertSql, _ListDocumentRunning);
            if (c >= 0) {
                KeepLog("LoginActivity", "FR_DOCUMENT_RUNNING", _ListDocumentRunning.size(), "AUTO", "Document Running");
            }
        }
        return _ListDocumentRunning.size();
    }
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
            ProdMatchLastUpdateDate = LoginActivity.DAL.SelectCmd_BYPRODMATCHING(syncQueries.CheckProductMatching);

            String refOrgCode = LoginActivity._MSDBConnection.SelectCmd1("select top 1 Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ");
            String whereCls = syncQueries.CheckNewsInfoHasNew + " and Org_Code='" + refOrgCode + "'";
            NewsLastUpdateDate = LoginActivity.DAL.SelectCmd_ByNews(whereCls);
            LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_LOG SET CANCEL_FLAG ='Y' WHERE  ORG_CODE = '" + UserInfo.OrgCode + "' ");
            CheckAllMaster();

            common.SYNC_COUNT = common.SYNC_COUNT + 1;
        } else
            finish();
    }

    // Loads the master table named by the first parameter from the server.
    class AsyncSyncData extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String sql;
            if (CheckNetworkConnection()) {
                if (params[0].toString().equals("PG")) {
                    _ListProductGroupInfo = null;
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
                    sql = syncQueries.selectOrgCodeInfo + " Where ORG_CODE Not In ('" + _OrgListToDelete + "')  Order By ORG_CODE";
                    _ListOrgCodeInfo = LoginActivity._MSDBConnection.SelectOrgCodeInfo(sql);
                } else if (params[0].equals("PRO_D")) {
                    sql = syncQueries.selectPromotionDInfo + "  Where ORG_CODE = '" + UserInfo.OrgCode + "'  and PROMOTION_CODE Not In ('" + _PromotionDListToDelete + "')  Order By PRODUCT_CODE";
                    _ListPromotionDetailInfo = LoginActivity._MSDBConnection.SelectPromotionDetailInfo(sql);
                } else if (params[0].equals("PRO_H")) {
                    sql = syncQueries.selectPromotionHInfo + " Where ORG_CODE = '" + UserInfo.OrgCode + "'  and PROMOTION_CODE Not In ('" + _PromotionHListToDelete + "')  Order By ORG_CODE";
                    _ListPromotionHeaderInfo = LoginActivity._MSDBConnection.SelectPromotionHeaderInfo(sql);
                } else if (params[0].equals("YC")) {
                    sql = syncQueries.selectYearlyClosingInfo + " Where ORGCODE = '" + UserInfo.OrgCode + "' and Y Not In ('" + _YearToDelete + "')    Order By ORGCODE";
                    _ListYearlyClosing = LoginActivity._MSDBConnection.SelectYearlyClosing(sql);
                } else if (params[0].equals("VEN")) {
                    sql = syncQueries.selectVendorInfo + " and O.PURCHASE_ORG_CODE = '" + UserInfo.OrgCode + "' and  G.LAST_UPDATE_DATE > CONVERT(datetime , '" + VendorLastUpdateDate + "') Order by  G.VENDOR_CODE ";
                    _ListVendorInfo = LoginActivity._MSDBConnection.SelectVendorInfo(sql);
                } else if (params[0].equals("DIS")) {
                    sql = syncQueries.selectDiscountInfo + " Where ORG_CODE = '" + UserInfo.OrgCode + "' \t and   LAST_UPDATE_DATE > CONVERT(datetime , '" + DiscountLastUpdateDate + "')   Order By Product_Code";
                    _ListDiscountInfo = LoginActivity._MSDBConnection.SelectDiscountInfo(sql);
                } else if (params[0].equals("USER_ORG")) {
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

    }
    // Checks the server connection while a progress dialog is shown.
    class LoadingTask extends AsyncTask<Boolean, Void, Boolean> {

        boolean connected;
        SyncActivity activity;

        @Override
        protected  Boolean doInBackground(Boolean... urls) {

            connected=false;

            if (LoginActivity._MSDBConnection.checkConnection()) {
                connected = true;
            }
            return connected;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(activity.pd!=null)
                activity.pd.dismiss();

            if(!result){

                Toast.makeText(activity.context, "IP address is null. Please set IP address and try again!",
                        Toast.LENGTH_SHORT).show();

            }

        }

        @Override
        protected void onPreExecute() {
            activity.createProgressBar();
            if(!activity.pd.isShowing())
                activity.pd.show();
        }
    }
}
