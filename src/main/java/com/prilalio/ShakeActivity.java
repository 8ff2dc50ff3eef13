/*
 * Shows a toast each time SensorManagerHelper reports a shake, and stops the helper when the
 * activity is destroyed.
 */
package com.prilalio;

import com.prilalio.utils.SensorManagerHelper;
import com.prilalio.utils.ToastShow;

public class ShakeActivity extends UiActivity {
    private SensorManagerHelper sensorManagerHelper;

    @Override
    public int getLayoutView() {
        return R.layout.activity_shake;
    }

    @Override
    public void initView() {
        initActionBar();
        sensorManagerHelper = new SensorManagerHelper(this);
        sensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                ToastShow.toastShow(ShakeActivity.this,"晕晕晕");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper so shake events are not delivered once the activity is gone.
        sensorManagerHelper.stop();
    }
}
