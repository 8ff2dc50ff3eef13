/*
 * Binds the activity's five view fields to views found by id in a source view and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails with an exception when the id is missing or, for the typed lookups, when the view has the
 * wrong class.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class HighSchoolLocationActivity_ViewBinding implements Unbinder {
    private HighSchoolLocationActivity target;

    @UiThread
    public HighSchoolLocationActivity_ViewBinding(HighSchoolLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HighSchoolLocationActivity_ViewBinding(HighSchoolLocationActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
        // The all field is a plain View, so this lookup needs no type check.
        target.all = Utils.findRequiredView(source, R.id.all, "field 'all'");
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HighSchoolLocationActivity target = this.target;
        // The target field also marks whether the bindings are still live, so a second unbind
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rl = null;
        target.textLocation = null;
        target.all = null;
        target.tv = null;
    }
}
