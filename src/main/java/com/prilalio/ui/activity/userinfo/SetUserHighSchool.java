/*
 * Shows the high-school layout with no logic beyond inflating it.
 */
package com.prilalio.ui.activity.userinfo;

import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class SetUserHighSchool extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_school);
    }
}
