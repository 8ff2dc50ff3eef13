/*
 * Feeds an ExpandableListView from a map of group name to colleges, where each key is a group
 * header and its list holds that group's rows. Group and child positions are turned into keys by
 * indexing keySet().toArray(), so group order is the map's own iteration order and is recomputed
 * on each call. The first inflated view supplies the Context and LayoutInflater, and each row's
 * holder is stored as the view tag so recycled views skip the lookups. Child rows show a letter
 * header only where the letter changes and open the college detail page from their extend view.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.model.College;
import com.prilalio.ui.activity.CollegeDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private Map<String, List<College>> datas = new HashMap<>();// 定义数据源（按组分的院校）
    private Map<String, Boolean> collect = new HashMap<>();// 定义数据源（是否被收藏）

    /**
     * Replaces the default empty map, so the map passed in decides the group order.
     */
    public CollegeExpandableAdapter(Map<String, List<College>> datas) {
        this.datas = datas;
    }

    // 重写ExpandableListAdapter中的各个方法
    @Override
    public int getGroupCount() {
        return datas.size();
    }

    // 获取指定组中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks the key up again by position; with keys A, B, C, groupPosition 1 gives the size of
        // B's list.
        return datas.get(this.datas.keySet().toArray()[groupPosition].toString()).size();
    }

    // 获取指定组中的数据
    @Override
    public String getGroup(int groupPosition) {
        return this.datas.keySet().toArray()[groupPosition].toString();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0; hasStableIds returns false, so the list does not rely on them.
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; taps are handled by the extend view's own
        // listener in ViewHolder.
        return false;
    }

    // 获取封装了图标的TextView
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The adapter gets no Context in its constructor, so it takes one from the first
            // parent that asks for a view.
            if (null == mContext) {
                mContext = parent.getContext();
                mLayoutInflater = LayoutInflater.from(mContext);
            }
            convertView = mLayoutInflater.inflate(R.layout.item_college_group, parent, false);
        }
        // A reused view already carries its holder as tag; only freshly inflated views build one.
        GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new GroupViewHolder(convertView);
        }
        viewHolder.mBatch.setText(getGroup(groupPosition));
        // The right-hand arrow points down when the group is expanded and right when it is
        // collapsed.
        viewHolder.mBatch.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.mipmap.arrow_down : R.mipmap.arrow_right, 0);

        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    // 重写ExpandableListAdapter中的各个方法
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (null == mContext) {
                mContext = parent.getContext();
                mLayoutInflater = LayoutInflater.from(mContext);
            }
            convertView = mLayoutInflater.inflate(R.layout.item_college_extend, parent, false);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
        }
        // Stored on the holder so onViewClicked opens the college this row currently shows.
        College college = viewHolder.item = getChild(groupPosition, childPosition);
        viewHolder.mName.setText(college.name);
        viewHolder.mLetter.setText(college.getLetter());
        Glide.with(mContext).load(college.pic).into(viewHolder.mIcon);

        if (college.wish) {
            viewHolder.mTag.setVisibility(View.VISIBLE);
            viewHolder.mTag.setText("已填报");
            viewHolder.mTag.setBackgroundColor(Color.parseColor("#4A90E2"));
        } else if (college.favorite) {
            viewHolder.mTag.setVisibility(View.VISIBLE);
            viewHolder.mTag.setText("已收藏");
            viewHolder.mTag.setBackgroundColor(Color.parseColor("#F1C81C"));
        } else {
            viewHolder.mTag.setVisibility(View.GONE);
        }

        // Hides the letter when the previous child has the same letter or no letter; letters A, A,
        // B show headers on rows 0 and 2 only, and row 0 always shows its letter.
        if (childPosition > 0) {
            College parent2 = getChild(groupPosition, childPosition - 1);
            if (parent2.getLetter() == null || parent2.getLetter().equals(viewHolder.item.getLetter())) {
                viewHolder.mLetter.setVisibility(View.GONE);
                return convertView;
            }
        }
        viewHolder.mLetter.setVisibility(View.VISIBLE);


        return convertView;
    }

    // 获取指定组中的指定子元素数据。
    @Override
    public College getChild(int groupPosition, int childPosition) {
        return datas.get(this.datas.keySet().toArray()[groupPosition].toString()).get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so to redraw.
     */
    public void setDatas(Map<String, List<College>> data) {
        datas = data;
    }

    class ViewHolder {
        @BindView(R.id.letter)
        TextView mLetter;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.tag)
        TextView mTag;

        College item;

        /**
         * Setting the tag lets getChildView reuse this holder for the recycled view.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        @OnClick(R.id.extend)
        public void onViewClicked() {
            CollegeDetailActivity.start(mContext, item.id);
        }
    }

    class GroupViewHolder {
        @BindView(R.id.batch)
        TextView mBatch;

        GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }


}
