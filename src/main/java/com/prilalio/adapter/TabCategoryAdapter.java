/*
 * Fills a ListView with category strings and highlights one row. The row at mPosition gets a white
 * background and blue text, and every other row gets a grey background and black text.
 * setSelectPosition only stores the index, so the list changes on screen only when its rows are
 * redrawn.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.R;

import java.util.List;

public class TabCategoryAdapter extends BaseAdapter{
	private Context context;
	private List<String> list;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectPosition is called.
	 */
	private int mPosition;
	private LayoutInflater mInflater;
	
	public TabCategoryAdapter(Context context, List<String> data){
		this.context = context;
		this.list = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the child views in a tag only for a new row. A recycled convertView
		// reuses its cached ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_category, null);
			holder.category = (TextView) convertView.findViewById(R.id.text_category);
			holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getCount returns 0 for a null list, so list is non-null whenever a row is requested.
		holder.category.setText((String) list.get(position));

		// Both branches set colours because a recycled row may keep the colours of its previous
		// position.
		if(mPosition == position){
			holder.ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.category.setTextColor(Color.parseColor("#2d9ccc"));
		}else{
			holder.ll_bg.setBackgroundColor(Color.parseColor("#F0F2F5"));
			holder.category.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView category;
		public LinearLayout ll_bg;
	}
	
	/**
	 * Does not notify the list, so the caller must trigger a redraw to see the change.
	 */
	public void setSelectPosition(int position){
		mPosition = position;
	}

}
