/*
 * Finds the header items, the list, the letter index, the hint view, the mask and box in a view
 * tree, and stores them on a PlusCollegeActivity. findRequiredView and findRequiredViewAsType look
 * up each id and fail if the view is missing. The typed variant also checks the class, and the
 * quoted field name is used in the failure message. unbind sets every one of these fields back to
 * null and can run only once per binding.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.prilalio.R;
import com.prilalio.view.LetterIndexView;
import com.prilalio.view.VipMaskView;

public class PlusCollegeActivity_ViewBinding implements Unbinder {
  private PlusCollegeActivity target;

  @UiThread
  public PlusCollegeActivity_ViewBinding(PlusCollegeActivity target) {
    // Uses the decor view as the root, so setContentView must come first; PlusCollegeActivity
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusCollegeActivity_ViewBinding(PlusCollegeActivity target, View source) {
    this.target = target;

    target.superTextView1 = Utils.findRequiredViewAsType(source, R.id.sptv1, "field 'superTextView1'", SuperTextView.class);
    target.superTextView2 = Utils.findRequiredViewAsType(source, R.id.sptv2, "field 'superTextView2'", SuperTextView.class);
    target.superTextView3 = Utils.findRequiredViewAsType(source, R.id.sptv3, "field 'superTextView3'", SuperTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.letterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterIndexView'", LetterIndexView.class);
    // letterHit and box are stored as plain View, so their classes are not checked the way the
    // typed fields are.
    target.letterHit = Utils.findRequiredView(source, R.id.letter_hit, "field 'letterHit'");
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", VipMaskView.class);
    target.box = Utils.findRequiredView(source, R.id.box, "field 'box'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusCollegeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superTextView1 = null;
    target.superTextView2 = null;
    target.superTextView3 = null;
    target.listView = null;
    target.letterIndexView = null;
    target.letterHit = null;
    target.mask = null;
    target.box = null;
  }
}
