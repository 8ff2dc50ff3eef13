/*
 * Binds each college row of a filtered list to its name, icon, rate text and a colour marker
 * chosen from the item's colour word, and opens that college's detail screen on tap. The
 * rankVisible flag, fixed at construction, decides whether the level is appended to the rate text.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.model.CollegeList;
import com.prilalio.ui.activity.CollegeDetailActivity;

import java.util.List;

public class TagFilterAdapter extends BaseAdapter<CollegeList> {
  /**
   * When true, a non-empty level is added after the rate.
   */
  boolean rankVisible;

  public TagFilterAdapter(Context context, List<CollegeList> data, int layout, boolean rankVisible) {
    super(context, data, layout);
    this.rankVisible = rankVisible;
  }

  @Override
  public void onBind(BaseHolder vh, final CollegeList bean, int position) {

    ImageView ivCircle = vh.getView(R.id.iv_c);
    TextView name = vh.getView(R.id.name_c);
    name.setText(bean.name);
    TextView num = vh.getView(R.id.num);
    final TextView rateAndRank = vh.getView(R.id.rate_and_rank);
    // The ordinal is filled in, so position 0 gives "1", but the view is hidden on the next line.
    num.setText(position + 1 + "");
    num.setVisibility(View.GONE);
    // One decimal then a percent sign, so a rate of 72.36 shows "72.4%". With rankVisible and
    // level "A" the text becomes "72.4%  A".
    rateAndRank.setText(String.format("%.1f", bean.rate) + "%");
    if (rankVisible && !TextUtils.isEmpty(bean.level)) {
      rateAndRank.setText(rateAndRank.getText() + "  " + bean.level);
    }
    ImageView ivIcon = vh.getView(R.id.iv_icon);
    // Glide loads the picture asynchronously into the icon view.
    Glide.with(context).load(bean.pic).into(ivIcon);
    // Any other colour value puts back the layout's own look: no circle and gray text.
    if ("red".equals(bean.color)) {
      ivCircle.setImageResource(R.color.red);
      rateAndRank.setTextColor(rateAndRank.getContext().getResources().getColor(R.color.red));
    } else if ("yellow".equals(bean.color)) {
      ivCircle.setImageResource(R.color.yellow);
      rateAndRank.setTextColor(rateAndRank.getContext().getResources().getColor(R.color.yellow));
    } else if ("green".equals(bean.color)) {
      // The word "green" maps to the greenb colour resource.
      ivCircle.setImageResource(R.color.greenb);
      rateAndRank.setTextColor(rateAndRank.getContext().getResources().getColor(R.color.greenb));
    } else if ("gray".equals(bean.color)) {
      ivCircle.setImageResource(R.color.gray);
      rateAndRank.setTextColor(rateAndRank.getContext().getResources().getColor(R.color.gray));
    } else {
      ivCircle.setImageDrawable(null);
      rateAndRank.setTextColor(rateAndRank.getContext().getResources().getColor(R.color.gray));
    }

    vh.itemView.setOnClickListener(v -> {
      Intent intent = new Intent(context, CollegeDetailActivity.class);
      // Only the college id travels with the intent.
      intent.putExtra("collegeId", bean.collegeId());
      context.startActivity(intent);
    });

  }
}
