/*
 * Binds SchoolDesActivity's four view fields from a root view by id and clears them again in
 * unbind. No listeners are attached here; the activity wires its own. After unbind, textSlogan is
 * null, which setCollegeInfoData checks for.
 */
package com.prilalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;

public class SchoolDesActivity_ViewBinding implements Unbinder {
  private SchoolDesActivity target;

  @UiThread
  public SchoolDesActivity_ViewBinding(SchoolDesActivity target) {
    // The decor view root makes the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDesActivity_ViewBinding(SchoolDesActivity target, View source) {
    this.target = target;

    target.ivSchoolBg = Utils.findRequiredViewAsType(source, R.id.iv_school_bg, "field 'ivSchoolBg'", ImageView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.textSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'textSlogan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDesActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolBg = null;
    target.ivSchool = null;
    target.tabLayout = null;
    target.textSlogan = null;
  }
}
