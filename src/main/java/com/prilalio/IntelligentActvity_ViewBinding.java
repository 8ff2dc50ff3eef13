/*
 * Binds IntelligentActvity's annotated fields to views found by id under a source view, and routes
 * clicks on the three filter rows to onViewClicked. The constructor must run before those fields
 * are used. unbind reverses every field assignment and listener, and can succeed only once.
 */
package com.prilalio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntelligentActvity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private IntelligentActvity target;

    /**
     * Row views are kept so that unbind can detach their click listeners.
     */
    private View llPiciView;
    private View llWeizhiView;
    private View llLqndView;

    @UiThread
    public IntelligentActvity_ViewBinding(IntelligentActvity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentActvity_ViewBinding(final IntelligentActvity target, View source) {
        this.target = target;

        View view;
        target.piciText = Utils.findRequiredViewAsType(source, R.id.pici_text, "field 'piciText'", TextView.class);
        // findRequiredView throws if the id is missing from the layout; the text passed here names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_pici, "field 'llPici' and method 'onViewClicked'");
        target.llPici = Utils.castView(view, R.id.ll_pici, "field 'llPici'", LinearLayout.class);
        llPiciView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weizhiText = Utils.findRequiredViewAsType(source, R.id.weizhi_text, "field 'weizhiText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi' and method 'onViewClicked'");
        target.llWeizhi = Utils.castView(view, R.id.ll_weizhi, "field 'llWeizhi'", LinearLayout.class);
        llWeizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lqndText = Utils.findRequiredViewAsType(source, R.id.lqnd_text, "field 'lqndText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lqnd, "field 'llLqnd' and method 'onViewClicked'");
        target.llLqnd = Utils.castView(view, R.id.ll_lqnd, "field 'llLqnd'", LinearLayout.class);
        llLqndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listSchool = Utils.findRequiredViewAsType(source, R.id.list_school, "field 'listSchool'", ListView.class);
        target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentActvity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.piciText = null;
        target.llPici = null;
        target.weizhiText = null;
        target.llWeizhi = null;
        target.lqndText = null;
        target.llLqnd = null;
        target.listSchool = null;
        target.layout_filter = null;

        // Listeners are removed so that the views no longer reference the activity.
        llPiciView.setOnClickListener(null);
        llPiciView = null;
        llWeizhiView.setOnClickListener(null);
        llWeizhiView = null;
        llLqndView.setOnClickListener(null);
        llLqndView = null;
    }
}
