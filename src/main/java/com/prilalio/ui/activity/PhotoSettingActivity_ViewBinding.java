/*
 * Wires the photo view field of the activity to its layout view through a ButterKnife Unbinder.
 * Unbinding clears that reference so the activity no longer holds the view.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.prilalio.R;

public class PhotoSettingActivity_ViewBinding implements Unbinder {
    private PhotoSettingActivity target;

    @UiThread
    public PhotoSettingActivity_ViewBinding(PhotoSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoSettingActivity_ViewBinding(PhotoSettingActivity target, View source) {
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoSettingActivity target = this.target;
        if (target == null) {
            // Clearing target first makes a second unbind call fail here instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.photoView = null;
    }
}
