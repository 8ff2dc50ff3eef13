/*
 * Lets the user enter a province, subject, exam score and bonus points, asks the server for the
 * matching provincial rank and percentile, and saves the choice. Start values come from the
 * logged-in user's info or, without a token, from the JSON stored under "getting_started". Edits
 * reach loadData through the score field's text watcher or through onActivityResult.
 * onActivityResult's request codes 0, 1 and 2 are the ones onViewClicked starts the pickers with.
 * saveData writes the same JSON back and, when asked, also sends the score to the server; the flag
 * `auto` says whether the bonus is counted inside the shown total, so the base score is the total
 * less the bonus.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.repository.DataManager;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.NotLoginEvent;
import com.prilalio.event.ScoreEvent;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.Dict;
import com.prilalio.model.Score;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.userinfo.HighSchoolLocationActivity;
import com.prilalio.ui.activity.userinfo.SetCourseActivity;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScoreSettingActivity extends BaseActivity {
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.total_score)
    EditText mTotalScore;
    @BindView(R.id.add_score)
    TextView mAddScore;
    @BindView(R.id.getting_started)
    TextView mGettingStarted;
    @BindView(R.id.old_driver)
    TextView mOldDriver;
    @BindView(R.id.ranking)
    TextView mRanking;
    /**
     * Chosen province. Only its value is sent and shown, but saveData stores the whole object, and
     * onCreate rebuilds id, code, value and dictType from the stored JSON.
     */
    private Dict province;
    private String subject;
    /**
     * True when the bonus is already counted in the number shown in mTotalScore.
     */
    private boolean auto;
    private int bonus;
    /**
     * Holds either the base score or the shown total, depending on the last writer. onCreate and
     * request code 2 set the base before updateScore, and the text watcher then overwrites it with
     * the parsed text, which includes the bonus when auto is on.
     */
    private int score;
    /**
     * Percentile that getScoreRate returns along with rank. Both start at 0 and keep their last
     * values when a reply carries no data.
     */
    private double percent;

    private int rank;

    public ScoreSettingActivity() {
        auto = false;
    }

    /**
     * Parses the field and, on success, also stores the result in `score`. On empty or non-numeric
     * text it returns 0 and leaves `score` as it was.
     */
    private int getScore() {
        try {
            score = Integer.parseInt(mTotalScore.getText().toString());
        } catch (Exception e) {
            return 0;
        }
        return score;
    }

    /**
     * Does nothing until both a province value and a subject are set. As in saveData and Mine, the
     * base score and the bonus go apart: the shown total holds the bonus when `auto` is on, so it is
     * taken off then, and the bonus is sent only when `auto` is on. The response replaces rank and
     * percent only when it carries data, but the view is refreshed either way.
     */
    private void loadData() {
        if (province == null || TextUtils.isEmpty(province.value)) {
            return;
        }
        if (TextUtils.isEmpty(subject)) {
            return;
        }
        Api.service().getScoreRate(province.value, subject, getScore() - (auto ? bonus : 0), auto ? bonus : 0).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Score>(this) {
                    @Override
                    public void onSuccess(Response<Score> response) {
                        Score data = response.getData();
                        if (data != null) {
                            rank = data.rank;
                            percent = data.rate;
                        }
                        updateView();
                    }
                });
    }

    /**
     * The parameter decides only whether the score is also posted to the server; the field
     * this.auto still decides whether the bonus is taken off. Validation stops at the first
     * missing value, shows a toast and returns false.
     */
    private boolean saveData(boolean auto) {
        if (province == null || TextUtils.isEmpty(province.value)) {
            ToastUtil.showToast("请选择省份");
            return false;
        }
        if (TextUtils.isEmpty(subject)) {
            ToastUtil.showToast("请选择文理科");
            return false;
        }
        if (getScore() <= 0) {
            ToastUtil.showToast("请先输入高考/预估成绩");
            return false;
        }
        // Local base score, shadowing the field. Example: shown 610, auto on, bonus 20 gives 590;
        // with auto off it stays 610.
        int score = getScore() - (this.auto ? bonus : 0);
        Map<String, Object> map = new HashMap<>();
        map.put("score", score);
        if (province != null && !TextUtils.isEmpty(province.value)) {
            map.put("province", province);
        }
        if (!TextUtils.isEmpty(subject)) {
            map.put("subject", subject);
        }
        map.put("rank", rank);
        map.put("percent", percent);
        map.put("auto", this.auto);
        map.put("bonus", bonus);
        // onCreate reads this same key when no token is present. province goes in as a Dict and
        // fastjson writes it out as a nested object.
        Sputil.putString("getting_started", JSON.toJSONString(map));
        // Only the toolbar's done button passes true; the getting-started path saves locally only.
        if (auto) {
            Api.service().setcees(String.valueOf(score), province.value, subject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<String>(this) {
                        // Once the server accepts the score, the cached user info and the college
                        // list request are reset, and a ScoreEvent is posted on the default
                        // EventBus.
                        @Override
                        public void onSuccess(Response<String> response) {
                            //清空用户信息
                            App.clearUserInfo();
                            //清空志愿表信息
                            App.setCollegeListRequest(new CollegeListRequest());
                            EventBus.getDefault().post(new ScoreEvent());
                        }
                    });
        }
        return true;
    }

    @OnClick(R.id.hot_line)
    public void onHotLineViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_line:
                // Only the positive button acts. It starts ACTION_DIAL, which opens the dialer
                // with the number filled in rather than placing the call.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setPositiveButton("立即咨询", (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:400-555-0199"));
                            startActivity(intent);
                        })
                        .setMessage("拨打400-555-0199")
                        .show();
                break;
        }
    }

    @OnClick({R.id.item_province, R.id.item_subject, R.id.item_add_score, R.id.getting_started, R.id.old_driver})
    public void onViewClicked(View view) {
        Intent intent;
        // These request codes must match the cases in onActivityResult: 0 for province (the
        // default), 1 for subject, 2 for bonus.
        int request = 0;
        switch (view.getId()) {
            case R.id.item_province:
                intent = new Intent(this, HighSchoolLocationActivity.class);
                intent.putExtra("from", "ScoreSettingActivity");
                break;
            case R.id.item_subject:
                intent = new Intent(activity, SetCourseActivity.class);
                if (!TextUtils.isEmpty(subject)) {
                    intent.putExtra("Tag", subject);
                }
                request = 1;
                break;
            case R.id.item_add_score:
                intent = new Intent(activity, ScoreAddItemActivity.class);
                request = 2;
                break;
            case R.id.getting_started:
                // Saves locally without the server call. If validation fails, the toast from
                // saveData is the only feedback and nothing is started.
                if (!saveData(false)) {
                    return;
                }
                intent = new Intent(activity, FilterActivity.class);
                intent.putExtra("percent", percent);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                startActivity(intent);
                return;
            case R.id.old_driver:
                // NotLoginEvent is posted only when there is no token, but the screen closes in
                // both cases.
                if (TextUtils.isEmpty(DataManager.getToken()))
                    EventBus.getDefault().post(new NotLoginEvent());
                finish();
                return;
            default:
                return;
        }
        // Reached only by the three picker cases; every other case returns before it.
        startActivityForResult(intent, request);
    }

    private void updateRankView() {
        // Example: rank 1234 and percent 87.5 print 1234 and a highlighted 87.50; the %% after the
        // two-decimal value prints the percent sign.
        Spanned spanned = Html.fromHtml(String.format("预计全省排名%d名，超过 <font color=\"#4A90E2\">%.2f%%</font> 的同类考生", rank, percent));
        mRanking.setText(spanned);
    }

    private void updateScore() {
        // Adds the bonus back only when auto is on, e.g. base 590 plus bonus 20 shows 610.
        int i = score + (auto ? bonus : 0);
        InputFilter[] filters = mTotalScore.getFilters();
        // TextView.setText also runs input filters, so the 0..750 filter is taken off for this
        // write and put back after it; otherwise a total such as 740 plus 20 would come out empty.
        // The write also fires the text watcher, which reparses `score` and calls loadData.
        mTotalScore.setFilters(new InputFilter[0]);
        mTotalScore.setText(String.valueOf(i));
        mTotalScore.setFilters(filters);
    }

    /**
     * Labels keep their old text while subject or province is empty; the rank line and bonus label
     * are always rewritten.
     */
    private void updateView() {
        updateRankView();
        if (!TextUtils.isEmpty(subject)) {
            mSubject.setText(subject);
        }
        if (province != null && !TextUtils.isEmpty(province.value)) {
            mProvince.setText(province.value);
        }
        mAddScore.setText(String.format("+%d分", bonus));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent changes nothing and triggers no reload.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                // A result without a province returns before loadData; every other handled case
                // breaks out and reaches it.
                if (data.getSerializableExtra("province") != null) {
                    province = (Dict) data.getSerializableExtra("province");
                    if (province != null) {
                        mProvince.setText(province.value);
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                subject = data.getStringExtra("subject");
                if (!TextUtils.isEmpty(subject)) {
                    mSubject.setText(subject);
                }
                break;
            case 2:
                // Takes the old bonus off before it is replaced, so `score` is the base when
                // updateScore adds the new one. Example: shown 600 with auto on and bonus 10 gives
                // 590; a new bonus of 20 with auto on shows 610, and with auto off shows 590.
                score -= auto ? bonus : 0;
                bonus = data.getIntExtra("bonus", 0);
                auto = data.getBooleanExtra("auto", false);
                mAddScore.setText(String.format("+%d分", bonus));
                updateScore();
                break;
            default:
                return;
        }
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_setting);
        setTitle("设置成绩");
        ButterKnife.bind(this);

        String from = getIntent().getStringExtra("from");
        boolean needFill = getIntent().getBooleanExtra("needFill", false);

        // Any caller other than WelcomeActivity, compared ignoring case, gets the toolbar done
        // button instead of the two bottom buttons.
        if (!"WelcomeActivity".equalsIgnoreCase(from)) {
            mGettingStarted.setVisibility(View.GONE);
            mOldDriver.setVisibility(View.GONE);
            setTextRightCanOnClick();
            tool_tv_r.setText("完成");
            tool_tv_r.setOnClickListener(view -> {
                if (!saveData(true)) {
                    return;
                }
                // CLEAR_TOP finishes the activities above an existing MainActivity, and SINGLE_TOP
                // reuses that instance instead of creating a new one.
                if (needFill) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                finish();
            });
        }

        mTotalScore.setFilters(new InputFilter[]{new RangeInputFilter(0, 750)});
        mTotalScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparsable text, including an empty field, keeps the previous `score`. loadData
                // still runs and sends 0, less the bonus when `auto` is on.
                try {
                    score = Integer.parseInt(mTotalScore.getText().toString());
                } catch (Exception e) {
                }
                loadData();
            }
        });
        // With a token, values come from the user's info. scoreTotal includes the bonus when
        // scoreAddToTotal is set, so the bonus is taken off to get the base.
        if (!TextUtils.isEmpty(DataManager.getToken())) {
            App.getUserInfo(userInfo -> {
                if (userInfo.info != null) {
                    if (province == null) {
                        province = new Dict();
                    }
                    province.value = userInfo.info.province;
                    subject = userInfo.info.course;
                    auto = userInfo.info.scoreAddToTotal;
                    bonus = userInfo.info.scoreAdd;
                    score = userInfo.info.scoreTotal - (auto ? bonus : 0);
                    updateScore();
                    mAddScore.setText(String.format("+%d分", userInfo.info.scoreAdd));
                    loadData();
                }
            });
        } else {
            try {
                // Without a token, the last JSON written by saveData is restored. Only positive
                // numbers, a present auto flag and a non-empty subject overwrite the defaults. If
                // nothing is stored or any read throws, the remaining fields are skipped, but
                // updateView still runs.
                JSONObject object = JSON.parseObject(Sputil.getString("getting_started"));
                if (object.getInteger("rank") > 0) {
                    this.rank = object.getIntValue("rank");
                }
                if (object.getIntValue("bonus") > 0) {
                    this.bonus = object.getIntValue("bonus");
                }
                if (object.getBoolean("auto") != null) {
                    this.auto = object.getBooleanValue("auto");
                }
                // The stored score is the base, so updateScore adds the bonus back for display.
                if (object.getIntValue("score") > 0) {
                    this.score = object.getIntValue("score");
                }
                if (!TextUtils.isEmpty(object.getString("subject"))) {
                    this.subject = object.getString("subject");
                }
                if (object.getDoubleValue("percent") > 0) {
                    this.percent = object.getDoubleValue("percent");
                }
                JSONObject proJ = object.getJSONObject("province");
                if (proJ != null) {
                    if (province == null) {
                        province = new Dict();
                    }
                    province.id = proJ.getIntValue("id");
                    province.code = proJ.getString("code");
                    province.value = proJ.getString("value");
                    province.dictType = proJ.getString("dictType");
                }
                updateScore();
            } catch (Exception e) {
            }
            updateView();
        }
    }

    /**
     * The score field's only input filter.
     */
    private class RangeInputFilter implements InputFilter {
        private int min;
        private int max;

        public RangeInputFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Accepts the bounds in either order, so (750, 0) behaves like (0, 750).
         */
        private boolean isInRange(int value) {
            if (max > min) {
                return value >= min && value <= max;
            } else {
                return value >= max && value <= min;
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Checks the text as it would read after the edit. For example, "7" then
                // "5" gives "75", which is accepted. "751" is out of range, and non-digits fail to
                // parse, so both are rejected.
                String sourceStr = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int input = Integer.parseInt(sourceStr);
                // Returning null keeps the edit as typed; returning "" drops the inserted text. A
                // deletion already has an empty source, so it always goes through and can leave
                // the field empty. The length check rejects entries such as "0750" even though
                // they parse into range.
                if (sourceStr.length() < 4 && isInRange(input)) {
                    return null;
                }
            } catch (Exception e) {
            }
            return "";
        }
    }
}
