/*
 * Fills the three fields of a PlanFilterAdapter.ViewHolder from its row view by id: topSpace as a
 * plain View, and the title and filter texts as TextViews. unbind clears the target first, so a
 * second call throws, and then nulls the three fields.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class PlanFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlanFilterAdapter.ViewHolder target;

    @UiThread
    public PlanFilterAdapter$ViewHolder_ViewBinding(PlanFilterAdapter.ViewHolder target, View source) {
        this.target = target;

        // topSpace is fetched without a type cast because the field is a plain View.
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanFilterAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topSpace = null;
        target.tvTitle = null;
        target.tvFilter = null;
    }
}
