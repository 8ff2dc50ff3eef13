/*
 * Binds history entries to rows that show the college name on the left, the major name on the
 * right and a picture loaded with Glide. Tapping a row opens CollegeDetailActivity with the
 * entry's id as "collegeId".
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
import com.prilalio.model.PreviousYears;
import com.prilalio.ui.activity.CollegeDetailActivity;

import java.util.List;

public class PreviousYearsAdapter extends BaseQuickAdapter<PreviousYears.HistoryBean, BaseViewHolder> {

    public PreviousYearsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PreviousYears.HistoryBean item) {
        TextView left = (TextView) helper.getView(R.id.left);
        TextView right = (TextView) helper.getView(R.id.right);
        left.setText(item.name);
        right.setText(item.majorName);
        // Made visible on every bind, so the layout's own visibility setting for the icon never
        // applies.
        helper.getView(R.id.icon).setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.pic).into((ImageView) helper.getView(R.id.icon));
        // The listener is replaced on each bind and captures this bind's item, so a recycled row
        // opens the college it now shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollegeDetailActivity.class);
            intent.putExtra("collegeId", item.id);
            mContext.startActivity(intent);
        });

    }
}
