/*
 * Binds sectioned search results. Section header rows show the header text, and item rows show a
 * name and a picture. On a tap, a row's layout position is compared with distinguish: rows at or
 * before it open CollegeDetailActivity, and later rows open TagFilterCollegeActivity in
 * "majorRanking" mode with the item's name as the header.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.Search;
import com.prilalio.ui.activity.CollegeDetailActivity;
import com.prilalio.ui.activity.TagFilterCollegeActivity;

import java.util.List;

public class SearchAdapter extends BaseSectionQuickAdapter<Search.COLLEGEBean, BaseViewHolder> {

  /**
   * A layout position, so header rows count toward it; it is public, so callers can change it when
   * the data changes, and later taps use the new value.
   */
  public int distinguish;

  public SearchAdapter(int layoutResId, int index, List<Search.COLLEGEBean> data, int distinguish) {
    super(layoutResId, index, data);
    this.distinguish = distinguish;
  }

  @Override
  protected void convert(BaseViewHolder helper, Search.COLLEGEBean item) {
    TextView name = (TextView) helper.getView(R.id.name);
    ImageView icon = (ImageView) helper.getView(R.id.icon);
    name.setText(item.name);
    Glide.with(mContext).load(item.pic).into(icon);
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent;
        // Items up to the distinguish position are colleges, the rest are majors
        if (helper.getLayoutPosition() <= distinguish) {
          intent = new Intent(mContext, CollegeDetailActivity.class);
          intent.putExtra("collegeId", item.id);
          mContext.startActivity(intent);
        } else {
          intent = new Intent(mContext, TagFilterCollegeActivity.class);
          intent.putExtra("type", "majorRanking");
          intent.putExtra("title", "专业排名");
          intent.putExtra("majorId", item.id);
          intent.putExtra("header", item.name);
          mContext.startActivity(intent);
        }
      }
    });
  }

  /**
   * Section header rows only set their title text and get no tap listener here.
   */
  @Override
  protected void convertHead(BaseViewHolder helper, Search.COLLEGEBean item) {
    ((TextView) helper.getView(R.id.tv)).setText(item.header);
  }
}
