/*
 * Binds AverageActivity's annotated fields and click handler to its layout. The constructor looks
 * up each id in source, which is the window's decor view when only the activity is given. It
 * assigns each found view to its target field and, for the six clickable ids, attaches a
 * DebouncingOnClickListener that forwards to onViewClick. Those six views are kept in the
 * view2131... fields so that unbind can detach their listeners. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.MenuItem;
import com.prilalio.view.VipMaskView;
import com.prilalio.view.chart.DottedLineView;

public class AverageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private AverageActivity target;

  private View view2131297302;

  private View view2131296759;

  private View view2131296410;

  private View view2131296411;

  private View view2131296763;

  private View view2131296406;

  @UiThread
  public AverageActivity_ViewBinding(AverageActivity target) {
    // Using the decor view lets the lookup find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AverageActivity_ViewBinding(final AverageActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType fail with the quoted description when an
    // id is missing from source or the view has the wrong type.
    target.batchText = Utils.findRequiredViewAsType(source, R.id.batch, "field 'batchText'", TextView.class);
    target.myScoreRateText = Utils.findRequiredViewAsType(source, R.id.myScoreRate, "field 'myScoreRateText'", TextView.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", ViewGroup.class);
    target.dottedLineView = Utils.findRequiredViewAsType(source, R.id.dottedLine, "field 'dottedLineView'", DottedLineView.class);
    target.majorIntro = Utils.findRequiredView(source, R.id.majorIntro, "field 'majorIntro'");
    // The video view is both a field and a click source, so it is stored in the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.video, "field 'majorVideo' and method 'onViewClick'");
    target.majorVideo = view;
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.majorBaike, "field 'majorBaike' and method 'onViewClick'");
    target.majorBaike = view;
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.subjectView = Utils.findRequiredView(source, R.id.subjectsView, "field 'subjectView'");
    target.subjects = Utils.findRequiredViewAsType(source, R.id.subjects, "field 'subjects'", TextView.class);
    target.commentView = Utils.findRequiredView(source, R.id.commentView, "field 'commentView'");
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClick'");
    // castView checks that the found view is a MenuItem before assigning it to the field.
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", MenuItem.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", MenuItem.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", VipMaskView.class);
    target.maskBottom = Utils.findRequiredView(source, R.id.mask_bottom, "field 'maskBottom'");
    target.box = Utils.findRequiredView(source, R.id.box, "field 'box'");
    // major_intro has no field and only a listener, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.major_intro, "method 'onViewClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onViewClick'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AverageActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail fast instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchText = null;
    target.myScoreRateText = null;
    target.contentView = null;
    target.barchart = null;
    target.dottedLineView = null;
    target.majorIntro = null;
    target.majorVideo = null;
    target.majorBaike = null;
    target.subjectView = null;
    target.subjects = null;
    target.commentView = null;
    target.comment = null;
    target.button1 = null;
    target.button2 = null;
    target.mask = null;
    target.maskBottom = null;
    target.box = null;

    // Each listener captures target, so removing the listeners lets the views stop referencing the
    // activity.
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
