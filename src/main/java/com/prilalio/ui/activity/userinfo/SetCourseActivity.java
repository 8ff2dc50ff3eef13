/*
 * Lets the user pick a subject choice, either one of two standard options or three of six exam
 * subjects, and then returns it to the caller or saves it to the server. The chosen labels live in
 * the shared map, and the click handlers installed by initView keep the checkboxes and the map in
 * step. Those handlers also call setTextRightCanOnClick or setTextRightUnClick as the choice
 * becomes complete or incomplete. The subject field picks which group initView wires; tapping the
 * custom view switches to the six-subject group and runs initView again. setUserInfo either
 * returns the joined labels at once when there is no token, or fetches user info and shows a
 * dialog that checks a date window and the remaining edit count before posting.
 */
package com.prilalio.ui.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.VipFunction;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.youzan.spiderman.utils.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetCourseActivity extends BaseActivity {
    //标准
    @BindViews({R.id.rl, R.id.rl1})
    List<RelativeLayout> twoRelativeLayouts;
    //高考
    @BindViews({R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9})
    List<RelativeLayout> sixRelativeLayouts1;
    @BindView(R.id.arts_or_science)
    LinearLayout artsOrScience;
    @BindView(R.id.six_choose_three)
    LinearLayout sixChooseThree;
    @BindView(R.id.custom)
    LinearLayout mCustom;


    /**
     * Keys are the labels of the checked rows and values are always empty strings, so the map
     * works as a set. HashMap iteration order is unspecified, so the joined result need not follow
     * click order.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * 控制判断是标准还是高考的
     */
    int subject = 0;

    /**
     * Unchecks every six-group row and drops its label from map, so a two-group choice never
     * carries six-group entries. Each row must hold its label at child 0 and its checkbox at child
     * 1, or the casts throw.
     */
    private void putOtherSiXUnCheck() {
        for (int i = 0; i < sixRelativeLayouts1.size(); i++) {
            TextView textView = (TextView) sixRelativeLayouts1.get(i).getChildAt(0);
            CheckBox checkBox = (CheckBox) sixRelativeLayouts1.get(i).getChildAt(1);
            checkBox.setChecked(false);
            map.remove(textView.getText().toString());
        }
    }

    /**
     * Mirror of putOtherSiXUnCheck for the two-group rows, called before each six-group click so
     * the two kinds of choice never mix in map.
     */
    private void putOtherTwoUnCheck() {
        for (int i = 0; i < twoRelativeLayouts.size(); i++) {
            TextView textView = (TextView) twoRelativeLayouts.get(i).getChildAt(0);
            CheckBox checkBox = (CheckBox) twoRelativeLayouts.get(i).getChildAt(1);
            checkBox.setChecked(false);
            map.remove(textView.getText().toString());
        }

    }

    /**
     * Confirmation dialog shown before a logged-in user's choice is saved; the ok handler applies
     * the time-window and edit-count checks, then posts the joined labels.
     */
    private void showModifyDialog(UserInfo userInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.v_subject_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) view.findViewById(R.id.times)).setText(String.format("剩余修改次数%d次", userInfo.info.modifyTimes));
        // VIP users see neither the remaining-count text nor the VIP link.
        if (userInfo.info.vip) {
            view.findViewById(R.id.times).setVisibility(View.GONE);
            view.findViewById(R.id.vip).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.times).setVisibility(View.VISIBLE);
            view.findViewById(R.id.vip).setVisibility(View.VISIBLE);
        }
        // Dismisses this dialog first so the VIP dialog is not stacked on top of it.
        view.findViewById(R.id.vip).setOnClickListener(v -> {
            dialog.dismiss();
            VipFunction.showViewVipDialog(SetCourseActivity.this);
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> {

            // Calendar.MONTH is zero-based, so 5 and 7 are the sixth and eighth months; both
            // bounds take the current year and time of day.
            Calendar from1 = Calendar.getInstance();
            Calendar to1 = Calendar.getInstance();
            Calendar current1 = Calendar.getInstance();
            from1.set(Calendar.MONTH, 5);
            from1.set(Calendar.DAY_OF_MONTH, 20);
            to1.set(Calendar.MONTH, 7);
            to1.set(Calendar.DAY_OF_MONTH, 20);
            // The window blocks only users whose course is already set, so a first-time choice
            // passes at any date; a blocked tap shows a toast and leaves the dialog open.
            if (StringUtils.isNotEmpty(userInfo.info.course) && (current1.after(from1) && current1.before(to1))) {
                ToastUtil.showToast("6月20至8月20日期间不能修改");
                return;
            }

            // Non-VIP users need modifyTimes above zero; VIP users pass whatever the count.
            if (userInfo.info.modifyTimes <= 0 && !userInfo.info.vip) {
                ToastUtil.showToast("修改次数不足");
                return;
            }
            dialog.dismiss();
            // Keys are joined with a leading space each, and trim drops the first one, e.g. keys A
            // and B give " A B" and then "A B".
            StringBuilder request = new StringBuilder();
            for (String key : map.keySet()) {
                request.append(" ").append(key);
            }
            Api.service().setUserInfo("course", request.toString().trim())
                    .compose(RxSchedulers.observableIO2Main(SetCourseActivity.this))
                    .subscribe(new ProgressObserver(SetCourseActivity.this) {
                        @Override
                        public void onSuccess(Response response) {
                            // On success the joined string goes back as the "subject" extra and
                            // the activity closes; on failure the server message is toasted and
                            // the screen stays open.
                            if (response.success()) {
                                App.refreshCollegeList();//主动刷新学校
                                App.clearUserInfo();
                                Intent i = new Intent();
                                i.putExtra("subject", request.toString().trim());
                                setResult(Activity.RESULT_OK, i);
                                finish();
                            } else {
                                ToastUtil.showToast(response.getMessage());
                            }
                        }
                    });


        });
        dialog.show();

        // Width is applied after show(), setting the window to 280dp converted to pixels.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtil.dip2px(280f);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 判断当前状态显示的是那一个
     */
    public void initView() {
        // Tag carries a prior choice: a two-character value is matched against the two-group
        // labels, anything else is split on single spaces and matched against the six-group
        // labels.
        String tag = getIntent().getStringExtra("Tag");
        //0:文理科  1：六选三
        if (subject == 0) {
            artsOrScience.setVisibility(View.VISIBLE);
            sixChooseThree.setVisibility(View.GONE);
            for (int i = 0; i < twoRelativeLayouts.size(); i++) {
                final int finalI = i;
                // In this group the two rows are exclusive: a click clears the six group and the
                // other row, then toggles the clicked row.
                twoRelativeLayouts.get(i).setOnClickListener(v -> {
                    CheckBox checkBox = (CheckBox) twoRelativeLayouts.get(finalI).getChildAt(1);
                    final TextView textView = (TextView) twoRelativeLayouts.get(finalI).getChildAt(0);
                    //先把左右 的checkbox都置为false,点谁谁就true
                    putOtherSiXUnCheck();
                    if (finalI == 0) {
                        CheckBox checkBox1 = (CheckBox) twoRelativeLayouts.get(1).getChildAt(1);
                        checkBox1.setChecked(false);
                        map.remove(((TextView) twoRelativeLayouts.get(1).getChildAt(0)).getText().toString());
                    }
                    if (finalI == 1) {
                        CheckBox checkBox1 = (CheckBox) twoRelativeLayouts.get(0).getChildAt(1);
                        checkBox1.setChecked(false);
                        map.remove(((TextView) twoRelativeLayouts.get(0).getChildAt(0)).getText().toString());
                    }
                    checkBox.setChecked(!checkBox.isChecked());
                    map.put(textView.getText().toString(), "");
                    // The right toolbar action follows the clicked checkbox: checked calls
                    // setTextRightCanOnClick, unchecked calls setTextRightUnClick.
                    if (!checkBox.isChecked()) {
                        setTextRightUnClick();
                    } else {
                        setTextRightCanOnClick();
                    }
                });
            }
        } else if (subject == 1) {
            artsOrScience.setVisibility(View.GONE);
            sixChooseThree.setVisibility(View.VISIBLE);
            for (int i = 0; i < sixRelativeLayouts1.size(); i++) {
                final int finalI = i;
                sixRelativeLayouts1.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) sixRelativeLayouts1.get(finalI).getChildAt(1);
                        final TextView textView = (TextView) sixRelativeLayouts1.get(finalI).getChildAt(0);
                        //先把左右 选中的 的checkbox都置为false,点谁谁就true
                        putOtherTwoUnCheck();
                        // Caps the choice at three: with three in map, tapping a checked row
                        // unchecks and removes it, while tapping an unchecked row leaves it off.
                        // For example, with A, B and C chosen, tapping D changes nothing and map
                        // stays at three.
                        if (map.size() >= 3) {
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(false);
                                map.remove(textView.getText().toString());
                            } else {
                                checkBox.setChecked(false);
                            }
                        } else {
                            if (checkBox.isChecked()) {
                                map.remove(textView.getText().toString());
                            } else {
                                map.put(textView.getText().toString(), "");
                            }
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                        // Only exactly three choices enable the right toolbar action; fewer
                        // disable it.
                        if (map.size() == 3) {
                            setTextRightCanOnClick();

                        } else {
                            setTextRightUnClick();
                        }

                    }
                });
            }
        }

        // Restoring runs whatever the value of subject and on every initView call; repeated puts
        // of the same label leave map unchanged because keys are unique.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.length() == 2) {
                for (int i = 0; i < twoRelativeLayouts.size(); i++) {
                    final TextView textView = (TextView) twoRelativeLayouts.get(i).getChildAt(0);
                    CheckBox checkBox = (CheckBox) twoRelativeLayouts.get(i).getChildAt(1);
                    if (tag.equals(textView.getText().toString())) {
                        checkBox.setChecked(true);
                        map.put(textView.getText().toString(), "");
                    }
                }
            } else {
                String[] ss = tag.split(" ");
                for (int i = 0; i < sixRelativeLayouts1.size(); i++) {
                    final TextView textView = (TextView) sixRelativeLayouts1.get(i).getChildAt(0);
                    CheckBox checkBox = (CheckBox) sixRelativeLayouts1.get(i).getChildAt(1);
                    for (int j = 0; j < ss.length; j++) {
                        if (textView.getText().toString().equals(ss[j])) {
                            checkBox.setChecked(true);
                            map.put(textView.getText().toString(), "");
                        }
                    }
                }

            }

        }
    }

    /**
     * Switches to the six-choose-three group, hides the custom entry so it can't be tapped again,
     * and rewires the rows. The two-group listeners stay attached, but their container is hidden.
     */
    @OnClick(R.id.custom)
    public void onViewClicked() {
        subject = 1;
        mCustom.setVisibility(View.GONE);
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // The right toolbar text is shown but starts unclickable until a complete choice is made.
        tool_tv_r.setVisibility(View.VISIBLE);
        setTextRightUnClick();
        tool_tv_r.setOnClickListener(v -> setUserInfo());
        // Must run before initView, which reads the bound row lists and containers.
        ButterKnife.bind(this);
        setTitle("设置学科");
        initView();

    }

    /**
     * 设置当前用户信息
     */
    public void setUserInfo() {
        // 未登录时直接把选择结果返回
        if (TextUtils.isEmpty(DataManager.getToken())) {
            // With no token, the joined labels are returned to the caller without the dialog or
            // any server call.
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : map.keySet()) {
                stringBuilder.append(" ").append(key);
            }
            Intent i = new Intent();
            i.putExtra("subject", stringBuilder.toString().trim());
            setResult(Activity.RESULT_OK, i);
            finish();
        } else {
            App.getUserInfo(userInfo -> {
                // runOnUiThread puts dialog creation on the main thread, whichever thread the
                // user-info callback arrives on.
                runOnUiThread(() -> {
                    showModifyDialog(userInfo);
                });
            });
        }
    }
}
