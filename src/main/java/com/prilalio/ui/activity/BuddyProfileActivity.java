/*
 * Shows another user's profile, fetched by user id or by IM account id from the launching intent,
 * and offers one action button whose meaning depends on the relation to that user. onCreate binds
 * the layout and keeps the content hidden. onResume calls initData each time the screen returns,
 * and showProfile then requests the viewer's own UserInfo before showProfileImpl fills the views.
 * The fetched profile is kept in userProfile and, together with acceptNewBuddy, decides both the
 * button label and what onViewClick does: open a chat, approve a request or send a friend request.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.ProfileGoalsAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.im.AppNimSDK;
import com.prilalio.model.UserInfo;
import com.prilalio.model.UserProfile;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.VipFunction;

public class BuddyProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.content)
    View content;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.scoreRate)
    TextView scoreRate;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.highschool)
    TextView highSchool;
    @BindView(R.id.course)
    TextView course;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.goalNot)
    TextView goalNot;
    @BindView(R.id.goals)
    RecyclerView goals;
    @BindView(R.id.action)
    TextView action;
    /**
     * Null until a fetch succeeds. onViewClick returns early while it is null, and approveBuddy
     * changes its relation after a successful approval.
     */
    UserProfile userProfile;
    /**
     * Read once from the intent in onCreate. It is cleared after a successful approval, so both
     * the button and the click handler switch to messaging.
     */
    boolean acceptNewBuddy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_profile);
        ButterKnife.bind(this);
        setTitle("个人资料");
        // Kept hidden until showProfileImpl has data, so empty views are not shown while the fetch
        // runs.
        content.setVisibility(View.GONE);
        acceptNewBuddy = getIntent().getBooleanExtra("acceptNewBuddy", false);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        goals.setLayoutManager(lm);
    }

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, BuddyProfileActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startByIMAccId(Context context, String imAccId) {
        Intent intent = new Intent(context, BuddyProfileActivity.class);
        intent.putExtra("imAccId", imAccId);
        context.startActivity(intent);
    }

    /**
     * userId takes priority: imAccId is read only when userId is blank. If both are blank, nothing
     * is requested and the content stays hidden.
     */
    private void initData() {
        String userId = getIntent().getStringExtra("userId");
        if (StrUtils.isNotBlank(userId)) {
            Api.service().profile(userId).compose(RxSchedulers.observableIO2Main(this))
                    .subscribe(new ProgressObserver<UserProfile>(this) {
                        @Override
                        public void onSuccess(Response<UserProfile> userProfileResponse) {
                            showProfile(userProfileResponse.getData());
                        }
                    });
        } else {
            String imAccId = getIntent().getStringExtra("imAccId");
            if (StrUtils.isNotBlank(imAccId)) {
                Api.service().profileByImAccid(imAccId)
                        .compose(RxSchedulers.observableIO2Main(this))
                        .subscribe(new ProgressObserver<UserProfile>(this) {
                            @Override
                            public void onSuccess(Response<UserProfile> userProfileResponse) {
                                showProfile(userProfileResponse.getData());
                            }
                        });
            }
        }
    }

    /**
     * The field is assigned before the null check, so a null response also drops an earlier
     * profile and makes action taps do nothing.
     */
    private void showProfile(UserProfile profile) {
        this.userProfile = profile;
        if (profile == null) return;

        // From here on, the viewer's UserInfo, not the profile, decides whether the score rate and
        // goal taps are locked behind VIP. The cached info is cleared first and then requested
        // through a callback.
        App.clearUserInfo();
        App.getUserInfo(userInfo -> showProfileImpl(profile, userInfo));

    }

    private void showProfileImpl(UserProfile userProfile, UserInfo userInfo) {
        content.setVisibility(View.VISIBLE);
        name.setText(userProfile.name);
        region.setText(userProfile.region);

        // Non-VIP viewers see a prompt that opens the VIP dialog. For VIP viewers, a numeric
        // scoreRate below zero shows as hidden and zero as not set. A positive value is shown as
        // the raw string plus a percent sign, so "85.0" shows "85.0%". A non-numeric value shows
        // empty text.
        if (!userInfo.info.vip) {
            scoreRate.setText(R.string.needVip);
            scoreRate.setTextColor(getResources().getColor(R.color.tv_p));
            scoreRate.setOnClickListener(v -> VipFunction.showViewVipDialog(this));
        } else if (StrUtils.isNumber(userProfile.scoreRate)) {
            double scoreRateDouble = Double.parseDouble(userProfile.scoreRate);
            if (scoreRateDouble < 0) {
                scoreRate.setText("已隐藏");
            } else if (scoreRateDouble == 0) {
                scoreRate.setText("未设置");
            } else {
                scoreRate.setText(userProfile.scoreRate + "%");
            }

        } else {
            scoreRate.setText("");
        }
        course.setText(userProfile.course);
        highSchool.setText(userProfile.highSchool);

        GeneralUtil.gender(gender, userProfile.gender);
        vip.setVisibility(userProfile.isVip ? View.VISIBLE : View.GONE);
        // The icon is set even when the badge is hidden; vipType 0 selects the default badge and
        // any other value the blue one.
        vip.setImageResource(userProfile.vipType == 0 ? R.mipmap.vip : R.mipmap.vip_blue);
        Glide.with(this)
                .load(userProfile.avatar)
                .apply(RequestOptions.errorOf(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon))
                .into(avatar);

        // Null goals mean the owner hid them, and an empty list means none are set. Otherwise the
        // list is shown and goalNot holds a single space.
        if (userProfile.goals == null) {
            goals.setVisibility(View.GONE);
            goalNot.setText("已隐藏");
        } else if (!userProfile.goals.isEmpty()) {
            goalNot.setText(" ");
            goals.setVisibility(View.VISIBLE);
            ProfileGoalsAdapter adapter =
                    new ProfileGoalsAdapter(R.layout.item_profile_goal, userProfile.goals, userInfo.info.vip);
            goals.setAdapter(adapter);

            // The adapter also receives the viewer's vip flag. For non-VIP viewers, tapping any
            // goal opens the VIP dialog.
            if (!userInfo.info.vip) {
                adapter.setOnItemClickListener((adapter1, view, position) -> VipFunction.showViewVipDialog(this));
            }
        } else {
            goals.setVisibility(View.GONE);
            goalNot.setText("未设置");
        }

        // This order must match onViewClick: self hides the button, friend sends a message,
        // acceptNewBuddy approves, and anything else sends a friend request.
        if ("self".equals(userProfile.relation)) {
            //自己的账户 不显示按钮
            action.setVisibility(View.GONE);
        } else if ("friend".equals(userProfile.relation)) {
            action.setVisibility(View.VISIBLE);
            action.setText("发消息");
        } else if (this.acceptNewBuddy) {
            action.setVisibility(View.VISIBLE);
            action.setText("通过好友请求 ");
        } else {
            //添加好友的按钮显示
            action.setVisibility(View.VISIBLE);
            action.setText("添加到通讯录");
        }
    }

    /**
     * The binding class routes clicks on both the avatar and the action view here.
     */
    @OnClick({R.id.avatar, R.id.action})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // Taps before the profile has loaded are ignored.
                if (this.userProfile == null) return;

                //自己的账户 不显示按钮 不处理

                if ("self".equals(userProfile.relation)) {
                    return;
                } else if ("friend".equals(userProfile.relation)) {
                    openSendMessage(userProfile);
                    return;
                } else if (this.acceptNewBuddy) {
                    approveBuddy();
                    return;
                }else{
                    //添加好友的按钮显示
                    requestFriend();
                    return;
                }
            case R.id.avatar:
                // The preview opens only when the profile has a non-blank avatar URL.
                if (this.userProfile == null || StrUtils.isBlank(this.userProfile.avatar)) return;

                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                intent.putExtra("url", this.userProfile.avatar);
                startActivity(intent);
                break;
        }
    }

    private void requestFriend() {
        // The request type comes from the optional "hiType" extra and defaults to "REQUEST" when
        // it is missing or blank. The start methods in this class never set it.
        String type = getIntent().getStringExtra("hiType");
        if (StrUtils.isBlank(type)) {
            type = "REQUEST";
        }

        Api.service().hiBuddy(userProfile.id, type).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The toast shows the server's message text.
                        ToastUtil.showToast(response.getMessage());
                    }
                });

    }

    private void approveBuddy() {
        Api.service().approveBuddy(userProfile.id).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Local state is updated to match the new friendship without refetching,
                        // so the next tap on action opens a chat. A greeting is then sent to the
                        // new friend's IM account.
                        action.setText("发消息");
                        userProfile.relation = "friend";
                        BuddyProfileActivity.this.acceptNewBuddy = false;

                        AppNimSDK.sendTextMessage(userProfile.imAccid,"我们已经是好友啦");
                    }
                });
    }

    /**
     * This screen is finished after the chat is opened, so going back skips the profile.
     */
    private void openSendMessage(UserProfile userProfile) {
        AppNimSDK.startP2PSession(this, userProfile.imAccid);
        finish();
    }

    /**
     * The profile is refetched on every resume, so returning from a preview or a chat reloads it
     * and rebuilds the goals adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
