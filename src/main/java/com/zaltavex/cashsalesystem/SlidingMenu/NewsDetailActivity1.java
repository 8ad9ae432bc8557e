/*
 * Shows one news item passed through Intent extras from the news list screens. onCreate reads the
 * extras in init, fills the text views, loads the image from imgLink with Glide, enables the up
 * button, and cancels the notification whose id is the news code parsed as an integer. Leaving
 * through back or the up button marks the item read by setting ISNEW to 'N' in MAS_NEWS for the
 * user's reference org and this news code.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import com.zaltavex.cashsalesystem.imageView.ImageViewTouch;
import com.zaltavex.cashsalesystem.imageView.ImageViewTouchBase;

public class NewsDetailActivity1 extends Activity {
    TextView txtHeader, txtDetail, txtDate;
    ImageViewTouch imgNews;
    ActionBar actionBar;
    Context context;
    /**
     * The empty defaults apply only when the Intent has no extras at all. A missing key inside
     * existing extras leaves the field null.
     */
    String header = "", detail = "", date = "", newsCode = "", imgLink = "";
    private static final String LOG_TAG = "image-test";

    private void init() {
        context = this;
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtDetail = (TextView) findViewById(R.id.txtDetail);
        txtDate = (TextView) findViewById(R.id.txtDate);
        imgNews = (ImageViewTouch) findViewById(R.id.imgNews);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            header = extras.getString("Header");
            detail = extras.getString("Detail");
            date = extras.getString("Date");
            newsCode = extras.getString("newsCode");
            String isNew = extras.getString("isNew");
            imgLink = extras.getString("imgLink");
        }
        common.setFont((ViewGroup) findViewById(R.id.linLayout), FontInfo.TF_FONT);
        imgNews.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    private void showData() {
        txtHeader.setText(header);
        txtDetail.setText(detail);
        txtDate.setText("ACME" + date);
        // All variants are cached on disk, and ic_none is shown while the image loads or when
        // imgLink yields nothing.
        Glide.with(context).load(imgLink).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_none).into(imgNews);
    }

    @Override
    public void onBackPressed() {
        // This is the same Ref_Org_Code lookup the list screens use, so the update targets the
        // rows they display.
        String orgCode = LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ");
        // Only rows still marked 'Y' change, so revisiting an item that was already read updates
        // nothing.
        LoginActivity.DAL.InsertCmd("Update MAS_NEWS set ISNEW = 'N' Where ISNEW ='Y' and ORG_CODE ='" + orgCode + "' and NEWS_CODE ='" + newsCode + "' ");
        // The update runs before the superclass call finishes the activity, so the list reloads
        // after the flag is written.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_newsdetail);
        init();
        showData();
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        NotificationManager notificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // newsCode must be an integer string, because it is parsed as the notification id.
        notificationMgr.cancel(Integer.valueOf(newsCode));
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up button is routed through onBackPressed so it also marks the item as read.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
