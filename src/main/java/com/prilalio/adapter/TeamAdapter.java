/*
 * Lists chat groups bucketed by the pinyin of the first character of their name, with a letter
 * header over the first team of each bucket, and opens a team chat session on tap. Names starting
 * with the prefix literal share one fixed header and are shown without the prefix. Header
 * decisions look up the previous team by scanning the data for the bound team's id.
 */
package com.prilalio.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.im.AppNimSDK;
import com.prilalio.utils.PinYinUtils;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {

  public TeamAdapter(int layoutResId,
                     @Nullable List<Team> data) {
    super(layoutResId, data);
  }

  /**
   * Prefixed names get the fixed starred header; others get PinYinUtils.getSpells of the first
   * character, upper-cased.
   */
  private String getFirstLetter(Team bean) {
    if (bean.getName().startsWith("目标群")) {
      return "☆ 目标群";
    }
    return PinYinUtils.getSpells(bean.getName().substring(0, 1)).toUpperCase();
  }

  /**
   * Walks the data until it meets a team with the same id and returns the one seen just before it;
   * the first team, an id not found, or a null list gives null. Each call is linear in the list
   * length.
   */
  private Team getPrev(Team bean) {
    if (getData() == null) return null;
    Team prev = null;
    for (Team team : getData()) {
      if (bean.getId().equals(team.getId())) {
        return prev;
      }
      prev = team;
    }
    return null;
  }

  @Override
  protected void convert(BaseViewHolder helper, Team bean) {
    TextView name = helper.getView(R.id.name);
    TextView letter = helper.getView(R.id.letter);
    name.setText(bean.getName().replace("目标群", "").trim());
    ImageView icon = helper.getView(R.id.icon);
    Glide.with(mContext).load(bean.getIcon()).into(icon);
    helper.getView(R.id.item).setOnClickListener(v -> AppNimSDK.startTeamSession(mContext, bean.getId()));
    Team prev = getPrev(bean);
    // A null prev, meaning the first team, always shows the header.
    if (prev == null || !getFirstLetter(prev).equals(getFirstLetter(bean))) {
      letter.setVisibility(View.VISIBLE);
    } else {
      letter.setVisibility(View.GONE);
    }
    letter.setText(getFirstLetter(bean));

  }

}
