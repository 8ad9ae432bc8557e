/*
 * Drives a second, customer-facing display as an Android Presentation. onCreate builds the layout:
 * a text receipt template, a looping video from VIDEO_URL, a promotion image loaded by Glide, and
 * a list of the current sale with summary totals. The list and summary views are kept in static
 * fields. Other code can then call BindCashSaleDetailList, CalculateTotalAmount or setBillText
 * without holding the instance. Those calls need onCreate to have run first, because until then
 * the static views are null. Totals are always read from HomeFragment.listCashSaleListInfo.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltavex.cashsalesystem.Adapter.CurrentCusDisplayAdapter;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.net.URL;
import java.util.List;

public class SamplePresentation extends Presentation {

    private CountDownTimer timer;
    private static TextView mText;
    private static LinearLayout mLayout;
    private static VideoView videoView;

    /**
     * Static view and adapter references are set in onCreate and shared by the static update
     * methods.
     */
    private static CurrentCusDisplayAdapter currentSellCusDisplayAdapter;
    private static TextView txtItemCountSummary, txtQtySummary, txtTotalSummary, txtTotalGrossAmt, txtTotalDisAmt, txtTotalNetAmt;
    private static ListView lvCashSaleList;
    private static ImageView imgProNews;
    /**
     * Running totals, reset at the start of each CalculateTotalAmount call.
     */
    private static int sumPrdQty, sumPrdTotalAmt, sumPrdDisAmt, sumPrdNetAmt;
    private static Activity activity;

    /**
     * A null list changes nothing. A non-empty list gets a new adapter. An empty list keeps
     * whatever adapter is already showing, refreshes it and still recalculates the totals.
     */
    public static void BindCashSaleDetailList(Context Context, List<CashSaleListDInfo> cashSaleListInfoList) {
        if (cashSaleListInfoList != null) {
            if (cashSaleListInfoList.size() > 0) {
                currentSellCusDisplayAdapter = new CurrentCusDisplayAdapter(Context, R.layout.item_currentselllist_cusdisplay, cashSaleListInfoList);
                lvCashSaleList.setAdapter(currentSellCusDisplayAdapter);
                currentSellCusDisplayAdapter.notifyDataSetChanged();
            }
            if (currentSellCusDisplayAdapter != null) currentSellCusDisplayAdapter.notifyDataSetChanged();
            //Calculate Total Amount
            CalculateTotalAmount();
        }

    }

    /**
     * Sums over HomeFragment.listCashSaleListInfo, not the list passed to BindCashSaleDetailList,
     * so that shared list must already hold the sale lines.
     */
    public static void CalculateTotalAmount() {

        sumPrdTotalAmt = 0;
        sumPrdNetAmt = 0;
        sumPrdDisAmt = 0;
        sumPrdQty = 0;
        for (int nIndex = 0; nIndex < HomeFragment.listCashSaleListInfo.size(); nIndex++) {
            sumPrdTotalAmt += HomeFragment.listCashSaleListInfo.get(nIndex).getAMT();
            sumPrdNetAmt += HomeFragment.listCashSaleListInfo.get(nIndex).getNET_AMT();
            sumPrdDisAmt += HomeFragment.listCashSaleListInfo.get(nIndex).getDISC_AMT();
            sumPrdQty += HomeFragment.listCashSaleListInfo.get(nIndex).getQTY();
        }

        // Net is recomputed as total minus discount, replacing the summed NET_AMT; for example,
        // amounts 1000 and 500 with discounts 100 and 0 give total 1500, discount 100 and net
        // 1400.
        sumPrdNetAmt = sumPrdTotalAmt - sumPrdDisAmt;
        txtTotalSummary.setText(String.valueOf(sumPrdTotalAmt));
        // The item count is the number of lines, not the quantity sum shown beside it.
        txtItemCountSummary.setText(String.valueOf(HomeFragment.listCashSaleListInfo.size()));
        txtQtySummary.setText(String.valueOf(sumPrdQty));
        txtTotalGrossAmt.setText(String.valueOf(sumPrdTotalAmt));
        txtTotalDisAmt.setText(String.valueOf(sumPrdDisAmt));
        txtTotalNetAmt.setText(String.valueOf(sumPrdNetAmt));
    }

    /**
     * Builds a fixed-width text receipt from values in common and UserInfo, one "\n\r"-ended line
     * per append. The %d and %,d fields need integer arguments; %,d adds grouping, so 12345
     * becomes 12,345 in an English locale. When the text is longer than the width, as "Cash Sale"
     * is for %-6s, it is printed unpadded.
     */
    private String getSecDiaply1() {

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // %k gives an hour without zero padding, and the whole stamp is taken once, at build time.
        String nsDate = now.format("%d" + "/" + "%m" + "/" + "%Y" + " " + "%k" + ":" + "%M" + ":" + "%S");
        int space = 10;
        StringBuilder secondDisplay = new StringBuilder();

        secondDisplay.append(common.COMPANY_NAME + "\n\r");
        secondDisplay.append(UserInfo.OrgName + "\n\r");
        secondDisplay.append(String.format("%-6s", "Cash Sale") + "\n\r");
        secondDisplay.append(String.format("%-6s%-25s", "Date:", nsDate) + "\n\r");
        // A non-empty reprint value replaces the document number, and the footer below then adds
        // "(COPY)".
        secondDisplay.append((!common.reprint.equals("") ? String.format("%-3s%-25s", "No: ", common.reprint) : String.format("%-3s%-25s", "No: ", common.document_No)) + "\n\r");
        secondDisplay.append(String.format("%-3s%-25s", "Customer : ", common.CUSTOMER) + "\n\r");
        secondDisplay.append(String.format("%-11s%-20s", "Cashier ID:", UserInfo.SalemanCode.trim().toString()) + "\n\r" + "\n\r");
        secondDisplay.append(String.format("%-" + (30) + "s%" + 6 + "s%" + space + "s", "Description", "Qty", "Amount") + "\n\r");
        secondDisplay.append("- - - - - - - - - - - - - - - - - - - - - - - - " + "\n\r");
        secondDisplay.append("- - - - - - - - - - - - - - - - - - - - - - - - " + "\n\r");
        // The Total line always prints zeros; only the amounts after it come from common.
        secondDisplay.append(String.format("%-16s%,20d%," + space + "d", "Total: ", 0, 0) + "\n\r");
        secondDisplay.append(String.format("%-9s%,36d", "Discount: ", common.DisAmt) + "\n\r");
        secondDisplay.append(String.format("%-8s%37d", "Vat Amt: ", common.VatAmt) + "\n\r");
        // The percent sign is added to the text before %3s pads it, so a ServicePer of 5 shows as
        // " 5%".
        secondDisplay.append(String.format("%-15s%3s%27d", "Service Charge: ", common.ServicePer + "%", common.ServiceCharge) + "\n\r");
        secondDisplay.append(String.format("%-4s%,41d", "Net: ", common.NetAmt) + "\n\r");
        secondDisplay.append(String.format("%5s%,40d", "Cash: ", common.CashAmt) + "\n\r");
        secondDisplay.append(String.format("%-7s%39d", "Change:", common.ChangeAmt) + "\n\r");
        secondDisplay.append("- - - - - - - - - - - - - - - - - - - - - - - - " + "\n\r");
        secondDisplay.append(String.format("%37s", "* --- Thank You --- *" + "\n\r"));
        secondDisplay.append(String.format("%35s", "! Please Come Again" + "\n\r"));
        secondDisplay.append((!common.reprint.equals("") ? String.format("%39s", "Good Food. Good Chicken. (COPY)" + "\n\r") : String.format("%39s", "Good Food. Good Chicken." + "\n\r")));
        secondDisplay.append(" \n\r");
        secondDisplay.append(" \n\r");
        secondDisplay.append(" \n\r");
        secondDisplay.append(" \n\r");

        return secondDisplay.append(" \n\r").toString();
    }


    public SamplePresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.customer_display);
        TextView txtWelcome = (TextView) findViewById(R.id.txtWelcome);
        // Loads the font file from the app's assets folder.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "ALGER.TTF");
        txtWelcome.setTypeface(face);


        mLayout = (LinearLayout) findViewById(R.id.display_layout);
        mText = (TextView) findViewById(R.id.display_text);
        String sec = getSecDiaply1();
        mText.setText(sec);
        VideoView videoview = (VideoView) findViewById(R.id.videoView);
        Uri uri = Uri.parse(common.VIDEO_URL);
        videoview.setVideoURI(uri);

        MediaController mediaController = new MediaController(getContext());
        mediaController.setMediaPlayer(videoview);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);
        videoview.requestFocus();
        videoview.start();
        // The listener only sets looping once the player is prepared; start has already been
        // requested just above.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Loop the video once it is ready
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        TextView smallText = (TextView) findViewById(R.id.display_smalltext);
        String s = getDisplay().getName();
        // Fills the display_name string resource with the name of the screen this Presentation
        // runs on.
        String text = getResources().getString(R.string.display_name, s);
        smallText.setText(text);

        imgProNews = (ImageView) findViewById(R.id.imgProNews);
        // Glide caches the image on disk and shows ic_none until the load finishes.
        Glide.with(getContext()).load(common.ADDRESS_URL).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_none).into(imgProNews);

        // ListView Item
        lvCashSaleList = (ListView) findViewById(R.id.lvCashSaleList);
        txtItemCountSummary = (TextView) findViewById(R.id.txtItemCountSummary);
        txtQtySummary = (TextView) findViewById(R.id.txtQtySummary);
        txtTotalSummary = (TextView) findViewById(R.id.txtTotalSummary);
        txtTotalGrossAmt = (TextView) findViewById(R.id.txtTotalGrossAmt);
        txtTotalDisAmt = (TextView) findViewById(R.id.txtTotalDisAmt);
        txtTotalNetAmt = (TextView) findViewById(R.id.txtTotalNetAmt);

        try {
            // A context that is not an Activity throws ClassCastException; the catch leaves
            // activity unset instead of ending onCreate.
            activity = (Activity) getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the receipt text that onCreate set; it is static, so it needs onCreate to have run.
     */
    public static void setBillText(String s) {
        mText.setText(s);
    }

    /**
     * Tints the layout background and shows the colour value through the display_color string,
     * replacing the receipt text.
     */
    public void setColor(int color) {
        mLayout.setBackgroundColor(color);
        String s = getResources().getString(R.string.display_color, color);
        mText.setText(s);
    }

    /**
     * Fetches a bitmap from a URL off the main thread and then places it in the given ImageView.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                // Any failure, whether in the URL, the network or decoding, is logged, and the
                // task then returns null.
                mIcon = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the image, so a failed download leaves the view empty.
            imageView.setImageBitmap(result);
        }
    }
}
