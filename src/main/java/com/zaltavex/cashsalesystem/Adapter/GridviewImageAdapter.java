/*
 * Supplies grid cells for a list of ProductInfo. Each cell shows the trimmed English description,
 * unit price and product code, plus the product image when one is stored. Cells are recycled
 * through a ViewHolder kept in the view tag, so each call only rebinds text and image.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class GridviewImageAdapter extends BaseAdapter {

	private Context context;
	private List<ProductInfo> listProductInfo;
	/**
	 * Keeps only the context; the product list is set only by the other constructor.
	 */
	public GridviewImageAdapter(Context context, ArrayList<String> prgmNameList,
			ArrayList<Integer> position) {
		this.context = context;

	}

	public GridviewImageAdapter(Context context, List<ProductInfo> infoList) {
		this.listProductInfo = infoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listProductInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return listProductInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder; 
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The four child views are looked up once per inflated cell and kept in the tag, so
			// recycled cells skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_gridview_row, parent, false);
				holder.txtViewTitle = (TextView) convertView.findViewById(R.id.txtPrdocutCode);
				holder.imgViewFlag = (ImageView) convertView.findViewById(R.id.imgProduct);
				holder.txtViewPrice = (TextView) convertView.findViewById(R.id.txtUnitPrice);								
				holder.txtProductCode = (TextView) convertView.findViewById(R.id.txtProductCode);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each value is trimmed before display, so " 12.50 " shows as "12.50".
			holder.txtViewTitle.setText(listProductInfo.get(position).getDESC_ENG().toString().trim());
			holder.txtViewPrice.setText(listProductInfo.get(position).getPRICE_UNIT().toString().trim());
			holder.txtProductCode.setText(listProductInfo.get(position).getPRODUCT_CODE().toString().trim());
	
			byte[] outImage=listProductInfo.get(position).getPRODUCT_IMAGE();
			

			// The image is decoded only when bytes exist and common.DisableImage is not "Y".
			// Otherwise the placeholder is set, which also replaces any bitmap a recycled cell
			// still shows.
			if(outImage!=null && !common.DisableImage.toString().equals("Y"))
			{
			
				
			ByteArrayInputStream imageStream = new ByteArrayInputStream(
					outImage);
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			 options.inJustDecodeBounds=true;
			 options.inSampleSize=8;
			// decodeStream returns null for bytes it cannot decode, which leaves the cell with no
			// image.
			Bitmap theImage = BitmapFactory
					.decodeStream(imageStream);
			holder.imgViewFlag.setImageBitmap(theImage);
		}
			else
			{
				holder.imgViewFlag.setImageResource(R.drawable.ic_none);
			}
			
		return convertView;
	}

	/**
	 * Holds one inflated cell's child views between calls.
	 */
	public static class ViewHolder {
		public TextView txtViewTitle;
		public TextView txtViewPrice;		
		public ImageView imgViewFlag;
		public TextView txtProductCode;
	 

	}
}
