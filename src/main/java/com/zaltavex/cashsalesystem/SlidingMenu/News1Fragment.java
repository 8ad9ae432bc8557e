/*
 * Lists recent news for the user's organisation in a RecyclerView. onCreateView inflates the
 * layout, lets init set up the list and its click handling once, and clears the news notification.
 * Each onResume then reloads the rows through bindNews. Rows are filtered to the Ref_Org_Code
 * looked up in VW_ORG_GENERAL for UserInfo.OrgCode, to rows not cancelled, and to rows created on
 * or after a cutoff date, newest update first. Tapping a row opens NewsDetailActivity1 with the
 * text in the current language.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.News1Adapter;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Ui.DividerItemDecoration;
import com.zaltavex.cashsalesystem.Ui.RecyclerItemClickListener;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class News1Fragment extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    News1Adapter adapter;
    List<NewsInfo> newsList;
    Context context;
    String query = "";
    /**
     * HomeFragment's shared action bar may still carry tabs from another screen, so they are
     * removed when it exists.
     */
    public News1Fragment() {
        if (HomeFragment.actionBar != null)
            HomeFragment.actionBar.removeAllTabs();
    }

    private void bindNews() {
        // The nested SelectCmd1 lookup runs first and its result becomes the org code in the outer
        // query. The cutoff comes from common.GetDate with offset -2, formatted yyyy-MM-dd.
        query = "Select Distinct ORG_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE," +
                "    DESC1,DESC2,ISNEW,CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE From MAS_NEWS " +
                "Where Org_Code ='" + LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ") + "' and Cancel_Flag ='N' and Create_Date >= '" + common.GetDate("yyyy-MM-dd", -2) + "'  " +
                " Order by Last_Update_Date Desc  ";
        // The field is replaced instead of refilled. The click handler reads newsList when a click
        // happens, so it always indexes the same list the new adapter shows.
        newsList = LoginActivity.DAL.SelectNewsInfo(query);
        // A new adapter is built on each reload instead of notifying the old one of changes.
        adapter = new News1Adapter(context, newsList);
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclervieNews);
        // This gives the field a non-null value until the first onResume replaces it with query
        // results.
        newsList = new ArrayList<>();
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager newsLayoutManger = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(newsLayoutManger);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The listener is added once here; bindNews, run on every onResume, only reloads the rows.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position matches newsList because bindNews sets the list and the adapter
                // together.
                NewsInfo newsinfo = newsList.get(position);
                String header = "";
                String detail = "";

                // LOCAL and CHINESE pick their own columns, and any other setting falls back to
                // English.
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    header = newsinfo.getTITLE_DESC_LOC().toString();
                    detail = newsinfo.getDETAIL_DESC_LOC();
                } else if (common.LANGUAGE_INFO.equals("CHINESE")) {
                    header = newsinfo.getTITLE_DESC_CHINESE().toString();
                    detail = newsinfo.getDETAIL_DESC_CHINESE();
                } else {
                    header = newsinfo.getTITLE_DESC_ENG().toString();
                    detail = newsinfo.getDETAIL_DESC_ENG();
                }
                detail = detail.toString();
                Bundle extras = new Bundle();
                extras.putString("Header", header);
                extras.putString("Detail", detail);
                extras.putString("newsCode", newsinfo.getNEWS_CODE());
                extras.putString("imgLink", newsinfo.getDESC1());
                // This converts a "yyyy-MM-dd HH:mm:ss" value to a form like "EEE, d MMM yyyy
                // HH:mm:ss". If the conversion throws, the Date extra is not added.
                try {
                    extras.putString("Date", common.changeDateFormat(newsinfo.getLAST_UPDATE_DATE(), "yyyy-MM-dd HH:mm:ss", "EEE, d MMM yyyy HH:mm:ss"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                extras.putString("isNew", newsinfo.getISNEW());
                // NewsDetailActivity1 reads these same extra keys in its init.
                Intent intent = new Intent(getActivity(), NewsDetailActivity1.class);
                intent.putExtras(extras);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news1, container, false);
        // The application context is used for the adapter, the divider and the notification
        // service.
        context = getActivity().getApplicationContext();
        init();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This clears the news notification posted under MainActivity.NOTIFICATION_ID once the
        // list is opened.
        notificationMgr.cancel(MainActivity.NOTIFICATION_ID);
        return rootView;
    }
    @Override
    public void onResume() {
        // Reloading on every resume means that after returning from NewsDetailActivity1, the rows
        // include the ISNEW = 'N' change it writes on back.
        bindNews();
        super.onResume();
    }
}
