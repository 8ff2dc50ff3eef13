/*
 * Binds real-time college rows: the name, the submit count, the application count and the user's
 * rank, each number passed through formatValue, plus a dot coloured from the item's colour string.
 */
package com.prilalio.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.RealTime;

import java.util.List;

public class RealTimeAdapter extends BaseQuickAdapter<RealTime.DataBean.CollegesBean, BaseViewHolder> {

  public RealTimeAdapter(int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  /**
   * Values of zero or less show "--"; e.g. 0 gives "--" and 15 gives "15".
   */
  private String formatValue(int value) {
    return value <= 0 ? "--" : value + "";
  }

  @Override
  protected void convert(BaseViewHolder helper, RealTime.DataBean.CollegesBean item) {
    TextView tv1 = (TextView) helper.getView(R.id.tv1);
    TextView tv2 = (TextView) helper.getView(R.id.tv2);
    TextView tv3 = (TextView) helper.getView(R.id.tv3);
    TextView tv4 = (TextView) helper.getView(R.id.tv4);
    ImageView dot = helper.getView(R.id.dot);

    tv1.setText(item.name);


    tv2.setText(formatValue(item.submitCount));
    tv3.setText(formatValue(item.appCount));
    tv4.setText(formatValue(item.myRank));
    // Cleared first, so a recycled row with a null or unknown colour shows no dot.
    dot.setImageDrawable(null);
    if ("red".equals(item.color))
      dot.setImageResource(R.color.red);
    if ("yellow".equals(item.color))
      dot.setImageResource(R.color.yellow);
    if ("green".equals(item.color))
      dot.setImageResource(R.color.greenb);
    if ("gray".equals(item.color))
      dot.setImageResource(R.color.gray);
  }
}
