/*
 * Shows the user's exam scores. On creation it fetches the exam list, draws each exam's rate as a
 * chart in a local HTML page inside a WebView, lists the exams as rows, and fills the college
 * entrance exam card. Adding an exam opens another screen for a result, and an OK result reloads
 * everything.
 */
package com.prilalio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.ExamData;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.chartWebView)
    WebView chartWebView;
    @BindView(R.id.list)
    ViewGroup list;

    /**
     * Matched in onActivityResult so that a successful exam addition triggers a reload.
     */
    public static final int REQUEST_CODE_ADD_EXAM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        setTitle("成绩");

        initView();

        loadData();
    }

    private void initView() {
        GeneralUtil.initWebView(chartWebView);
    }

    private void loadData() {
        Api.service().myExamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ExamData>(ScoreActivity.this) {
                    @Override
                    public void onSuccess(Response<ExamData> response) {
                        showData(response.getData());
                    }
                });
    }

    private void showData(ExamData examData) {
        // The chart and the list both read examList; the entrance card is filled last from its own
        // field.
        showChart(examData);
        showExamList(examData);
        // The entrance exam row keeps its layout image and gets no click handler
        View collegeEntranceExam = findViewById(R.id.collegeEntranceExam);
        examView(collegeEntranceExam, examData.collegeEntranceExam, true);
    }

    /**
     * Fills the name, people count and time views inside the given view and returns that same
     * view. Only rows with example false get an image, chosen by manulAdd, and a tap handler that
     * opens that exam's detail.
     */
    private View examView(View view, ExamData.Exam exam, boolean example) {
        TextView name = view.findViewById(R.id.examName);
        name.setText(exam.name);

        TextView peopleCount = view.findViewById(R.id.examPeopleCount);
        peopleCount.setText(exam.peopleCount);

        TextView time = view.findViewById(R.id.examTime);
        time.setText(exam.time);

        if (!example) {
            ImageView image = view.findViewById(R.id.examImage);
            Glide.with(ScoreActivity.this)
                    .load(exam.manulAdd ? R.mipmap.exam_manual : R.mipmap.exam_auto)
                    .into(image);
            view.setOnClickListener(v -> {
                ExamDetailActivity.start(ScoreActivity.this, exam.id);
            });
        }

        return view;
    }

    private void showChart(ExamData examData) {
        // One rate per exam, in server order. Example: rates 80.5 and 92.0 become the JSON
        // "[80.5,92.0]", which is passed as the page's data query parameter.
        double[] data = new double[examData.examList.size()];
        for (int i = 0; i < examData.examList.size(); i++) {
            data[i] = examData.examList.get(i).rate;
        }

        String json = new Gson().toJson(data);
        String urlFmt = "file:///android_asset/score_chart.html?data=%s";
        chartWebView.loadUrl(String.format(urlFmt, json));
    }

    private void showExamList(ExamData examData) {
        // Clearing first makes a reload replace the rows instead of appending to them.
        list.removeAllViews();
        for (ExamData.Exam exam : examData.examList) {
            // Inserting each row at index 0 reverses the order: exams A, B, C display as C, B, A.
            list.addView(toExamView(exam), 0);
        }
    }

    private View toExamView(ExamData.Exam exam) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // Inflated with no parent; the addView call in showExamList attaches it.
        View view = layoutInflater.inflate(R.layout.item_exam, null);
        examView(view, exam, false);
        return view;
    }

    @OnClick(R.id.addScore)
    public void addScore() {
        startActivityForResult(new Intent(ScoreActivity.this, ScoreExamAddActivity.class), REQUEST_CODE_ADD_EXAM);
    }

    @OnClick(R.id.showCollegeEntranceDetail)
    public void showCollegeEntranceDetail() {
        mStartA(ScoreCollegeEntranceDetailActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the add-exam screen reloads. Cancellations and other request
        // codes leave the page as it is.
        switch (requestCode) {
            case REQUEST_CODE_ADD_EXAM:
                if (resultCode == Activity.RESULT_OK) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }
}
