/*
 * Shows history rows in a list, where each item is a String array yielding a table name, a row
 * count and a joined summary line. Rows are recycled through a ViewHolder tag. Any failure while
 * binding is logged through ErrorLog rather than thrown to the list.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;

public class HistoryListAdapter extends ArrayAdapter<Object> {

	public class ViewHolder {
		TextView tableName;
		TextView rowCount;
		TextView historyInfo;
	}
	
	int layoutResId;
	Context context;
	ArrayList<Object> items;
	/**
	 * These hold only the most recently inflated row's views; each row's own references live in
	 * its ViewHolder.
	 */
	TextView tableNameView;
	TextView rowCountView;
	TextView historyInfoView;
	
	public HistoryListAdapter(Context context, int layoutResourceId,
			ArrayList<Object> items) {
		super(context, layoutResourceId, items);
		layoutResId = layoutResourceId;
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		if (items != null)
			return items.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh = null;
		View row = convertView;
		Object item = items.get(position);
		
	
		
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A fresh row is inflated when convertView is null or a plain TextView. Any other view
			// must already carry a ViewHolder tag.
			if (convertView == null || convertView.getClass().getName()
					.equals("android.widget.TextView")) {
				
 
				row = inflater.inflate(layoutResId, parent, false);

				tableNameView = (TextView) row.findViewById(R.id.txtTableName);
				rowCountView = (TextView) row.findViewById(R.id.txtRow);
				historyInfoView = (TextView) row.findViewById(R.id.txtHistoryInfo);

				vh = new ViewHolder();
				vh.tableName = tableNameView;
				vh.rowCount = rowCountView;
				vh.historyInfo = historyInfoView;
				
				
				 
				row.setTag(vh);
				
			} else {
				vh = (ViewHolder) row.getTag();
			}
			row.setTag(vh);

			// Each item must be a String array with at least ten entries, because indexes up to 9
			// are read. A shorter non-empty array throws, and the catch below logs it, leaving the
			// row partly filled.
			String[] strItems = (String[]) item;

			if (strItems.length > 0) {
				vh.tableName.setText(strItems[3].toString());
				vh.rowCount.setText(strItems[4].toString() + " Rows ");
				// Joins entries 2, 9, 4, 6, 7 and 8 in that order, so entries a, j, e, g, h, i
				// give "a , j,e , g ,h , i".
				vh.historyInfo.setText(strItems[2].toString() + " , " + strItems[9].toString() + "," + strItems[4].toString() + " , " + strItems[6].toString()+" ," + strItems[7].toString()+ " , " +  strItems[8].toString());
				
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Errors are logged under the tag LoginActivity, and the row is still returned, filled
			// as far as binding got.
			ErrorLog.WriteErrorLog("LoginActivity",
					Log.getStackTraceString(ex));
		}

		return row;
	}

	public void onClick(View arg0) {
		 
	}

}
