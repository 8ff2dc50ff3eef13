/*
 * Wires the ten views of one favourite-school row into a SelectSchoolAdapter2.CollectHolder and
 * releases them again. The constructor resolves each id inside the row view and assigns it to the
 * matching holder field; unbind drops the target and then nulls the same fields. The holder's
 * constructor triggers this through ButterKnife.bind, so the fields are filled before the adapter
 * first reads them.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SelectSchoolAdapter2$CollectHolder_ViewBinding implements Unbinder {
  private SelectSchoolAdapter2.CollectHolder target;

  @UiThread
  public SelectSchoolAdapter2$CollectHolder_ViewBinding(SelectSchoolAdapter2.CollectHolder target,
      View source) {
    this.target = target;

    // Several ids here (layout_content, iv_school, tv_name and others) also appear in the
    // full-list row; the lookups are scoped to source, so the shared ids don't clash. A missing id
    // or wrong view type makes the lookup throw.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    target.im_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'im_school'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolAdapter2.CollectHolder target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.tvCollectCount = null;
    target.layoutCollect = null;
    target.tvIndex = null;
    target.tvSeeMore = null;
    target.im_school = null;
    target.tv_name = null;
    target.tvInfo = null;
    target.tvComments = null;
    target.tvPercentage = null;
  }
}
