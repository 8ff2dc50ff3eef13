/*
 * Shows a wish list of college entries that can be reordered by dragging, deleted, or tapped to
 * open majors or add a college. Filled entries come first and empty placeholder rows follow them;
 * the count of filled entries lives in the hosting WishDetailActivity's size field, which this
 * adapter reads and decrements, so the context must be that activity. Each row is labelled with a
 * letter from its layout position, and the public deleteMode and showMode fields choose what the
 * right-hand side of a row shows.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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
import com.prilalio.ui.activity.wish.MajorsActivity;
import com.prilalio.ui.activity.wish.PlusCollegeActivity;
import com.prilalio.ui.activity.wish.WishDetailActivity;
import com.prilalio.utils.Common;
import com.prilalio.utils.GeneralUtil;

import java.util.Collections;
import java.util.List;

public class WishDetailAdapter extends BaseItemDraggableAdapter<WishDetail.CollegesBean, BaseViewHolder> {

  public WishDetailAdapter(@LayoutRes int layoutResId,
                           @Nullable List<WishDetail.CollegesBean> data) {
    super(layoutResId, data);
  }

  /**
   * Set through setEditable; when false, placeholders are hidden, and the flag is passed on to the
   * majors screen.
   */
  boolean editable;

  public int letter;
  /**
   * When true, filled rows show a delete icon in place of their figures.
   */
  public boolean deleteMode;
  /**
   * Compared with Common.score_require, Common.recruit_number and Common.major_diff; any other
   * value shows the submit rule.
   */
  public int showMode;

  /**
   * True only for an index among the filled entries, from 0 up to size minus 1.
   */
  private boolean inRange(int position) {
    return position >= 0 && position < ((WishDetailActivity) mContext).size;
  }

  @Override
  public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    int from = getViewHolderPosition(source);
    int to = getViewHolderPosition(target);
    // Only filled entries can be reordered
    if (inRange(from) && inRange(to)) {
      // Moves one item by swapping neighbours along the way, so the others keep their order. From
      // 0 to 2: swap 0,1 then 1,2, and the item at 0 ends at 2 while the former items 1 and 2
      // shift up by one.
      if (from < to) {
        for (int i = from; i < to; i++) {
          // 从头到尾，相邻两个交换
          Collections.swap(mData, i, i + 1);
        }
      } else {
        for (int i = from; i > to; i--) {
          Collections.swap(mData, i, i - 1);
        }
      }
      notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    // The drag listener is notified even when the range check refused the move.
    if (mOnItemDragListener != null && itemDragEnabled) {
      mOnItemDragListener.onItemDragMoving(source, from, target, to);
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int positions) {
    super.onBindViewHolder(holder, positions);
  }

  @Override
  protected void convert(BaseViewHolder helper, WishDetail.CollegesBean bean) {
    // Placeholders show the add area only when editable, and filled rows show the college area
    // instead.
    if (bean.isEmpty) {
      if (editable) helper.getView(R.id.empty).setVisibility(View.VISIBLE);
      else helper.getView(R.id.empty).setVisibility(View.GONE);

      helper.getView(R.id.college).setVisibility(View.GONE);
    } else {
      helper.getView(R.id.empty).setVisibility(View.GONE);
      helper.getView(R.id.college).setVisibility(View.VISIBLE);
    }
    TextView name = helper.getView(R.id.name);
    name.setText(bean.name);
    ImageView icon = helper.getView(R.id.icon);
    Glide.with(mContext).load(bean.pic).into(icon);
    ImageView dot = helper.getView(R.id.dot);
    TextView percent = helper.getView(R.id.percent);
    TextView percent1 = helper.getView(R.id.percent1);

    // A colour matching none of these leaves the dot empty.
    dot.setImageDrawable(null);
    if ("red".equals(bean.color)) {
      dot.setImageResource(R.color.red);
    }
    if ("yellow".equals(bean.color)) {
      dot.setImageResource(R.color.yellow);
    }
    if ("green".equals(bean.color)) {
      dot.setImageResource(R.color.greenb);
    }
    if ("gray".equals(bean.color)) {
      dot.setImageResource(R.color.gray);
    }

    // Empty rows never get the delete icon, even in delete mode; they fall through to the figures
    // branch.
    if (deleteMode && !bean.isEmpty) {
      helper.getView(R.id.percent).setVisibility(View.GONE);
      helper.getView(R.id.percent1).setVisibility(View.GONE);
      helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.iv_delete).setVisibility(View.GONE);
      if (showMode == Common.score_require) {
        percent.setVisibility(View.VISIBLE);
        percent1.setVisibility(View.GONE);
        String r = GeneralUtil.formatDouble3(bean.rate);
        SpannableString spannableStringBuilder =
            new SpannableString(r + "%" + "起");
        // The span covers the formatted rate plus "%", r.length() + 1 characters, enlarged 1.2
        // times and coloured, and the trailing character stays plain. With r "85.5" it covers
        // "85.5%".
        spannableStringBuilder.setSpan(
            new RelativeSizeSpan(1.2f),
            0, r.length() + 1, 0);
        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow)),
            0, r.length() + 1, 0);
        percent.setText(spannableStringBuilder);
      } else {
        percent.setVisibility(View.GONE);
        percent1.setVisibility(View.VISIBLE);
        // recruit_number shows the submit count with a suffix, major_diff shows majorDiff, and any
        // other mode shows submitRule.
        percent1.setText(showMode == Common.recruit_number ? bean.submitCount +  "人" :
            showMode == Common.major_diff ? bean.majorDiff : bean.submitRule);
      }
    }

    TextView letter = helper.getView(R.id.letter);
    // The letter follows layout position, so position 0 gives "A" and position 2 gives "C".
    char let = (char) ('a' + helper.getLayoutPosition());
    letter.setText(String.valueOf(let).toUpperCase());

    helper.getView(R.id.iv_delete).setOnClickListener(view -> {
      // The row is removed and an empty placeholder is appended, so the list length stays the same
      // while the activity's size drops by one and the filled range shrinks with it.
      remove(helper.getLayoutPosition());
      WishDetail.CollegesBean empty = new WishDetail.CollegesBean();
      empty.isEmpty = true;
      ((WishDetailActivity) mContext).size = ((WishDetailActivity) mContext).size - 1;
      addData(empty);
      notifyDataSetChanged();
    });

    helper.getView(R.id.college).setOnClickListener(v -> {
      Intent intent = new Intent(mContext, MajorsActivity.class);
      intent.putExtra("majors", bean);
      intent.putExtra("editable", editable);
      intent.putExtra("batch", ((BaseActivity) mContext).getMTitle());
      // Defaults to 6 when the activity's own intent carries no fillMajorCount.
      intent.putExtra("fillMajorCount", ((BaseActivity) mContext).getIntent().getIntExtra("fillMajorCount", 6));
      // A row beyond the filled count sends the letter of the first free row, where the college is
      // added. With size 3, position 5 sends "D".
      intent.putExtra("letter",
          (helper.getLayoutPosition() > ((WishDetailActivity) mContext).size ? String.valueOf((char) ('a' + ((WishDetailActivity) mContext).size)) : String.valueOf(let)).toUpperCase());
      mContext.startActivity(intent);
    });
    helper.getView(R.id.empty).setOnClickListener(v -> {
      Intent intent = new Intent(mContext, PlusCollegeActivity.class);
      intent.putExtra("batch", ((BaseActivity) mContext).getMTitle());
      intent.putExtra("fillMajorCount", ((BaseActivity) mContext).getIntent().getIntExtra("fillMajorCount", 6));
      // Uses the same letter rule as the college row above.
      intent.putExtra("letter",
          (helper.getLayoutPosition() > ((WishDetailActivity) mContext).size ? String.valueOf((char) ('a' + ((WishDetailActivity) mContext).size)) : String.valueOf(let)).toUpperCase());
      mContext.startActivity(intent);
    });
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }
}
