/*
 * Feeds a spinner with organisation names: the closed spinner view and each drop-down row both
 * inflate item_customrow and show the English organisation name of the MoveInOutInfo at that
 * position. Every list element must be a MoveInOutInfo, or the cast throws.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.List;

public class CustSpinnserAdapter extends ArrayAdapter<Object>{
	
	Context context;
    /**
     * Same list the superclass holds; both view methods index into it directly by position.
     */
    List<Object> items;
    
    
    
	public CustSpinnserAdapter(Context context, int layoutResId,
			List<Object> objects) {
		super(context, layoutResId, objects);
		 this.context = context;
	        this.items = objects;
	}
	
	
	
	
	
	/**
	 * Inflates a new row on every call instead of reusing convertView, and gives drop-down rows a
	 * height of 120 pixels, which the closed view in getView does not set.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_customrow, parent, false);
		TextView txtView = (TextView) view.findViewById(R.id.customitem);
		if(txtView !=null)
		{
			txtView.setText(((MoveInOutInfo) items.get(position)).getORG_NAME_ENG());
		txtView.setGravity(Gravity.CENTER_VERTICAL);
		txtView.setHeight(120);
		}

         
		
		return view;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	     LayoutInflater inflater = LayoutInflater.from(context);
	        View view = inflater.inflate(R.layout.item_customrow, parent, false);
	        TextView txtView = (TextView) view.findViewById(R.id.customitem);
	        if(txtView !=null)
			{
	        txtView.setText(((MoveInOutInfo) items.get(position)).getORG_NAME_ENG());
	        txtView.setGravity(Gravity.CENTER_VERTICAL);
			}
	 
	        return view;
	}

}
