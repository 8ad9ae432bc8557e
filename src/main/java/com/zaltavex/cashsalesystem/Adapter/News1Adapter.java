/*
 * Shows news items in a RecyclerView, each with a title, a shortened detail text, a reformatted
 * date, a new-item marker and an image. The title and detail come from the LOCAL or CHINESE fields
 * when common.LANGUAGE_INFO says so, and from the English fields otherwise. onCreateViewHolder
 * inflates the item layout and looks up its views once, and onBindViewHolder fills them for each
 * position, loading the image through Glide and applying the font named in FontInfo.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class News1Adapter extends RecyclerView.Adapter<News1Adapter.MyViewHoder> {
    List<NewsInfo> newsList = new ArrayList<>();
    Context context;
    /**
     * These fields are shared by all binds and are reset at the start of each one.
     */
    String title = "";
    String detail = "";

    public News1Adapter(Context context, List<NewsInfo> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    /**
     * Looks up the item's views once when the holder is created, so binding only sets values.
     */
    public class MyViewHoder extends RecyclerView.ViewHolder {
        public TextView txtHeader,txtDetail,txtDate;
        public ImageView imgView;
        public LinearLayout linStatus;

       public MyViewHoder(View itemView) {
            super(itemView);
            txtHeader = (TextView)itemView.findViewById(R.id.txtHeader);
            txtDetail = (TextView)itemView.findViewById(R.id.txtDetail);
            txtDate = (TextView)itemView.findViewById(R.id.txtDate);
            imgView = (ImageView)itemView.findViewById(R.id.imgNews);
            linStatus = (LinearLayout)itemView.findViewById(R.id.linStatus);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHoder holder, int position) {
        NewsInfo newsInfo = newsList.get(position);
        title = "";
        detail = "";
        // Only the exact values "LOCAL" and "CHINESE" choose other texts; any other value falls
        // back to English.
        if(common.LANGUAGE_INFO.equals("LOCAL")){
            title = newsInfo.getTITLE_DESC_LOC().toString();
            detail = newsInfo.getDETAIL_DESC_LOC().toString();
        }
        else if(common.LANGUAGE_INFO.equals("CHINESE")){
            title = newsInfo.getTITLE_DESC_CHINESE().toString();
            detail = newsInfo.getDETAIL_DESC_CHINESE().toString();
        }
        else {
            title = newsInfo.getTITLE_DESC_ENG().toString();
            detail = newsInfo.getDETAIL_DESC_ENG().toString();
        }

        // Detail longer than 100 characters keeps only its first 100, so a 250-character text
        // shows characters 0 to 99.
        if(detail.length() > 100) {
            detail = detail.substring(0, 100);
        }

        holder.txtHeader.setText(title);
        holder.txtDetail.setText(detail);

        // The stored date is parsed as "yyyy-MM-dd HH:mm:ss" and shown as weekday, day, month
        // name, year and time. If parsing fails, the view is cleared so a recycled item's date
        // is not shown.
        try {
            holder.txtDate.setText(common.changeDateFormat(newsInfo.getLAST_UPDATE_DATE(),"yyyy-MM-dd HH:mm:ss","EEE, d MMM yyyy HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.txtDate.setText("");
        }

        // Only "Y" shows the marker. The GONE branch clears a marker left visible from an earlier
        // item in a recycled holder.
        if(newsInfo.getISNEW().equals("Y")){
            holder.linStatus.setVisibility(View.VISIBLE);
        }
        else{
            holder.linStatus.setVisibility(View.GONE);
        }
        // Glide loads DESC1 as the image source, caches both the original and the transformed
        // image on disk, and shows ic_none until loading finishes.
        Glide.with(context)
                .load(newsInfo.getDESC1())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_none)
                .into(holder.imgView);

        // The typeface is built from the assets on every bind, using the file under fonts/ named
        // by FontInfo.default_font.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
        holder.txtHeader.setTypeface(tf);
        holder.txtDetail.setTypeface(tf);
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot set to false because RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_news1,parent,false);
        MyViewHoder myViewHoder = new MyViewHoder(view);
        return myViewHoder;
    }
}
