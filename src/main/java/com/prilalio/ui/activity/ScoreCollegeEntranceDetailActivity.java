/*
 * Shows an exam score analysis: two WebView charts plus five score rows, the total first and then
 * four subjects. After user info loads, it requests the detail data and a score-step chart built
 * from the user's total. The detail fills the rows and the radar chart and reveals the content
 * view. Tapping a row opens InputActivity for a number, and the result posts either the total or
 * one subject score, then reloads. A dialog is shown on a fresh start and, after recreation, only
 * if it was showing when state was saved.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CEESDetailData;
import com.prilalio.model.ScoreStep;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ScoreCollegeEntranceDetailActivity extends BaseActivity {

    /**
     * Index 0 is the total entry: showScore pairs the entries in order with score0..score4 and
     * treats index 0 as the total row.
     */
    private static final String[] subjects=new String[]{"总分","语文","数学","英语","综合"};
    /**
     * Request codes that let onActivityResult choose between saving a subject score and saving the
     * total.
     */
    private static final int REQUEST_CODE_INPUT_SCORE=1;
    private static final int REQUEST_CODE_INPUT_TOTAL_SCORE=2;
    private static final String KEY_SCORE_DIALOG_SHOWING="scoreDialogShowing";

    /**
     * Kept so onSaveInstanceState can record whether it is showing and onDestroy can dismiss it.
     */
    private AlertDialog scoreDialog;

    @BindView(R.id.content)
    View content;
    @BindView(R.id.scoreStepView)
    WebView scoreStepView;
    @BindView(R.id.chart2View)
    WebView chart2View;
    @BindView(R.id.score0)
    ViewGroup score0;
    @BindView(R.id.score1)
    ViewGroup score1;
    @BindView(R.id.score2)
    ViewGroup score2;
    @BindView(R.id.score3)
    ViewGroup score3;
    @BindView(R.id.score4)
    ViewGroup score4;
    @BindView(R.id.standardYear)
    TextView standardYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_college_entrance_detail);
        ButterKnife.bind(this);
        initView();
        loadData();

        // With no saved state the dialog is shown; after recreation it is shown only if the saved
        // flag is true.
        if (savedInstanceState != null && !savedInstanceState.getBoolean(KEY_SCORE_DIALOG_SHOWING)) return;

        LayoutInflater inflater=LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.v_score_dialog, null);
        final AlertDialog dialog= new AlertDialog.Builder(this).setView(v).create();
        scoreDialog = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        v.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Fixes the dialog width at 280 dp converted to pixels.
        params.width = ScreenUtil.dip2px(280);
        dialog.getWindow().setAttributes(params);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores true only while the dialog is visible, so a dialog dismissed before recreation
        // does not come back.
        outState.putBoolean(KEY_SCORE_DIALOG_SHOWING, scoreDialog != null && scoreDialog.isShowing());
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (scoreDialog != null) scoreDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Returns the entry whose subject matches. If none matches, it returns a new entry with only
     * the subject set, so every subject still gets a row and a radar point, shown with
     * placeholders.
     */
    private CEESDetailData.ScoreRate getSubjectScoreRate(CEESDetailData ceesDetailData, String subject) {
        for (CEESDetailData.ScoreRate scoreRate : ceesDetailData.scoreRate) {
            if (subject.equals(scoreRate.subject)) return scoreRate;
        }

        CEESDetailData.ScoreRate scoreRate = new CEESDetailData.ScoreRate();
        scoreRate.subject = subject;
        return scoreRate;
    }

    private void initView() {
        setTitle("成绩分析");

        GeneralUtil.initWebView(scoreStepView);
        GeneralUtil.initWebView(chart2View);

        // The content stays hidden until detail data arrives in showCeesDetailData.
        content.setVisibility(View.GONE);
    }

    private void loadCeesDetail() {
        Api.service().ceesDetail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CEESDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CEESDetailData> response) {
                        showCeesDetailData(response.getData());
                    }
                });
    }

    private void loadData() {
        // Both requests wait for user info, because loadScoreStep needs the user's total score.
        App.getUserInfo(info -> {
            loadCeesDetail();
            loadScoreStep(info);
        });
    }

    private void loadScoreStep(UserInfo info) {
        Api.service().scoreStep(info.info.scoreTotal).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ScoreStep>(this) {
                    @Override
                    public void onSuccess(Response<ScoreStep> response) {
                        ScoreStep scoreStep = response.getData();
                        showScoreStepChart(scoreStep);
                    }
                });
    }

    /**
     * Posts the total score and ignores blank input. On success it clears the cached user info and
     * reruns loadData, so the detail and the score-step chart built from the total both refresh.
     */
    private void setCees(String score) {
        if (StrUtils.isBlank(score)) return;

        Api.service().setcees(score,null, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CEESDetailData.ScoreRate scoreRate =new CEESDetailData.ScoreRate();
                        scoreRate.subject=subjects[0];
                        scoreRate.score=Integer.parseInt(score);
                        scoreRate.rate=Double.parseDouble(response.getData());
                        App.clearUserInfo();
                        loadData();
                    }
                });
    }

    /**
     * Posts one subject's score and ignores blank input. On success it reloads only the detail
     * data, since the score-step chart depends on the total alone.
     */
    private void setSubjectScore(String subject, String score) {
        if (StrUtils.isBlank(score)) return;

        Api.service().setSubjectScore(subject, score).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CEESDetailData.ScoreRate scoreRate =new CEESDetailData.ScoreRate();
                        scoreRate.subject=subject;
                        scoreRate.score=Integer.parseInt(score);
                        scoreRate.rate=Double.parseDouble(response.getData());
                        loadCeesDetail();
                    }
                });
    }

    private void showCeesDetailData(CEESDetailData ceesDetailData) {
        content.setVisibility(View.VISIBLE);
        List<CEESDetailData.ScoreRate> data =showScore(ceesDetailData);
        showChartRadar(data);
        showOther(ceesDetailData);
    }

    private void showOther(CEESDetailData ceesDetailData) {
        standardYear.setText(String.format(getResources().getString(R.string.standard_year), ceesDetailData.standardYear));
    }

    /**
     * Serialises the entries to JSON, URL-encodes it twice and passes it as the data query
     * parameter of a local asset page. Any exception is only logged, and the chart is left
     * unchanged.
     */
    private void showChartRadar(List<CEESDetailData.ScoreRate> data) {
        try {
            String str = new Gson().toJson(data);
            String str1 = URLEncoder.encode(URLEncoder.encode(str, "UTF-8"), "UTF-8");
            String url = String.format("file:///android_asset/score_chart_radar.html?data=%s", str1);
            chart2View.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the five subjects in order: it fills each row and wires the row's tap to the input
     * screen. It returns the entries in the same order for the radar chart.
     */
    private List<CEESDetailData.ScoreRate> showScore(CEESDetailData ceesDetailData) {

        List<CEESDetailData.ScoreRate> data = new ArrayList<>();
        ViewGroup[] ss=new ViewGroup[]{score0,score1, score2,score3, score4};
        for (int i = 0; i < subjects.length; i++) {
            String subject = subjects[i];
            CEESDetailData.ScoreRate scoreRate = getSubjectScoreRate(ceesDetailData,subject);
            data.add(scoreRate);

            boolean isTotal = i == 0;
            ViewGroup score=ss[i];
            showScoreItem(score,scoreRate,isTotal);
            // scoreRate and isTotal are new locals on each pass, so each row's listener captures
            // its own entry.
            score.setOnClickListener(c-> startInputScoreActivity(scoreRate,isTotal));
        }
        return data;
    }

    private void showScoreItem(ViewGroup score, CEESDetailData.ScoreRate scoreRate,boolean isTotal){
        TextView scoreName = score.findViewById(R.id.scoreName);
        scoreName.setText(scoreRate.subject);

        ProgressBar progressBar = score.findViewById(R.id.progress);
        // The rate is truncated for the bar, e.g. 73.6 sets progress 73.
        progressBar.setProgress((int) scoreRate.rate);

        TextView scoreView = score.findViewById(R.id.score);
        // A score of zero or less, including the default of a subject with no entry, shows the "-
        // -" placeholder.
        scoreView.setText(scoreRate.score <= 0 ? "- -" : String.valueOf(scoreRate.score));

        TextView rateView = score.findViewById(R.id.rate);
        // Rates at or below 0.01 show the placeholder; others are formatted with a percent sign.
        rateView.setText(scoreRate.rate <= 0.01 ? "- -" : GeneralUtil.formatDouble3(scoreRate.rate) + "%");

        // Subject rows switch to the orange drawable, while the total row keeps the layout's
        // default.
        if (!isTotal) {
            Drawable bigG = getResources().getDrawable(R.drawable.progress_h_orange);
            progressBar.setProgressDrawable(bigG);
        }
    }

    /**
     * Input is one line of at most 3 digits. The subject name goes in as params and comes back
     * under "PARAMS", and only the total is marked required. The request code decides which save
     * runs on return.
     */
    private void startInputScoreActivity(CEESDetailData.ScoreRate scoreRate,boolean isTotal){
        String title = String.format("请输入%s成绩", scoreRate.subject);

        new InputActivity.Builder()
                .setHint(title).setLines(1).setMaxLength(3).setMaxLines(1)
                .setParams(scoreRate.subject).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setRequired(isTotal)
                .startActivityForResult(this, isTotal? REQUEST_CODE_INPUT_TOTAL_SCORE :REQUEST_CODE_INPUT_SCORE);
    }

    private void showScoreStepChart(ScoreStep scoreStep) {
        try {
            String str = new Gson().toJson(scoreStep);
            String str1 = URLEncoder.encode(URLEncoder.encode(str, "UTF-8"), "UTF-8");
            String url = String.format("file:///android_asset/cees_chart.html?data=%s", str1);
            scoreStepView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored; "CONTENT" holds the typed
        // number.
        if(RESULT_OK == resultCode && data!=null) {
            String content=data.getStringExtra("CONTENT");
            switch (requestCode){
                case REQUEST_CODE_INPUT_SCORE:
                    setSubjectScore(data.getStringExtra("PARAMS"), content);
                    break;
                case REQUEST_CODE_INPUT_TOTAL_SCORE:
                    setCees(content);
                    break;
            }
        }
    }

    /**
     * Opens the bonus-item screen; the binding class attaches this to the scoreAddItem view.
     */
    @OnClick(R.id.scoreAddItem)
    public void showScoreAddItem(){
        mStartA(ScoreAddItemActivity.class);
    }
}
