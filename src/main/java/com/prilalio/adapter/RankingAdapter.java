/*
 * Binds course-type names to rows with an icon chosen by GeneralUtil.courseTypeIcon. A row tap
 * passes the name, SubjectCategoryActivity and the picker flag (under "picker") to mStartA. In
 * picker mode each row also gets a red badge, with a count read from the sub-major map of App's
 * college list request.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.ui.activity.RedBadge;
import com.prilalio.ui.activity.SubjectCategoryActivity;
import com.prilalio.utils.GeneralUtil;

import java.util.List;

public class RankingAdapter extends BaseAdapter<String> {

  /**
   * Fixed at construction; it decides whether badges are drawn and is forwarded on row taps.
   */
  boolean picker = false;

  /**
   * One badge helper per adapter, built from the constructor's context and reused for every row.
   */
  RedBadge redBadge;

  public RankingAdapter(Context context, List<String> list, int itemId, boolean picker) {
    super(context, list, itemId);
    this.picker = picker;
    redBadge = new RedBadge(context);
  }

  @Override
  public void onBind(BaseHolder baseHolder, String s, int position) {
    TextView name = (TextView) baseHolder.getView(R.id.name);
    name.setText(s);
    ImageView icon = (ImageView) baseHolder.getView(R.id.icon);
    icon.setVisibility(View.VISIBLE);
    GeneralUtil.courseTypeIcon(icon, s);
    baseHolder.itemView.setOnClickListener(v -> mStartA(s, SubjectCategoryActivity.class,"picker",picker));
    if (picker) {
      // The map value must be an Integer or null, because of the cast; a course with no entry gets
      // a count of 0.
      Integer num = (Integer) App.getCollegeListRequest().getSubMajor().get(s);
      if (num == null){
        num = 0;
      }
      // Badges are keyed by position; e.g. position 2 uses "ranking2".
      redBadge.setBadgeNumber("ranking" + position, name, num);
    }
  }
}
