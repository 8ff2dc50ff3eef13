/*
 * Shows a points history with each entry's text, time and signed change, picking the icon and
 * colour by whether points were gained, and hands a tapped entry to the listener given at
 * construction.
 */
package com.prilalio.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.WalletPoint;

import java.util.List;

public class WalletPointAdapter extends BaseQuickAdapter<WalletPoint.History, BaseViewHolder> {

  /**
   * May be null, in which case taps do nothing.
   */
  private OnItemClickListener onItemClickListener;

  public WalletPointAdapter(List<WalletPoint.History> data,
                            OnItemClickListener onItemClickListener) {
    super(R.layout.item_wallet_point, data);
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, WalletPoint.History bean) {
    ImageView icon = helper.getView(R.id.icon);
    TextView text = helper.getView(R.id.text);
    text.setText(bean.text);
    TextView time = helper.getView(R.id.time);
    time.setText(bean.time);
    TextView add = helper.getView(R.id.add);
    // Only a strictly positive change gets the "+" sign, the vip2 icon and #D0021B, so 10 shows
    // "+10". Zero and negatives are shown as they are, -5 as "-5" and 0 as "0", with write_off and
    // #1DA389.
    if (bean.addPoint > 0) {
      add.setText("+" + bean.addPoint);
      icon.setImageResource(R.mipmap.vip2);
      add.setTextColor(Color.parseColor("#D0021B"));
    } else {
      add.setText(String.valueOf(bean.addPoint));
      icon.setImageResource(R.mipmap.write_off);
      add.setTextColor(Color.parseColor("#1DA389"));
    }
    helper.getView(R.id.root).setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(bean);
      }
    });
  }

  /**
   * Receives the history entry of the tapped row.
   */
  public interface OnItemClickListener {
    void onItemClick(WalletPoint.History history);
  }

}
