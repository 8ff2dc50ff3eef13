/*
 * Copies each view field of a SelectSubjectAdapter2.CollectHolder from its item view and clears
 * those fields on unbind. This has the same shape as the AllHolder binding, plus the collect
 * header, count text and "see more" views that only the collect layout has. Every lookup uses
 * Utils.findRequiredViewAsType, so the collect layout must contain all ten ids with matching view
 * types. unbind works once: it clears the stored target before nulling fields, and a later call
 * throws.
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

public class SelectSubjectAdapter2$CollectHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private SelectSubjectAdapter2.CollectHolder target;

  @UiThread
  public SelectSubjectAdapter2$CollectHolder_ViewBinding(SelectSubjectAdapter2.CollectHolder target,
      View source) {
    this.target = target;

    // The header layout and count text are needed here because onBindCollect shows or hides them
    // on every row.
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    // tvSeeMore must exist in every collect row, since onBindCollect sets its visibility on each
    // bind.
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", ImageView.class);
    target.imType = Utils.findRequiredViewAsType(source, R.id.im_type, "field 'imType'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubjectAdapter2.CollectHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder drops its references to the unbound views.
    target.layoutCollect = null;
    target.tvCollectCount = null;
    target.tvStatus = null;
    target.ivSubject = null;
    target.tvName = null;
    target.tvPercentage = null;
    target.tvSeeMore = null;
    target.tvSelect = null;
    target.imType = null;
    target.layout_content = null;
  }
}
