/*
 * Wires CollegeListActivity's fields to views in its layout through ButterKnife. The constructor
 * finds each required view by id in the source view and assigns it, and it routes taps on the
 * quick view through a debouncing listener to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.LetterIndexView;

public class CollegeListActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means the bindings have already been released.
     */
    private CollegeListActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewQuick;

    @UiThread
    public CollegeListActivity_ViewBinding(CollegeListActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the layout the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeListActivity_ViewBinding(final CollegeListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.quick, "field 'mQuick' and method 'onViewClicked'");
        target.mQuick = Utils.castView(view, R.id.quick, "field 'mQuick'", TextView.class);
        viewQuick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.letterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterIndexView'", LetterIndexView.class);
        target.letterHit = Utils.findRequiredView(source, R.id.letter_hit, "field 'letterHit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeListActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuick = null;
        target.listView = null;
        target.letterIndexView = null;
        target.letterHit = null;

        viewQuick.setOnClickListener(null);
        viewQuick = null;
    }
}
