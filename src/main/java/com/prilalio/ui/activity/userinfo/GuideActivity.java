/*
 * First step of profile setup: collects avatar, nickname, gender and high school, and lets the
 * user continue only once the last three are filled. Each onResume resets the row labels, calls
 * App.clearUserInfo and then reloads through App.getUserInfo. That is why values set in
 * PhotoSettingActivity or HighSchoolLocationActivity appear on return. Nickname and gender edits
 * are sent one field at a time by setUserInfo, whose reply replaces userInfo and redraws the rows.
 * Each row is an included layout whose text, textRight and image children are looked up by id.
 */
package com.prilalio.ui.activity.userinfo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.PhotoSettingActivity;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.StyledDialog;
import com.prilalio.utils.ToastUtil;
import com.youzan.spiderman.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {
  /**
   * Latest profile, from App or from a setUserInfo reply. It is null until the first load
   * completes, and checkData and onViewClicked read it without a null check.
   */
  UserInfo userInfo;
  @BindView(R.id.avatar) View avatar;
  @BindView(R.id.nick) View nick;
  @BindView(R.id.gender) View gender;
  @BindView(R.id.highschool) View highSchool;
  @BindView(R.id.next) View mNext;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    ButterKnife.bind(this);
    setTitle("填写信息");
    leftGone();
    setTitleMarginLeft();
  }

  @Override protected void onResume() {
    super.onResume();
    initView();
  }

  private void initView() {
    setText(avatar, "头像");
    // Shows the placeholder icon until the reload below supplies the real avatar URL.
    setAvatar(null);
    setText(nick, "昵称");
    setText(gender, "性别");
    setText(highSchool, "高中");
    App.clearUserInfo();
    App.getUserInfo(userInfo -> {
      this.userInfo = userInfo;
      setViewData(userInfo);
    });
  }

  private void setViewData(UserInfo userInfo) {
    setAvatar(userInfo.info.avatar);
    setTextRight(nick, userInfo.info.name);
    setTextRight(gender, userInfo.info.gender);
    setTextRight(highSchool, userInfo.info.highSchool);
    checkData();
  }

  private void checkData() {
    // Next is enabled only when name, gender and high school are all non-empty. The avatar is
    // optional.
    mNext.setEnabled(!StringUtils.isEmpty(userInfo.info.name)
        && !StringUtils.isEmpty(userInfo.info.gender)
        && !StringUtils.isEmpty(userInfo.info.highSchool));
  }

  private void setAvatar(String url) {
    ImageView imageRight = (ImageView) avatar.findViewById(R.id.image);
    imageRight.setVisibility(View.VISIBLE);
    // A null or failing URL shows mine_icon. The image is fitted within 60 dp, converted to
    // pixels.
    Glide.with(this)
        .load(url)
        .apply(RequestOptions.errorOf(R.mipmap.mine_icon)
            .placeholder(R.mipmap.mine_icon)
            .fitCenter()
            .override(GeneralUtil.dip2px(60)))
        .into(imageRight);
  }

  private void setText(View view, String text) {
    TextView textView = (TextView) view.findViewById(R.id.text);
    textView.setText(text);
  }

  private void setTextRight(View view, String text) {
    TextView textView = (TextView) view.findViewById(R.id.textRight);
    textView.setText(text);
  }

  @OnClick(R.id.highschool) public void onClickHighSchool() {
    // Opens HighSchoolLocationActivity with a "from" value of "GuideActivity". The chosen school
    // shows up when onResume reloads the profile.
    mStartA(HighSchoolLocationActivity.class, "from", "GuideActivity");
  }

  @OnClick(R.id.gender) public void onClickGender() {
    List<String> arr = Arrays.asList("男", "女");
    StyledDialog.buildBottomItemDialog(this, arr, "取消", (dialog1, which) -> {
      // Only indexes 0 and 1 select a gender ("男" or "女"); any larger index is ignored.
      if (arr.size() > which) {
        String gender1 = arr.get(which);
        setUserInfo("gender", gender1);
      }
    });
  }

  @OnClick(R.id.nick) public void onClickName() {
    View view = LayoutInflater.from(this).inflate(R.layout.input_text, null);
    EditText editText = (EditText) view.findViewById(R.id.input);
    // Pre-fills the current nickname and puts the cursor at its end. Before the profile has
    // loaded, the field starts empty.
    String text = userInfo != null ? userInfo.info.name : "";
    editText.setText(text);
    if (StrUtils.isNotBlank(text)) {
      editText.setSelection(text.length());
    }
    new AlertDialog.Builder(this).setTitle("请输入昵称")
        .setView(view)
        .setPositiveButton("确定", (dialog, which) -> {
          String input = editText.getText().toString();
          // Blank input is dropped inside setUserInfo, so the nickname cannot be cleared from this
          // dialog.
          setUserInfo("name", input);
        })
        .setNegativeButton("取消", null)
        .show();
  }

  private void setUserInfo(String key, String value) {
    // Blank keys or values are never sent to the server.
    if (StrUtils.isBlank(key) || StrUtils.isBlank(value)) {
      return;
    }
    Api.service()
        .setUserInfo(key, value)
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<UserInfo>(this) {
          @Override public void onSuccess(Response<UserInfo> response) {
            // Clears App's stored profile and uses the reply as the current userInfo. setViewData
            // then redraws the rows and recomputes the Next state.
            App.clearUserInfo();
            GuideActivity.this.userInfo = response.getData();
            setViewData(response.getData());
          }
        });
  }

  @OnClick(R.id.avatar) public void onClickAvatar() {
    mStartA(PhotoSettingActivity.class);
  }

  @OnClick(R.id.next) public void onViewClicked() {
    // Checks the same three fields as checkData, in the same order, and toasts the first missing
    // one. Only when all three are set does it open GuideSecondActivity.
    if (StringUtils.isEmpty(userInfo.info.name)) {
      ToastUtil.showToast("请输入昵称");
    } else if (StringUtils.isEmpty(userInfo.info.gender)) {
      ToastUtil.showToast("请输入性别");
    } else if (StringUtils.isEmpty(userInfo.info.highSchool)) {
      ToastUtil.showToast("请输入所在高中");
    } else {
      mStartA(GuideSecondActivity.class);
    }
  }
}
