/*
 * Binds goal items in a draggable list. A VIP flag fixed at construction decides whether each row
 * shows the goal's picture and name or a non-VIP view instead.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.UserProfile;

import java.util.List;

public class ProfileGoalsAdapter extends BaseItemDraggableAdapter<UserProfile.Goal, BaseViewHolder> {

  /**
   * Set once in the constructor and applied to every row; nothing here changes it afterwards.
   */
  boolean vip;

  public ProfileGoalsAdapter(int layoutResId, List<UserProfile.Goal> data, boolean vip) {
    super(layoutResId, data);
    this.vip = vip;
  }

  @Override
  protected void convert(BaseViewHolder helper, UserProfile.Goal item) {
    // Only VIP rows load the icon and set the name; the other branch just swaps which container is
    // visible.
    if (vip) {
      helper.getView(R.id.isVip).setVisibility(View.VISIBLE);
      helper.getView(R.id.notVip).setVisibility(View.GONE);
      ImageView icon = helper.getView(R.id.icon);
      Glide.with(mContext).load(item.pic).into(icon);
      ((TextView) helper.getView(R.id.name)).setText(item.name);
    } else {
      helper.getView(R.id.isVip).setVisibility(View.GONE);
      helper.getView(R.id.notVip).setVisibility(View.VISIBLE);
    }
  }
}
