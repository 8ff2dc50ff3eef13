/*
 * Connects a MyCollectAdapter.ViewHolder to the views inside its row. The constructor looks up
 * eight views by id in the row view and stores each, cast to its widget type, in the matching
 * holder field. unbind clears the stored target and then all eight fields, so the holder no longer
 * refers to the row's views. ButterKnife.bind finds this class by the holder's binary name with
 * _ViewBinding appended, so the two names must stay in step.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class MyCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCollectAdapter.ViewHolder target;

    @UiThread
    public MyCollectAdapter$ViewHolder_ViewBinding(MyCollectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a layout missing the id, or holding a view of another type,
        // stops binding with an exception rather than leaving a null field.
        target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tv_check_status = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tv_check_status'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSchool = null;
        target.ivStatus = null;
        target.tv_check_status = null;
        target.tvName = null;
        target.tvComments = null;
        target.tvInfo = null;
        target.layoutContent = null;
        target.btnDelete = null;
    }
}
