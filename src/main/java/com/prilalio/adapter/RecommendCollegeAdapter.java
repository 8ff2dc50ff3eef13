/*
 * Binds recommended colleges to rows with the name on the left, the major name on the right and a
 * picture loaded with Glide. Tapping a row opens CollegeDetailActivity with the college's id.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.College;
import com.prilalio.ui.activity.CollegeDetailActivity;

import java.util.List;

public class RecommendCollegeAdapter extends BaseQuickAdapter<College, BaseViewHolder> {
    public RecommendCollegeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, College bean) {
        TextView leftText = helper.getView(R.id.left);
        TextView rightText = helper.getView(R.id.right);
        leftText.setText(bean.name);
        rightText.setText(bean.majorName);
        // Forced visible on each bind, whatever the row layout declares.
        helper.getView(R.id.icon).setVisibility(View.VISIBLE);
        Glide.with(mContext).load(bean.pic).into((ImageView) helper.getView(R.id.icon));
        // The listener captures this bind's college, so recycled rows open the one they currently
        // show.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollegeDetailActivity.class);
            intent.putExtra("collegeId", bean.id);
            mContext.startActivity(intent);
        });
    }
}
