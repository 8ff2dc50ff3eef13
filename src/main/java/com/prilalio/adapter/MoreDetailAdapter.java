/*
 * Binds course rows with the course type, its level (or "- -" when the level is null), and the
 * rank out of the same-course count (or "- -" when the rank is 0).
 */
package com.prilalio.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.MoreDetail;

import java.util.List;

public class MoreDetailAdapter extends BaseQuickAdapter<MoreDetail.PowerBean, BaseViewHolder> {

  public MoreDetailAdapter(@LayoutRes int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MoreDetail.PowerBean item) {
    TextView name = (TextView) helper.getView(R.id.name);
    TextView grade = (TextView) helper.getView(R.id.grade);
    TextView ranking = (TextView) helper.getView(R.id.ranking);
    name.setText(item.courseType);
    grade.setText(item.level == null ? "- -" : item.level + "");
    // A rank of 0 counts as no ranking; e.g. rank 12 with a count of 340 shows "12 / 340".
    ranking.setText(item.rank == 0 ? "- -" : item.rank + " / " + item.sameCourseCount);
  }
}
