/*
 * Shows three privacy switches and saves each change to the server. The switches are first set
 * from the cached user info. After that, flipping a switch sends the field name and its new value
 * to setUserInfo. The local userInfo copy is updated only when the server reports success. Toggles
 * are ignored until userInfo has been received, because each toggle method checks it for null.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.buddy)
    SwitchButton buddy;
    @BindView(R.id.score)
    SwitchButton score;
    @BindView(R.id.goals)
    SwitchButton goals;

    /**
     * This is null until App.getUserInfo calls back, and every toggle method checks that before
     * sending anything.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setTitle("隐私");

        // initView runs before the listeners are attached in initEvent.
        initView();
        initEvent();
    }

    private void initEvent() {
        buddy.setOnCheckedChangeListener((view, isChecked) -> toggleAddBuddyVerify(isChecked));
        score.setOnCheckedChangeListener((view, isChecked) -> toggleScoreVisible(isChecked));
        goals.setOnCheckedChangeListener((view, isChecked) -> toggleGoalsVisible(isChecked));
    }

    private void initView() {
        // The callback stores the user info and copies its three flags into the switches.
        App.getUserInfo(userInfo -> {
            this.userInfo = userInfo;
            buddy.setChecked(userInfo.info.addBuddyVerify);
            score.setChecked(userInfo.info.scoreVisible);
            goals.setChecked(userInfo.info.goalsVisible);
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }


    /**
     * The boolean is sent as the text "true" or "false". If the request fails, the switch keeps
     * its new position while userInfo keeps the old value.
     */
    private void toggleAddBuddyVerify(boolean value) {
        if (userInfo != null) {
            Api.service().setUserInfo("addBuddyVerify", String.valueOf(value))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<UserInfo>(this) {
                        @Override
                        public void onSuccess(Response<UserInfo> response) {
                            // Only the local copy changes here, so later reads of userInfo match
                            // what the server accepted.
                            userInfo.info.addBuddyVerify=value;
                        }
                    });
        }
    }

    /**
     * This follows the same pattern for scoreVisible: it needs userInfo and updates the local flag
     * only on success.
     */
    private void toggleScoreVisible(boolean value) {
        if (userInfo != null) {
            Api.service().setUserInfo("scoreVisible", String.valueOf(value))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<UserInfo>(this) {
                        @Override
                        public void onSuccess(Response<UserInfo> response) {
                            userInfo.info.scoreVisible=value;
                        }
                    });
        }
    }

    /**
     * This follows the same pattern for goalsVisible.
     */
    private void toggleGoalsVisible(boolean value) {
        if (userInfo != null) {
            Api.service().setUserInfo("goalsVisible", String.valueOf(value))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<UserInfo>(this) {
                        @Override
                        public void onSuccess(Response<UserInfo> response) {
                            userInfo.info.goalsVisible=value;
                        }
                    });
        }
    }
}
