/*
 * Runs a shake-to-meet screen: while resumed it listens to the accelerometer, and a strong
 * sideways or forward shake vibrates the phone, asks the server for a match and plays a short
 * split-image animation. The sensor callback posts SENSOR_SHAKE to handlers, the handler calls
 * startAnimator, beginShake resets the views and fires the request, and endShake shows either the
 * returned buddy or the bad-luck view when the upward animation ends. Static flags shaking,
 * lastShakeTime and pauseOrDestroy gate the sensor path across instances. The listener is
 * registered in onResume and removed in onPause and onDestroy.
 */
package com.prilalio.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShakeActivity extends BaseActivity {

    /**
     * Message code sent by the sensor listener; it is the only case handlers acts on.
     */
    private static final int SENSOR_SHAKE = 10;
    /**
     * These flags are static, shared by every instance. onResume sets pauseOrDestroy false;
     * onPause sets it true, and onDestroy does so only for the most recently resumed instance.
     */
    public static boolean pauseOrDestroy = false;
    private static ShakeActivity resumedInstance;
    static boolean shaking = false;//是否正在摇一摇
    /**
     * Set when a shake starts; together with shaking it keeps shakes at least 2000 ms apart.
     */
    static long lastShakeTime = 0;
    /**
     * Match from the latest request: null until onSuccess fills it, and reset to null at each new
     * shake.
     */
    BuddyInfo buddyInfo;
    @BindView(R.id.shake0)
    ImageView shake0;
    @BindView(R.id.shake1)
    ImageView shake1;
    @BindView(R.id.shake2)
    ImageView shake2;
    @BindView(R.id.badluck)
    View badluck;
    @BindView(R.id.buddy)
    View buddy;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.hint)
    View hint;
    SensorManager sensorManager;
    //声明一个震动器
    private Vibrator vibrator;
    /**
     * Accepts a reading only when more than 2000 ms have passed since the last shake began, no
     * shake is running and the screen is not paused. Example: lastShakeTime 10000 and now 11500
     * give 1500 ms, so the reading is ignored even with x at 15.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            //离上次摇动时间相差2S
            if ((System.currentTimeMillis() - lastShakeTime) > 2000 && !shaking) {
                if (pauseOrDestroy) {
                    return;
                }

                //x轴方向的重力加速度，向右为正
                float x = event.values[SensorManager.DATA_X];
                //y轴方向的重力加速度，向前为正
                float y = event.values[SensorManager.DATA_Y];
                //z轴方向的重力加速度，向上为正
                float z = event.values[SensorManager.DATA_Z];

                //摇一摇处理
                if (Math.abs(x) > 12 || Math.abs(y) > 12) {
                    //摇一摇的操作
                    vibrator.vibrate(200);
                    // Reached only when |x| or |y| exceeds 12; z plays no part. For example x =
                    // -13 passes, while x = 5, y = 9, z = 20 does not. The animation is started
                    // through handlers, not from the callback itself.
                    Message msg = new Message();
                    msg.what = SENSOR_SHAKE;
                    handlers.sendMessage(msg);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Created without a Looper while the activity is being constructed, so it posts to that
     * thread's looper.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENSOR_SHAKE:
                    startAnimator();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        ButterKnife.bind(this);
        // tool_iv_r, inherited from BaseActivity, becomes the history shortcut handled in
        // onViewClick.
        tool_iv_r.setVisibility(View.VISIBLE);
        tool_iv_r.setImageResource(R.mipmap.oooicon);
        // The services are only fetched here; listening starts in onResume.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * lastShakeTime and shaking are set before the request so that readings during the animation
     * are rejected, and buddyInfo is cleared so a match from the previous shake cannot reappear.
     */
    private void beginShake() {
        badluck.setVisibility(View.GONE);
        buddy.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        lastShakeTime = System.currentTimeMillis();
        shaking = true;
        buddyInfo = null;
        shakeFriend();

    }


    @OnClick({R.id.buddy, R.id.tool_iv_r})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.buddy:
                // Tapping the result card before a match exists does nothing.
                if (buddyInfo == null) {
                    return;
                }
                Intent intent = new Intent(this, BuddyProfileActivity.class);
                intent.putExtra("userId", buddyInfo.getId());
                intent.putExtra("hiType", "SHAKE");
                startActivity(intent);
                break;
            case R.id.tool_iv_r:
                Intent history = new Intent(this, BuddyListNoNavActivity.class);
                history.putExtra("data_type", "shakeHistory");
                startActivity(history);
                break;
        }
    }

    /**
     * Runs when the upward animation ends, 1500 ms after the shake. If the request has not
     * answered by then, buddyInfo is still null and the bad-luck view shows, even if a match
     * arrives later.
     */
    private void endShake() {

        // Returns before resetting shaking; onPause has already set it false.
        if (pauseOrDestroy) {
            return;
        }
        if (buddyInfo == null) {
            badluck.setVisibility(View.VISIBLE);
            buddy.setVisibility(View.GONE);
        } else {
            // mine_icon stands in for the avatar both while loading and on error.
            Glide.with(ShakeActivity.this)
                    .load(buddyInfo.getAvatar())
                    .apply(RequestOptions.errorOf(R.mipmap.mine_icon)
                            .placeholder(R.mipmap.mine_icon))
                    .into(avatar);
            name.setText(buddyInfo.getName());
            region.setText(buddyInfo.getRegion());
            GeneralUtil.gender(gender, buddyInfo.getGender());
            buddy.setVisibility(View.VISIBLE);
            badluck.setVisibility(View.GONE);

        }
        shaking = false;

    }

    private void shakeFriend() {
        // Only onSuccess is overridden here; on any other outcome buddyInfo keeps the null set by
        // beginShake.
        Api.service().shake().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomConsumer<BuddyInfo>() {
                    @Override
                    public void onSuccess(Response<BuddyInfo> response) {
                        buddyInfo = response.getData();

                    }
                });
    }

    private void startAnimator() {

        beginShake();
        // shake0 moves 300 px up and back while shake1 moves 300 px down and back, both over 1500
        // ms; shake2 is not animated.
        ObjectAnimator yOne = ObjectAnimator.ofFloat(shake0, "translationY", 0, -300, 0);
        yOne.setDuration(1500).start();

        ObjectAnimator yTwo = ObjectAnimator.ofFloat(shake1, "translationY", 0, 300, 0);
        yTwo.setDuration(1500).start();

        // Only yOne's end calls endShake, so the result is shown once per shake.
        yOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                endShake();
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently resumed instance may flag the shared state, so destroying an
        // older instance does not block a newer one that is in front.
        if (resumedInstance == this) {
            resumedInstance = null;
            pauseOrDestroy = true;
        }
        // Clearing shaking along with unregistering, here and in onPause, leaves the static flags
        // ready for the next instance.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
            shaking = false;
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseOrDestroy = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
            shaking = false;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedInstance = this;
        pauseOrDestroy = false;
        if (sensorManager != null) {
            // Registered on every resume and removed on every pause, so readings arrive only while
            // the screen is in front.
            sensorManager.registerListener(sensorEventListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);//还可以是 UI,FASTEST,GAME等
        }

    }
}
