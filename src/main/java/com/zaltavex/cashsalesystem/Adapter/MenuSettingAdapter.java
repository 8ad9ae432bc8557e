/*
 * Shows menu settings as rows, each with a title and a checkbox. The title is the General item's
 * _id, and the box is ticked unless its _name is "0". A tap writes "1" or "0" back into that
 * item's _name and passes the position and item to SettingActivity.updateListViewValue. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.SettingActivity;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class MenuSettingAdapter extends ArrayAdapter<General> {
    Context context;
    List<General> generalList = new ArrayList<>();
    int layoutResourceId;

    public MenuSettingAdapter(Context context, int layoutResourceId, List<General> generalList) {
        super(context, layoutResourceId, generalList);
        this.context = context;
        this.generalList = generalList;
        this.layoutResourceId = layoutResourceId;
    }

    public class ViewHolder {
        TextView title;
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up only for a fresh row; a recycled row gives back its holder.
        if(convertView == null)
        {
            holder = new ViewHolder();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder.title = (TextView) row.findViewById(R.id.txtTitle);
            holder.checkBox = (CheckBox) row.findViewById(R.id.chkTitle);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }

        if(generalList.size()>0){
            General general = generalList.get(position);
            holder.title.setText(general.get_id().toString());
            // Any value other than "0" ticks the box, so "1" and "2" both show as checked.
            holder.checkBox.setChecked(!generalList.get(position).get_name().toString().equals("0"));
        }

        // The anonymous listener can only capture a final variable, so the holder is copied here.
        final ViewHolder finalHoder = holder;
        // The listener is replaced on every bind, so a recycled row writes to its current position
        // and not to the one it showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General general;
                general = generalList.get(position);
                // By the time onClick runs the click has already toggled the box, so isChecked
                // gives the new state.
                general.set_name(finalHoder.checkBox.isChecked() ? "1" : "0");
                SettingActivity.updateListViewValue(position,general);
            }
        });
        return row;
    }
}
