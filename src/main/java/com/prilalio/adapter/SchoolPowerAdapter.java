/*
 * Shows a school's subject-strength rows, with subject, grade, rank and a college count for each
 * major. The list is limited to three rows until setShowAll(true) is called.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.bean.Majors;

import java.util.ArrayList;

public class SchoolPowerAdapter extends BaseQuickAdapter<Majors, BaseViewHolder> {

    /**
     * False by default, which caps the list at three rows.
     */
    private boolean isShowAll;

    public SchoolPowerAdapter(Context mContext, ArrayList<Majors> mDatas) {
        super(R.layout.item_school_power, mDatas);
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (getData() == null || getData().size() <= 0) {
            return 0;
        }
        if (isShowAll) {
            return getData().size();
        } else {
            // Example: 7 items give 3 rows, and 2 items give 2.
            return Math.min(getData().size(), 3);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Majors schoolPower) {
        if (schoolPower != null) {
            holder.setText(R.id.tv_subject, schoolPower.getSubject());
            holder.setText(R.id.tv_level, TextUtils.isEmpty(schoolPower.getGrade())?"- -":schoolPower.getGrade());
            // A rank of 0 is shown as "- -".
            holder.setText(R.id.tv_ranking1, schoolPower.getRank()==0?"- -":schoolPower.getRank()+"");
            // Appending "" turns the number into text, so it is set as a string rather than passed
            // as an int.
            holder.setText(R.id.tv_ranking3, schoolPower.getColleges()+"");
        }
    }


}
