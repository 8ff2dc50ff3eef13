/*
 * Binds the three privacy switch fields of PrivacyActivity to their layout views through a
 * ButterKnife Unbinder. Unbinding nulls them and drops the activity reference.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.suke.widget.SwitchButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;

        target.buddy = Utils.findRequiredViewAsType(source, R.id.buddy, "field 'buddy'", SwitchButton.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", SwitchButton.class);
        target.goals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'goals'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyActivity target = this.target;
        // A second call to unbind throws here, because target was already cleared by the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.buddy = null;
        target.score = null;
        target.goals = null;
    }
}
