/*
 * Backs a ListView of colleges. getView inflates a row or reuses one and fills it from the College
 * at that position. It reads the previous item only to decide whether to show a group header. The
 * list is held by reference, so setDatas swaps it and the caller then refreshes. A header shows
 * wherever a row's group key differs from the row above, so grouping only comes out right when the
 * list already keeps each group's rows together; the adapter never sorts.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.model.College;
import com.prilalio.ui.activity.CollegeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校库列表（CollegesFragment）：按给定顺序显示院校，每组（College.getLetter() 相同的连续几行，
 * 如 "☆目标院校"、"B"）的第一行上方显示组名。每行有校徽、校名、批次、已填报/已收藏标签和
 * 录取可能性色点（green / yellow / red / gray），点击打开院校详情。
 */
public class CollegeBatchAdapter extends BaseAdapter {

    /**
     * Never null: the constructor and setDatas both replace null with an empty list, so getCount
     * and getItem need no null checks.
     */
    private List<College> datas;

    public CollegeBatchAdapter(List<College> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /** Replaces the rows; the caller calls notifyDataSetChanged. */
    public void setDatas(List<College> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public College getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Key used to group rows into headers. A null or empty letter maps to "#", so all such
     * colleges share one "#" group.
     */
    private static String groupOf(College college) {
        String letter = college.getLetter();
        return TextUtils.isEmpty(letter) ? "#" : letter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = convertView;
        if (view == null) {
            // the list has one row type, so a recycled view is always one of these rows
            view = LayoutInflater.from(context).inflate(R.layout.item_college_batch, parent, false);
        }
        College college = getItem(position);

        TextView letter = view.findViewById(R.id.letter);
        String group = groupOf(college);
        // A header shows on the first row and wherever the key changes. Example: keys "B", "B",
        // "C" show headers on rows 0 and 2 only. Setting GONE on the other rows matters because a
        // recycled view may still show a header from its last use.
        if (position == 0 || !group.equals(groupOf(getItem(position - 1)))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(group);
        } else {
            letter.setVisibility(View.GONE);
        }

        TextView name = view.findViewById(R.id.name);
        name.setText(college.name);
        TextView subName = view.findViewById(R.id.sub_name);
        // Prefers the major name and falls back to the batch. When both are empty, the line is
        // hidden instead of left blank.
        String sub = !TextUtils.isEmpty(college.majorName) ? college.majorName : college.batch;
        subName.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
        subName.setText(sub);

        ImageView icon = view.findViewById(R.id.icon);
        Glide.with(context).load(college.pic).into(icon);

        // a college in a wish list shows 已填报 even when it is also a favourite
        TextView tag = view.findViewById(R.id.tag);
        if (college.wish) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("已填报");
            tag.setBackgroundColor(Color.parseColor("#4A90E2"));
        } else if (college.favorite) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("已收藏");
            tag.setBackgroundColor(Color.parseColor("#F1C81C"));
        } else {
            tag.setVisibility(View.GONE);
        }

        ImageView dot = view.findViewById(R.id.dot);
        // Matching is exact and case-sensitive, so any other value, including null, falls through
        // to the last branch.
        if ("green".equals(college.color)) {
            dot.setVisibility(View.VISIBLE);
            dot.setImageResource(R.color.greenb);
        } else if ("yellow".equals(college.color)) {
            dot.setVisibility(View.VISIBLE);
            dot.setImageResource(R.color.yellow);
        } else if ("red".equals(college.color)) {
            dot.setVisibility(View.VISIBLE);
            dot.setImageResource(R.color.red);
        } else if ("gray".equals(college.color)) {
            dot.setVisibility(View.VISIBLE);
            dot.setImageResource(R.color.gray);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so row text lines up whether or
            // not a dot shows.
            dot.setVisibility(View.INVISIBLE);
        }

        // The listener is reattached on every bind, so a recycled row opens the college it shows
        // now, not the one it was created for.
        view.findViewById(R.id.item).setOnClickListener(v -> CollegeDetailActivity.start(context, college.id));
        return view;
    }
}
