/*
 * Shows a mixed search result list of colleges (type 1) and majors (type 2) in grouped rows.
 * getView reuses a holder kept as the view's tag. It checks the previous row to decide whether
 * this row opens a group header, fills the icon, name and subject line for the row's type, and
 * routes taps on the content area to OnContentClick with the row position. updateUi swaps in a new
 * list and asks the list view to redraw.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.SearchCollege;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SearchCollegeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<SearchCollege> content;
    /**
     * Optional callback; taps do nothing while it is null.
     */
    private OnContentClick onContentClick;

    public SearchCollegeAdapter(Context context, ArrayList<SearchCollege> content) {
        inflater = LayoutInflater.from(context);
        this.content = content;

    }
    @Override public int getCount() {
        return content == null ? 0 : content.size();
    }

    @Override public SearchCollege getItem(int position) {
        return content == null ? null : content.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    public void updateUi(ArrayList<SearchCollege> content) {
        // Keeps the caller's list reference as is; the count and items are read from it on each
        // redraw.
        this.content = content;
        notifyDataSetChanged();
    }
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_searchcollege, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchCollege searchCollege = getItem(position);
        // The previous row stays null only for position 0, which is what marks the first row of
        // the list.
        SearchCollege searchCollege2 = null;
        if (position - 1 >= 0) {
            searchCollege2 = getItem(position - 1);
        }
        // A college row shows the "院校" header only at position 0. For example, a type 1 row at
        // position 3 hides the header whatever type row 2 has.
        if (searchCollege.getDataType() == 1) {
            if (searchCollege2 == null) {
                holder.title1_ll.setVisibility(View.VISIBLE);
                holder.title.setText("院校");
            } else {
                holder.title1_ll.setVisibility(View.GONE);
            }
            XImageUtils.getInstance().loadImage(holder.icon, searchCollege.getCollege_name(), 2, R.drawable.none, R.drawable.none);
            holder.name.setText(searchCollege.getCollege_name());
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_subject.setText("(" + searchCollege.getSelected() + ")");
            holder.tv_subject.setVisibility(View.VISIBLE);
            // A college row with an empty name collapses its whole content area.
            holder.layout_r.setVisibility(!TextUtils.isEmpty(searchCollege.getCollege_name()) ? View.VISIBLE : View.GONE);
        } else if (searchCollege.getDataType() == 2) {
            // A major row shows the "专业" header at position 0 or when the row before has another
            // type. So in the list 1, 1, 2, 2 the header appears on row 2 only.
            if (searchCollege2 == null || searchCollege.getDataType() != searchCollege2.getDataType()) {
                holder.title1_ll.setVisibility(View.VISIBLE);
                holder.title.setText("专业");
            } else {
                holder.title1_ll.setVisibility(View.GONE);
            }
            holder.tv_subject.setVisibility(View.GONE);
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            XImageUtils.getInstance().loadImage(holder.icon, searchCollege.getMajor_name(), 0, R.drawable.none, R.drawable.none);
            holder.name.setText(searchCollege.getMajor_name());
            holder.layout_r.setVisibility(!TextUtils.isEmpty(searchCollege.getMajor_name()) ? View.VISIBLE : View.GONE);
        }
        // A new listener is attached on each bind, so a recycled view reports the position it
        // shows now, not the one it showed first.
        holder.layout_r.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (SearchCollegeAdapter.this.onContentClick != null) {
                    SearchCollegeAdapter.this.onContentClick.onContentClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnContentClick(OnContentClick onContentClick) {
        this.onContentClick = onContentClick;

    }


    public interface OnContentClick {

        void onContentClick(int position);
    }

    class ViewHolder {
        @BindView(R.id.layout_content)
        RelativeLayout layout_r;
        @BindView(R.id.search_title1_ll)
        LinearLayout title1_ll;
        @BindView(R.id.search_title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_subject)
        TextView tv_subject;
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
