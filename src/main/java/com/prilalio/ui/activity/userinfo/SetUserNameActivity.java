/*
 * Shows the name-setting layout and sets the screen title; it has no other logic.
 */
package com.prilalio.ui.activity.userinfo;

import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class SetUserNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setusername);
        setTitle("设置名字");
    }
}
