/*
 * Splash screen that shows a cached opening ad with a countdown ring, then moves to the guide,
 * login or main screen. onCreate parses the "AD_OPENING" JSON list from preferences and uses its
 * first entry for the image, the duration and the link. When the countdown reaches zero, or the
 * ring is tapped with no ad link, goMain picks the next screen. A tap when an ad link exists opens
 * it in WebActivity instead.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilalio.model.bean.AdOpening;
import com.prilalio.tools.StatusBarUtils;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.CircleProgressbar;

import java.util.ArrayList;

public class SplashActivity extends FragmentActivity {

    @BindView(R.id.circleprogressbar)
    CircleProgressbar circleprogressbar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Null when nothing is cached or the list is empty; initView and onViewClicked fall back to
     * defaults in that case.
     */
    private AdOpening AdOpen;
    private ArrayList<AdOpening> myOpening;
    private Gson gson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.layout_splash);
        ButterKnife.bind(this);
        String adOpening = new PreferensesUtil(this).getString("AD_OPENING");
        if (!TextUtils.isEmpty(adOpening)) {
            gson = new Gson();
            myOpening = gson.fromJson(adOpening, new TypeToken<ArrayList<AdOpening>>() {
            }.getType());
            // Only the first ad in the list is used.
            if (!myOpening.isEmpty() && myOpening.get(0) != null) {
                AdOpen = myOpening.get(0);
                XImageUtils.getInstance().load(ivImage, AdOpen.getImage());
            }
        }

        initView();
    }
    private void initView() {
        circleprogressbar.setInCircleColor(getResources().getColor(R.color.bg_tran_60));
        circleprogressbar.setOutLineColor(getResources().getColor(R.color.bg_tran_60));
        circleprogressbar.setProgressColor(Color.WHITE);
        // The ad duration is in seconds: 5 becomes 5000 ms. Without an ad the countdown is 3000
        // ms.
        circleprogressbar.setTimeMillis(AdOpen != null ? (AdOpen.getDuration() * 1000) : 3000L);
        circleprogressbar.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK);
        circleprogressbar.start();
        circleprogressbar.setCountdownProgressListener(100, new CircleProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                LogUtil.d("onProgress what = " + what + " progress = " + progress);
                // In COUNT_BACK mode progress falls toward 0, and goMain runs once it reaches 0 or
                // lower.
                if (progress <= 0) {
                    goMain();
                }
            }
        });
    }

    @OnClick({R.id.circleprogressbar})
    public void onViewClicked() {
        // Either branch finishes the splash: with no ad or an empty link it goes to the next
        // screen, otherwise it opens the link.
        if (AdOpen == null || TextUtils.isEmpty(AdOpen.getLink())) {
            goMain();
        }else{
            openWebView();
        }
    }
    private void goMain() {
        // The countdown is stopped first, so a tap-triggered exit is not followed by another
        // goMain call from the timer.
        circleprogressbar.stop();
        Intent intent = new Intent();
        PreferensesUtil preferensesUtil = new PreferensesUtil(this);
        // "isFirst" defaults to true and is then saved as false, so the guide appears only on the
        // first launch.
        if (preferensesUtil.getBoolean("isFirst",true)){
            intent.setClass(SplashActivity.this, GuideActivity.class);
            preferensesUtil.saveBoolean("isFirst",false);
        }else {
            String token = preferensesUtil.getString("Token");
            if (TextUtils.isEmpty(token)) {
                intent.setClass(SplashActivity.this, LoginActivity.class);
            } else {
                // The stored token is handed to the application before MainActivity starts, in a
                // fresh task with the splash cleared.
                BaseApplication.getInstance().setToken(token);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(SplashActivity.this, MainActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the countdown does not keep running after the activity
        // is gone.
        circleprogressbar.stop();
        super.onDestroy();
    }

    /**
     * The link goes to WebActivity under "INTENT_KEY_URL_SHARE". The splash finishes without
     * calling goMain, so the guide, login or main routing is skipped on this path.
     */
    private void openWebView() {
        Intent intent = new Intent(SplashActivity.this, WebActivity.class);
        intent.putExtra("INTENT_KEY_URL_SHARE", AdOpen.getLink());
        startActivity(intent);
        finish();
    }
}
