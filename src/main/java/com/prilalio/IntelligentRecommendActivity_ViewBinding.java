/*
 * Connects an IntelligentRecommendActivity to its layout. The constructor finds each required view
 * under a root view, casts it to the field's type and stores it on the activity. It also hooks the
 * reset and recommend text views to the activity's onViewClicked. unbind reverses all of this,
 * nulling the activity fields and removing both click listeners, and works only once per binding.
 */
package com.prilalio;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class IntelligentRecommendActivity_ViewBinding implements Unbinder {
  private IntelligentRecommendActivity target;

  private View view2131297142;

  private View view2131297140;

  @UiThread
  public IntelligentRecommendActivity_ViewBinding(IntelligentRecommendActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place; a
    // required view that can't be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentRecommendActivity_ViewBinding(final IntelligentRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.sbSchool = Utils.findRequiredViewAsType(source, R.id.sb_school, "field 'sbSchool'", SeekBar.class);
    target.sbProfession = Utils.findRequiredViewAsType(source, R.id.sb_profession, "field 'sbProfession'", SeekBar.class);
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sb_city, "field 'sbCity'", SeekBar.class);
    target.sbFutureXinchou = Utils.findRequiredViewAsType(source, R.id.sb_future_xinchou, "field 'sbFutureXinchou'", SeekBar.class);
    target.sbTaxi = Utils.findRequiredViewAsType(source, R.id.sb_taxi, "field 'sbTaxi'", SeekBar.class);
    // The View is looked up once and also kept in a field, so unbind can later detach the listener
    // it is given here.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131297142 = view;
    // Both clickable views share onViewClicked, which gets the tapped view and can tell reset from
    // recommend by its id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentRecommendActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piechart = null;
    target.sbSchool = null;
    target.sbProfession = null;
    target.sbCity = null;
    target.sbFutureXinchou = null;
    target.sbTaxi = null;
    target.tvReset = null;
    target.tvRecommend = null;

    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
