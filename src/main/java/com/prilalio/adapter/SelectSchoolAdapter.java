/*
 * Lists colleges in a ListView-style adapter. Each recycled row gets the college name, its subject
 * requirement and an icon looked up by the college name. Holders are kept as view tags, so a
 * reused row skips the view lookup. updateUi replaces the list and redraws, and
 * getPositionForSection lets a side index jump to the first row of a letter.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SelectSchoolAdapter extends BaseAdapter implements SectionIndexer {

    private LayoutInflater inflater;
    private ArrayList<Colleges> content;


    public SelectSchoolAdapter(Context context, ArrayList<Colleges> content) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself; getCount and getItem read it on each call.
        this.content = content;

    }
    @Override public int getCount() {
        return content == null ? 0 : content.size();
    }

    @Override public Colleges getItem(int position) {
        return content == null ? null : content.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    public void updateUi(ArrayList<Colleges> content) {
        this.content = content;
        notifyDataSetChanged();
    }
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged with a new holder only when the list view offers no view to
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_school, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Colleges colleges = getItem(position);
        //这条数据的sort
        String sortStr = colleges.getSort();
        sortStr = TextUtils.isEmpty(sortStr) ? "" : sortStr;
        holder.tv_name.setText(colleges.getCollege_name());
        // The label is a fixed prefix followed by the selected subjects as returned, so a null
        // value shows as "null".
        holder.tvInfo.setText("科目要求：" + colleges.getSelected());
        XImageUtils.getInstance().loadImage(holder.im_school, colleges.getCollege_name(), 2, R.mipmap.ic_school, R.mipmap.ic_school);
        // Logs the list size and row position on every bind, using content directly, so a null
        // list would throw here.
        LogUtil.i("dcl","SelectSchoolAdapter  .size.."+content.size()+" // position=="+position);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '#' maps to 0, otherwise the first row whose uppercased sort starts with the section
        // character, or -1 when none matches. Rows with a null or empty sort are skipped.
        if (sectionIndex == '#') {
            return 0;
        } else {
            for (int i = 0; i < getCount(); i++) {
                Colleges obj = getItem(i);
                String sortStr = obj.getSort();
                if (TextUtils.isEmpty(sortStr)) {
                    continue;
                }
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    class ViewHolder {
        @BindView(R.id.iv_school)
        ImageView im_school;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
