/*
 * Looks up eleven views of AddSchoolSubjectActivity in the given root and stores them in the
 * activity's fields; unbind sets them back to null. No click listeners are set here, so the
 * activity attaches its own in initView. The single-argument constructor searches the window's
 * decor view, so the content view must already be inflated before binding.
 */
package com.prilalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;
import com.prilalio.views.SwipeRecyclerView;
import com.prilalio.views.XCFlowLayout;

public class AddSchoolSubjectActivity_ViewBinding implements Unbinder {
  private AddSchoolSubjectActivity target;

  @UiThread
  public AddSchoolSubjectActivity_ViewBinding(AddSchoolSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSchoolSubjectActivity_ViewBinding(AddSchoolSubjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops or retypes one of these views fails at bind time instead of later.
    target.icSchool = Utils.findRequiredViewAsType(source, R.id.ic_school, "field 'icSchool'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercentageGap = Utils.findRequiredViewAsType(source, R.id.tv_percentage_gap, "field 'tvPercentageGap'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.switchObey = Utils.findRequiredViewAsType(source, R.id.switch_obey, "field 'switchObey'", Switch.class);
    target.layoutObey = Utils.findRequiredViewAsType(source, R.id.layout_obey, "field 'layoutObey'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Bound as SwipeRecyclerView because the activity calls closeMenu and setEnableSwipe on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", TabLayout.class);
    // The flow layout is where initLabels adds one text view per label.
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", XCFlowLayout.class);
    target.rLAddSubject = Utils.findRequiredViewAsType(source, R.id.add_subject_rl, "field 'rLAddSubject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSchoolSubjectActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so any later use of these fields in the
    // activity meets null.
    target.icSchool = null;
    target.tvName = null;
    target.tvPercentageGap = null;
    target.tvPercentage = null;
    target.switchObey = null;
    target.layoutObey = null;
    target.tvInfo = null;
    target.recyclerView = null;
    target.tabBottom = null;
    target.llLabel = null;
    target.rLAddSubject = null;
  }
}
