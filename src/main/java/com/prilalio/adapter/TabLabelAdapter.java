/*
 * Fills a list or grid with SubjectMajors labels. Each row shows the item's name_id as its name,
 * clears the description text and loads an image into labelImg through XImageUtils. Child views
 * are cached in a ViewHolder tag on each new row and reused when the row view is recycled.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.SubjectMajors;
import com.prilalio.utils.XImageUtils;

import java.util.List;

public class TabLabelAdapter extends BaseAdapter{
	private Context context;
	private List<SubjectMajors> list;
	private int mPosition;
	private LayoutInflater mInflater;
	
	public TabLabelAdapter(Context context, List<SubjectMajors> data){
		this.context = context;
		this.list = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not asked for rows.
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
		// A new row inflates item_label and caches its three child views. A recycled row reads
		// them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_label, null);
			holder.labelName = (TextView) convertView.findViewById(R.id.text_labelName);
			holder.labelDec = (TextView) convertView.findViewById(R.id.text_labelDec);
			holder.labelImg = (ImageView) convertView.findViewById(R.id.img_label);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.labelName.setText(list.get(position).getName_id());
		// Cleared on every bind so a recycled row never keeps another label's description.
		holder.labelDec.setText("");

		// Passes the same name_id shown as text to loadImage, with shape_label_bg as both of the
		// last two image arguments.
		XImageUtils.getInstance().loadImage(holder.labelImg, list.get(position).getName_id(),0, R.mipmap.shape_label_bg, R.mipmap.shape_label_bg);

		return convertView;
	}
	
	public final class ViewHolder {
		public TextView labelName;
		public TextView labelDec;
		public ImageView labelImg;
	}
}
