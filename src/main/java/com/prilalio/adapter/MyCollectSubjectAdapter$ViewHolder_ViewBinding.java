/*
 * Connects a MyCollectSubjectAdapter.ViewHolder to five views of its row, looking each one up by
 * id and casting it to the field's widget type. Any missing id stops binding with an exception.
 * unbind clears the target first, so a second call throws, and then nulls the five fields so the
 * holder drops its row views.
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

public class MyCollectSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCollectSubjectAdapter.ViewHolder target;

    @UiThread
    public MyCollectSubjectAdapter$ViewHolder_ViewBinding(MyCollectSubjectAdapter.ViewHolder target, View source) {
        this.target = target;

        // These ids match the @BindView annotations on the holder's fields, so a change on either
        // side needs the same change on the other.
        target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
        target.tv_check_status = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tv_check_status'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectSubjectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSchool = null;
        target.tv_check_status = null;
        target.tvName = null;
        target.layoutContent = null;
        target.btnDelete = null;
    }
}
