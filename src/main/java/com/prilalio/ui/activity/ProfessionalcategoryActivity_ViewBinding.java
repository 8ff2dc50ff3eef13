/*
 * Connects the list, header item, bottom bar, three filter buttons and search bar fields of
 * ProfessionalcategoryActivity to their layout views through a ButterKnife Unbinder. Every lookup
 * is required, so a missing id fails during binding instead of showing up later as a null field.
 * Unbinding nulls each field.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.ItemView;
import com.prilalio.view.MenuItem;

public class ProfessionalcategoryActivity_ViewBinding implements Unbinder {
    private ProfessionalcategoryActivity target;

    @UiThread
    public ProfessionalcategoryActivity_ViewBinding(ProfessionalcategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfessionalcategoryActivity_ViewBinding(ProfessionalcategoryActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemView'", ItemView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
        // The search bar is bound as a plain View, because the activity only changes its
        // visibility.
        target.include_search = Utils.findRequiredView(source, R.id.include_search, "field 'include_search'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessionalcategoryActivity target = this.target;
        // Unbinding twice throws, because target is null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before the fields, so the null check above stays
        // valid.
        this.target = null;

        target.mRecyclerView = null;
        target.itemView = null;
        target.bottom = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.include_search = null;
    }
}
