/*
 * Shows the user info layout and binds its single userinfo_me item through ButterKnife. Nothing
 * else is done with that item here.
 */
package com.prilalio.ui.activity.userinfo;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.view.ItemView;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.userinfo_me)
    ItemView userinfo_me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Binding must follow setContentView because the lookup searches the inflated layout.
        ButterKnife.bind(this);

    }
}
