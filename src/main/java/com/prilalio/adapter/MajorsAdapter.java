/*
 * Binds a college's wish-list major slots to rows in a draggable list. Each slot is either a
 * filled major or an empty placeholder. convert picks one secondary value to show by comparing
 * showMode with constants in Common, swaps that value for a delete icon in delete mode, and
 * colours a dot from the item's colour string. Deleting a row removes it, lowers the host
 * activity's size counter and appends an empty placeholder, so the row count stays the same.
 * Tapping a row or a placeholder opens AddMajorsActivity with the filled majors. The context must
 * be a MajorsActivity, because the delete handler, startAdd and inRange all cast to it.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.WishDetail;
import com.prilalio.ui.activity.wish.AddMajorsActivity;
import com.prilalio.ui.activity.wish.MajorsActivity;
import com.prilalio.utils.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MajorsAdapter extends BaseItemDraggableAdapter<WishDetail.CollegesBean.MajorsBean, BaseViewHolder> {

  /**
   * When true, non-empty rows in an editable adapter show the delete icon instead of the value
   * text; it takes effect on the next bind.
   */
  public boolean deleteMode;

  /**
   * Compared with Common.score_require, major_diff, enter_rule and recruit_number; for any other
   * value no branch runs, and both value views keep the visibility and text the recycled row
   * already had.
   */
  public int showMode;

  /**
   * When false, placeholders are hidden, delete mode is ignored, and no tap listeners are set to
   * open the add screen.
   */
  public boolean editable = true;

  public MajorsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
    super(layoutResId, data);

  }

  @Override
  protected void convert(BaseViewHolder helper, WishDetail.CollegesBean.MajorsBean item) {
    // Sets the flag on the model object itself, so it stays set after the row scrolls away.
    item.isCheck = true;
    TextView percent = (TextView) helper.getView(R.id.percent);
    TextView percent1 = (TextView) helper.getView(R.id.percent1);
    // A placeholder shows its empty view only when editable; the college view is hidden either
    // way.
    if (item.isEmpty) {
      if (editable)
        helper.getView(R.id.empty).setVisibility(View.VISIBLE);
      else
        helper.getView(R.id.empty).setVisibility(View.GONE);
      helper.getView(R.id.college).setVisibility(View.GONE);
    } else {
      helper.getView(R.id.empty).setVisibility(View.GONE);
      helper.getView(R.id.college).setVisibility(View.VISIBLE);
    }
    ((TextView) helper.getView(R.id.name)).setText(item.name);
    ImageView icon = helper.getView(R.id.icon);
    ImageView dot = helper.getView(R.id.dot);
    Glide.with(mContext).load(item.smallIcon).into(icon);
    // Placeholders never get the delete icon, even in delete mode.
    if (deleteMode && !item.isEmpty && editable) {
      helper.getView(R.id.percent).setVisibility(View.GONE);
      helper.getView(R.id.percent1).setVisibility(View.GONE);
      helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.iv_delete).setVisibility(View.GONE);
      if (showMode == Common.score_require) {
        percent.setVisibility(View.VISIBLE);
        percent1.setVisibility(View.GONE);
        if (item.rate != null) {
          // A rate of "0" is rewritten in the model to "0.00", so this row and later binds show
          // "0.00%起".
          if ("0".equals(item.rate)) {
            item.rate = "0.00";
          }
          SpannableString spstr = new SpannableString(item.rate + "%起");
          // The span covers rate length + 1 characters, so the number and the percent sign are
          // enlarged and coloured, and the last character is not; e.g. "0.00%起" styles indexes 0
          // to 4.
          spstr.setSpan(new RelativeSizeSpan(1.5f), 0, item.rate.length() + 1, 0);
          spstr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow)), 0, item.rate.length() + 1, 0);
          percent.setText(spstr);
        } else {
          percent.setText("");
        }
      } else if (showMode == Common.major_diff) {
        percent.setVisibility(View.GONE);
        percent1.setVisibility(View.VISIBLE);
        percent1.setText(item.level);
      } else if (showMode == Common.enter_rule) {
        percent1.setVisibility(View.VISIBLE);
        percent.setVisibility(View.GONE);
        // A fee of zero or less shows nothing; e.g. 5000 shows "5000元".
        percent1.setText(item.fee <= 0 ? "" : item.fee + "元");
      } else if (showMode == Common.recruit_number) {
        percent1.setVisibility(View.VISIBLE);
        percent.setVisibility(View.GONE);
        percent1.setText(item.submitCount + "人");
      }
    }
    // Clearing the dot first means a recycled row whose colour is null or unmatched shows no dot;
    // a string can equal at most one of the four names, so at most one resource is set.
    dot.setImageDrawable(null);
    if ("red".equals(item.color))
      dot.setImageResource(R.color.red);
    if ("yellow".equals(item.color))
      dot.setImageResource(R.color.yellow);
    if ("green".equals(item.color))
      dot.setImageResource(R.color.greenb);
    if ("gray".equals(item.color))
      dot.setImageResource(R.color.gray);
    ((TextView) helper.getView(R.id.letters)).setText(helper.getLayoutPosition() + 1 + "");
    // The listener is set on every row, but the icon is only visible in delete mode.
    helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Replace the removed major with an empty placeholder slot
        remove(helper.getLayoutPosition());
        // Appending a placeholder at the end keeps the slot count unchanged; notifyDataSetChanged
        // then rebinds every row, so the numbers in the letters view close the gap.
        WishDetail.CollegesBean.MajorsBean collegesBean = new WishDetail.CollegesBean.MajorsBean();
        collegesBean.isEmpty = true;
        ((MajorsActivity) mContext).size -= 1;
        addData(collegesBean);
        notifyDataSetChanged();
      }
    });
    // Both the filled row and the placeholder open the same add screen, and only while editable.
    if (editable) {
      helper.getView(R.id.college).setOnClickListener(v -> {
        startAdd();

      });

      helper.getView(R.id.empty).setOnClickListener(v -> {
        startAdd();

      });
    }



  }

  /**
   * Builds the intent for AddMajorsActivity from the current data and the host activity's own
   * intent.
   */
  private void startAdd() {
    Intent intent = new Intent(mContext, AddMajorsActivity.class);
    ArrayList<WishDetail.CollegesBean.MajorsBean> selected = new ArrayList<WishDetail.CollegesBean.MajorsBean>();
    int totalsize = getData().size();
    for (int i = 0; i < totalsize; i++) {
      // Rows whose id is null or empty, such as the placeholders created on delete, are left out
      // of the "majors" extra.
      if (!TextUtils.isEmpty(getData().get(i).id))
        selected.add(getData().get(i));
    }
    // If the host intent has no "fillMajorCount" extra, 6 is forwarded.
    intent.putExtra("fillMajorCount", ((BaseActivity) mContext).getIntent().getIntExtra("fillMajorCount", 6));
    intent.putExtra("majors", selected);
    intent.putExtra("batch", ((MajorsActivity) mContext).getIntent().getStringExtra("batch"));
    intent.putExtra("letter", ((MajorsActivity) mContext).getIntent().getStringExtra("letter"));
    intent.putExtra("collegeId", ((MajorsActivity) mContext).college.id);
    mContext.startActivity(intent);
  }

  /**
   * Allows positions from 0 up to, but not including, the activity's size counter.
   */
  private boolean inRange(int position) {
    return position >= 0 && position < ((MajorsActivity) mContext).size;
  }

  @Override
  public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    int from = getViewHolderPosition(source);
    int to = getViewHolderPosition(target);
    if (inRange(from) && inRange(to)) {
      // Moving with adjacent swaps shifts the rows in between by one; e.g. from 1 to 3 swaps (1,2)
      // then (2,3), so the dragged item ends at 3 and the old items at 2 and 3 move to 1 and 2.
      if (from < to) {
        for (int i = from; i < to; i++) {
          Collections.swap(mData, i, i + 1);
        }
      } else {
        for (int i = from; i > to; i--) {
          Collections.swap(mData, i, i - 1);
        }
      }
      // The move is only reported to the RecyclerView when both positions are in range and the
      // data actually changed.
      notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    // The drag listener is told about the move even when it was out of range and nothing was
    // swapped.
    if (mOnItemDragListener != null && itemDragEnabled) {
      mOnItemDragListener.onItemDragMoving(source, from, target, to);
    }
  }
}
