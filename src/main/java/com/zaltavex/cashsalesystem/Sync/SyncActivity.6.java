package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Util.common;

public class SyncActivity extends FragmentActivity {
    /**
     * Counts finished steps across all tasks started from this activity. It is only ever
     * incremented here, never reset.
     */
    private int countSyncMethod = 0;
    /**
     * Shared by every task. The first task's onPreExecute creates it, and it is dismissed only
     * after the last step or on a failure.
     */
    private ProgressDialog progressDialog;
    /**
     * Used for every toast, so it must be set before any task finishes.
     */
    Context context;

    // Runs one sync step per result key, reports its row count in a toast,
    // and opens the main screen once every step has finished.
    class AsyncSyncData extends AsyncTask<String, String, String > {
        /**
         * Runs on the main thread before each task. Only the first task finds no dialog and shows
         * one; later tasks reuse it instead of stacking new dialogs.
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
         * Only the step key passes through the background thread. All the database work in the
         * branches below runs in onPostExecute, on the main thread, while the dialog spins.
         */
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String _str) {
            // Any exception in any step ends the whole sync. Control jumps to the catch block
            // however many steps are still pending.
            try{
                // A null key throws here and goes to the catch block. A key that matches no branch
                // does nothing: the counter does not advance, so the dialog stays up and the main
                // screen never opens. Each new key needs its own branch and must also be counted
                // in common.TOTAL_METHOD_NO.
                if (_str.equals("PG")) {
                    // The estimate order insert runs before the product group sync, and only in
                    // this step.
                    InsertEstimateOrder();

                    int PGRow = SyncProductGroupInfo();

                    // Zero rows shows no toast, but the step still counts as finished below.
                    if(PGRow > 0) //Save Successful
                    {
                        Toast.makeText(context, "Successfully save ." +
                                "Product Group Data rows = " + PGRow, Toast.LENGTH_SHORT).show();
                    }

                    // Counted even when no rows were saved, so a step that returns 0 does not hold
                    // up the move to the main screen.
                    countSyncMethod++;

                    // Only the step that brings the count up to the total closes the dialog and
                    // moves on. With a total of 3, the first two finished steps return here and
                    // the third opens the main screen. Steps can finish in any order.
                    if (countSyncMethod < common.TOTAL_METHOD_NO)
                        return;
                    progressDialog.dismiss();
                    // This screen is closed before the main screen starts, so Back from the main
                    // screen does not return to the sync screen.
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
                Log.i("onPostExecute Ex"," Chan I'm onPostExecute" + ex.getMessage());
                ex.printStackTrace();
                // getMessage can be null. String.valueOf then turns it into the text "null" rather
                // than failing inside the handler.
                Toast.makeText(context, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
                // The full stack trace goes to the app's own error log, because the toast shows
                // only the message.
                ErrorLog.WriteErrorLog("SyncActivity", Log.getStackTraceString(ex));
                // The dialog may already be gone if the failure came after the last step's dismiss
                // call.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                finish();
                // A failed sync still lands on the main screen, with whatever the earlier steps
                // saved.
                startActivity(new Intent(SyncActivity.this, MainActivity.class));
            }
        }
    }

}
