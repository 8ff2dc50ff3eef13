/*
 * Lists filling batches with their deadline and score line, grouping rows under a deadline header.
 * A tap either opens the wish detail screen, editable or not, or shows a message, depending on the
 * batch's state. For an open batch the user info is fetched first, and a successful real-name auth
 * is required.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.model.Wish;
import com.prilalio.ui.activity.wish.WishDetailActivity;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.ToastUtil;

import java.util.List;

public class WithAdapter extends BaseQuickAdapter<Wish, BaseViewHolder> {
  /**
   * Holds the end time of the row that was bound most recently.
   */
  public String isShowTimeView;

  public WithAdapter(@LayoutRes int layoutResId, @Nullable List<Wish> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Wish item) {
    helper.getView(R.id.iv).setBackgroundResource(GeneralUtil.batchPicRes(item.batch));
    TextView name = helper.getView(R.id.name);
    TextView score = helper.getView(R.id.score);
    TextView time = helper.getView(R.id.time);

    time.setText("截止时间" + item.endTime);
    name.setText(item.batch);
    score.setText("分数线" + item.scoreLine);
    helper.itemView.setOnClickListener(v -> {
      onClickBatch(item);
    });
    // Show the deadline header only where it differs from the previous item
    int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
    String previousEndTime = pos > 0 ? getData().get(pos - 1).endTime : null;
    // endTime must not be null here; the first row compares against null and so always shows its
    // header.
    if (item.endTime.equals(previousEndTime)) {
      helper.getView(R.id.ll).setVisibility(View.GONE);
    } else {
      helper.getView(R.id.ll).setVisibility(View.VISIBLE);
    }
    isShowTimeView = item.endTime;
  }

  private void onClickBatch(Wish batch) {
    // TEST opens the detail screen editable and FILING opens it with editable false, while the
    // other listed states only show a message; a state not listed does nothing.
    switch (batch.state) {
      case TEST:
        startDetail(batch, true);
        break;
      case FILING:
        startDetail(batch, false);
        break;
      case NOT_OPEN:
        ToastUtil.showToast("志愿填报未开启");
        break;
      case OPENED:
        App.getUserInfo(info -> {
          // This runs in the callback, so the screen opens only once the user info arrives; the
          // auth code is compared ignoring case.
          if (info.realNameAuthCode.equalsIgnoreCase("AUTH_SUCCESS")) startDetail(batch, true);
          else {
            ToastUtil.showToast("实名认证后才可填报志愿");
          }
        });
        break;
      case CLOSED:
        ToastUtil.showToast("志愿填报已结束");
        break;
    }
  }

  private void startDetail(Wish batch, boolean editable) {
    // WishDetailActivity receives the batch name as title, the back label, both fill counts and
    // the editable flag; WishDetailAdapter later reads fillMajorCount back from this intent.
    Intent intent = new Intent(mContext, WishDetailActivity.class);
    intent.putExtra("title", batch.batch);
    intent.putExtra("back", "志愿表");
    intent.putExtra("fillMajorCount", batch.fillMajorCount);
    intent.putExtra("fillCollegeCount", batch.fillCollegeCount);
    intent.putExtra("editable", editable);
    mContext.startActivity(intent);
  }

}
