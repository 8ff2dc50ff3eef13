/*
 * Runs the launch screen: on the first creation in a process it shows an advertisement with a
 * countdown and then routes the user, while later creations route at once. The ad comes first from
 * the copy saved under the preference key ad, then from the server, whose answer replaces both the
 * image and the saved copy. The countdown waits for NimUIKit to finish initializing, ticks once a
 * second and, unless autoJump was cleared, calls onIntent at the end. onIntent picks the next
 * screen from the stored token and the profile state and finishes this activity.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.prilalio.App;
import com.prilalio.GlideApp;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.model.Ad;
import com.prilalio.repository.DataManager;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.BaseObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.youzan.spiderman.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Static, so only the first creation in a process shows the ad.
     */
    private static boolean firstEnter = true; // 是否第一次进入此Activity
    private Disposable mdDisposable;
    /**
     * showAd overwrites this with the ad's show time; the countdown label reads it at every tick.
     */
    private int count = 3; //倒计时
    private Ad ad;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.ad_view)
    ImageView adView;
    private String url;
    /**
     * Cleared by either tap and by onDestroy, so the countdown's end no longer routes.
     */
    private boolean autoJump = true; //是否自动跳转

    private void checkUserProfile() {
        App.getUserInfo(info -> {
            // needFill sends the user to ScoreSettingActivity with needFill true; otherwise
            // MainActivity opens.
            if (info.needFill) {
                showProfile();
            } else {
                showMain();
            }
        });

    }

    /**
     * 启动规则
     */
    private void onIntent() {

        // A non-blank token leads to the profile check; without one, WelcomeActivity opens. Every
        // branch finishes the splash.
        if (StrUtils.isNotBlank(DataManager.getToken())) {
            checkUserProfile();
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }

    }


    private void showAd(Ad ad) {
        // url makes the image clickable in onViewClicked.
        this.url = ad.getLink();
        this.count = ad.getShowTime();
        // On a load error the view turns red; a null image address shows gray.
        GlideApp.with(this.getApplicationContext())
                .load(ad.getImage())
                .fitCenter()
                .placeholder(R.mipmap.ad)
                .error(new ColorDrawable(Color.RED))
                .fallback(new ColorDrawable(Color.GRAY)).into(adView);
    }

    private void showMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void showProfile() {

        Intent intent = new Intent(this, ScoreSettingActivity.class);
        intent.putExtra("title", "设置成绩");
        intent.putExtra("needFill", true);
        startActivity(intent);
        finish();
    }

    private void showSplashView() {
        //优先使用history
        String adStr = Sputil.getString("ad");
        // A saved ad shows at once, before the server answers; a missing entry or one that parses
        // to null is skipped.
        if (StringUtils.isNotEmpty(adStr)) {
            ad = JSON.parseObject(adStr, Ad.class);
            if (ad != null) {
                showAd(ad);
            }
        }


        // A failure keeps whatever the saved copy showed.
        Api.service().getAd()
                .compose(RxSchedulers.<Response<Ad>>observableIO2Main(getBaseContext()))
                .subscribe(new BaseObserver<Ad>() {

                    @Override
                    public void onFailure(Response<Ad> response) {

                    }

                    @Override
                    public void onSuccess(Response<Ad> response) {
                        ad = response.getData();
                        Sputil.putString("ad", JSON.toJSONString(ad));
                        showAd(ad);


                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the ad page, with any result, continues routing.
        onIntent();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if (!firstEnter) {
            onIntent();
        } else {
            firstEnter = false;
            showSplashView();


            // Runs at once and, while NimUIKit is not ready, reposts itself every 100 ms, so the
            // countdown starts only after initialization.
            new Runnable() {
                @Override
                public void run() {
                    if (!NimUIKit.isInitComplete()) {
                        Log.i(TAG, "wait for uikit cache!");
                        new Handler().postDelayed(this, 100);

                    } else {
                        // intervalRange emits 0 to count-1, the first immediately, then one per
                        // second. With count 3 the label reads 03, 02, 01, and completion then
                        // routes through onIntent.
                        mdDisposable = Flowable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(
                                        l -> skip.setText(
                                                String.format("跳过广告%02dS", (count - l))
                                        )
                                )
                                .doOnComplete(() -> {
                                    if (mdDisposable != null) {
                                        mdDisposable.dispose();
                                        if (autoJump)
                                            onIntent();
                                    }

                                })
                                .subscribe();
                    }
                }
            }.run();


        }
    }

    @Override
    protected void onDestroy() {
        // autoJump is cleared before disposing, so nothing routes after destruction.
        autoJump = false;
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ad_view, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_view:
                // Only an ad with a link reacts: the countdown stops, and routing waits for the
                // web page to return through onActivityResult.
                if (StringUtils.isNotEmpty(url)) {
                    if (mdDisposable != null) {
                        mdDisposable.dispose();
                    }

                    autoJump = false;
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.skip:
                // Skip stops the countdown and routes at once.
                autoJump = false;
                if (mdDisposable != null) {
                    mdDisposable.dispose();
                }
                onIntent();


                break;
        }
    }
}
