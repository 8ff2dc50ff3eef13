/*
 * Second profile step: collects grade and entrance-exam score, then confirms and opens
 * MainActivity. onResume reloads the profile to show the grade, which is chosen in
 * HighSchoolActivity. The score is typed into a numeric dialog and sent with setcees. On success
 * it is written into the row, while tempScore already holds it from the moment OK was pressed.
 * checkData enables Next from the stored grade and the displayed score. onViewClicked checks the
 * grade and tempScore, then shows a confirmation dialog whose OK button calls showMain.
 */
package com.prilalio.ui.activity.userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.youzan.spiderman.utils.StringUtils;

public class GuideSecondActivity extends BaseActivity {
  @BindView(R.id.score) View score;
  /**
   * Filled by each reload or setUserInfo reply; null until the first load.
   */
  UserInfo userInfo;
  @BindView(R.id.grade) View grade;
  @BindView(R.id.next) View mNext;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide_second);
    ButterKnife.bind(this);
  }

  @Override protected void onResume() {
    super.onResume();
    initView();
  }

  private void initView() {
    setText(score, "高考/预估成绩");
    setText(grade, "所在年级");
    // Reloading on every resume picks up a grade that was just chosen in HighSchoolActivity.
    App.clearUserInfo();
    App.getUserInfo(userInfo -> {
      this.userInfo = userInfo;
      setViewData(userInfo);
    });
  }

  private void checkData() {
    // Reads the score from the row text, not from userInfo, because this class writes the row only
    // after a successful setcees call. Example: with a grade set but no score confirmed yet, the
    // row is empty and Next stays disabled.
    mNext.setEnabled(!StringUtils.isEmpty(userInfo.info.grade) && !StringUtils.isEmpty(
        getTextRight(score)));
  }

  private CharSequence getTextRight(View view) {
    TextView textView = (TextView) view.findViewById(R.id.textRight);
    return textView.getText();
  }

  private void setViewData(UserInfo userInfo) {
    setTextRight(grade, userInfo.info.grade);
    checkData();
  }

  private void setText(View view, String text) {
    TextView textView = (TextView) view.findViewById(R.id.text);
    textView.setText(text);
  }

  private void setTextRight(View view, String text) {
    TextView textView = (TextView) view.findViewById(R.id.textRight);
    textView.setText(text);
  }

  private void setUserInfo(String key, String value) {
    // Blank keys or values are never sent. A successful reply replaces userInfo and refreshes the
    // grade row.
    if (StrUtils.isBlank(key) || StrUtils.isBlank(value)) {
      return;
    }
    Api.service()
        .setUserInfo(key, value)
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<UserInfo>(this) {
          @Override public void onSuccess(Response<UserInfo> response) {
            App.clearUserInfo();
            GuideSecondActivity.this.userInfo = response.getData();
            setViewData(response.getData());
          }
        });
  }

  @OnClick(R.id.grade) public void onClickGrade() {
    // Fetches the profile before opening HighSchoolActivity so the current grade can be passed as
    // the "Tag" extra.
    App.getUserInfo(userInfo -> {
      Intent intent = new Intent(this, HighSchoolActivity.class);
      intent.putExtra("Tag", userInfo.info.grade);
      startActivity(intent);
    });
  }

  /**
   * Score last entered on this screen, set as soon as OK is pressed, even before the server
   * replies. It is never filled from the profile, so onViewClicked needs a score entered while
   * this activity instance exists.
   */
  String tempScore;

  @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
  @OnClick(R.id.score) public void onClickName() {
    View view = LayoutInflater.from(this).inflate(R.layout.input_text, null);
    EditText editText = (EditText) view.findViewById(R.id.input);
    // Requests a numeric keyboard for the score field.
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

    new AlertDialog.Builder(this).setTitle("请输入高考/预估成绩")
        .setView(view)
        .setPositiveButton("确定", (dialog, which) -> {
          tempScore = editText.getText().toString();
          // Blank input shows a hint and the request is not sent.
          if (StrUtils.isBlank(tempScore)) {
            ToastUtil.showToast("请输入模考或预计高考成绩");
            return;
          }
          // Only the score is passed; the other two setcees arguments are null.
          Api.service().setcees(tempScore, null, null).compose(RxSchedulers.observableIO2Main(this))
                  .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                      // The row changes only after the server accepts the score. checkData runs
                      // once the profile has been reloaded.
                      setTextRight(score, tempScore);
                      App.clearUserInfo();
                      App.getUserInfo(userInfo -> {
                        checkData();
                      });
                    }
                  });
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @OnClick(R.id.next) public void onViewClicked() {
    // The grade comes from the profile but the score from tempScore. For example, a grade already
    // saved on the server plus no score typed in this visit gives the second toast.
    if (StringUtils.isEmpty(userInfo.info.grade)) {
      ToastUtil.showToast("请输入所在年级");
    } else if (StringUtils.isEmpty(tempScore)) {
      ToastUtil.showToast("请输入模考或预计高考成绩");
    } else {
      View view = LayoutInflater.from(this).inflate(R.layout.v_guide_dialog, null);
      final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(
          this).setView(view).create();

      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dialog.dismiss();
        }
      });
      view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dialog.dismiss();
          showMain();
        }
      });

      dialog.show();
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
      // Fixes the dialog width at 280 dp converted to pixels. The width is applied after show().
      layoutParams.width = ScreenUtil.dip2px(280);
      dialog.getWindow().setAttributes(layoutParams);
    }
  }

  private void showMain() {
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes activities
    // above it, instead of stacking a new copy. finish() then closes this screen as well.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }
}
