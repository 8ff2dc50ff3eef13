/*
 * Connects CompareListActivity's annotated fields and its favorites-button click to views in the
 * layout, and clears them again on unbind. The one-argument constructor looks views up under the
 * window's decor view; unbind may run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.prilalio.R;
import com.prilalio.view.LetterIndexView;

public class CompareListActivity_ViewBinding implements Unbinder {
  private CompareListActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View btnGofavor;

  @UiThread
  public CompareListActivity_ViewBinding(CompareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareListActivity_ViewBinding(final CompareListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout or the view is not of the
    // stated type.
    target.sup = Utils.findRequiredViewAsType(source, R.id.sup, "field 'sup'", SuperTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.letterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterIndexView'", LetterIndexView.class);
    target.letterHit = Utils.findRequiredView(source, R.id.letter_hit, "field 'letterHit'");
    view = Utils.findRequiredView(source, R.id.btn_gofavor, "method 'goFavor'");
    btnGofavor = view;
    // Debounced, so a rapid second tap is dropped rather than calling goFavor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFavor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sup = null;
    target.listView = null;
    target.letterIndexView = null;
    target.letterHit = null;

    btnGofavor.setOnClickListener(null);
    btnGofavor = null;
  }
}
