/*
 * Connects the fields of PreviousYearsActivity to layout views and routes clicks on the sp view to
 * setScore through ButterKnife's DebouncingOnClickListener. The clicked view is kept so that
 * unbind can detach its listener and release every view reference.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class PreviousYearsActivity_ViewBinding implements Unbinder {
    private PreviousYearsActivity target;

    /**
     * Holds the view that carries the setScore click listener, so unbind can remove that listener
     * later.
     */
    private View view2131297102;

    @UiThread
    public PreviousYearsActivity_ViewBinding(PreviousYearsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviousYearsActivity_ViewBinding(final PreviousYearsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The field names and ids are crossed: button3 is bound to R.id.button1 and button1 to
        // R.id.button3, as the activity's @BindView annotations declare.
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button3'", MenuItem.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button1'", MenuItem.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.ranks = Utils.findRequiredViewAsType(source, R.id.ranks, "field 'ranks'", TextView.class);
        target.over = Utils.findRequiredViewAsType(source, R.id.over, "field 'over'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sp, "method 'setScore'");
        view2131297102 = view;
        // The debouncing listener drops a rapid repeat click, so setScore does not start
        // ScoreSettingActivity twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setScore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousYearsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.button3 = null;
        target.button2 = null;
        target.button1 = null;
        target.score = null;
        target.ranks = null;
        target.over = null;

        // Removing the listener breaks the view's hold on the anonymous listener, which in turn
        // refers to the activity.
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
    }
}
