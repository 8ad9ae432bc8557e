package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Util.common;

public class SyncActivity extends FragmentActivity {
    private ProgressDialog progressDialog;
    Context context;
    String statusMessage = "";

    TextView messageText;

    /**
     * Every sync step runs in onPostExecute, which executes on the UI thread.
     */
    class MasterSyncData extends AsyncTask<String, String, String> {


        // Runs each sync step in order, then returns to the main screen
        @Override
        protected void onPostExecute(String strReturnMsg) {

            // Any exception stops the remaining sync steps. Steps already run are kept, and the
            // catch still closes the dialog and opens the main screen.
            try {

                SyncModuleInfo();

                if(SyncExceptModuleInfo()>0)
                {

                    // Customer mobile and township data sync only when SyncExceptModuleInfo
                    // returns more than zero and townships are not disabled. A null
                    // Disable_Township throws here and skips every later step.
                    if(common.Disable_Township.equals("N"))
                    {
                        SyncCustomerInfoMobile();
                        SyncTownship();
                    }

                }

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

                setText(messageText, statusMessage);

                if(progressDialog.isShowing())
                    progressDialog.dismiss();

                // Finishing this screen means Back from the main screen does not return here.
                finish();
                startActivity(new Intent(SyncActivity.this,MainActivity.class));

            }
            catch (Exception ex)
            {
                Log.i("onPostExecute Ex", " Chan I'm onPostExecute" + ex.getMessage());

                ex.printStackTrace();

                // String.valueOf turns a null message into the text "null", so the toast always
                // gets a string.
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
            // The dialog is built and shown only while the field is still null, which is the first
            // run.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SyncActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage("Sync Data, please wait...");
                // The user cannot close the dialog; only onPostExecute dismisses it.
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
