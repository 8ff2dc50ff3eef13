/*
 * Shows the shake settings screen, whose two rows both open BuddyListNoNavActivity and differ only
 * in the data_type extra, shakeHistory or shakeHiToMe.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class ShakeSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_setting);
        setTitle("摇一摇");
        ButterKnife.bind(this);
    }

    /**
     * ShakeActivity's toolbar icon launches the same screen with the same shakeHistory value as
     * the first row here.
     */
    @OnClick({R.id.shakeHistory, R.id.shakeHiToMe})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.shakeHistory:
                intent = new Intent(this, BuddyListNoNavActivity.class);
                intent.putExtra("data_type", "shakeHistory");
                startActivity(intent);
                break;
            case R.id.shakeHiToMe:
                intent = new Intent(this, BuddyListNoNavActivity.class);
                intent.putExtra("data_type", "shakeHiToMe");
                startActivity(intent);
                break;
        }
    }
}
