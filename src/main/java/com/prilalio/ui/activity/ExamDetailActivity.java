/*
 * Shows one exam's score analysis: rankings, a predicted percentage, per-subject scores and a
 * score-distribution chart in a WebView. onCreate binds views, labels the rank rows and hides the
 * content, then loadData fetches the detail by the examId extra. showData fills the rows, reveals
 * the content, and starts a second request, loadScoreStep, whose result is encoded into the URL of
 * a local chart page. start puts the examId extra this screen reads.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.ExamDetailData;
import com.prilalio.model.ScoreStep;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class ExamDetailActivity extends BaseActivity {
    @BindView(R.id.scoreStepView)
    WebView scoreStepView;

    @BindView(R.id.examName)
    TextView examName;
    @BindView(R.id.rank1)
    ViewGroup rank1;
    @BindView(R.id.rank2)
    ViewGroup rank2;
    @BindView(R.id.rank3)
    ViewGroup rank3;
    @BindView(R.id.rate)
    ViewGroup rate;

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


    /**
     * Fixed row order for score0 to score4; the first label is the total row, and each is matched
     * by exact string against ScoreRate.subject.
     */
    private static final String[] subjects = new String[]{"总分", "语文", "数学", "英语", "综合"};

    /**
     * Linear search by exact subject; when nothing matches, a fresh ScoreRate carrying only the
     * subject is returned, so the row still shows its name, with other fields as ScoreRate's
     * constructor leaves them.
     */
    private ExamDetailData.ScoreRate getSubjectScoreRate(ExamDetailData data, String subject) {
        for (ExamDetailData.ScoreRate scoreRate : data.scoreRate) {
            if (subject.equals(scoreRate.subject))
                return scoreRate;
        }
        ExamDetailData.ScoreRate rate = new ExamDetailData.ScoreRate();
        rate.subject = subject;
        return rate;
    }


    private void initView() {
        setTitle("成绩分析");
        GeneralUtil.initWebView(scoreStepView);
        // Hidden until showData has filled the rows, so they are not seen before the data arrives.
        findViewById(R.id.content).setVisibility(View.GONE);
        ((TextView) rank1.findViewById(R.id.text)).setText("班级名次");
        ((TextView) rank2.findViewById(R.id.text)).setText("年级名次");
        ((TextView) rank3.findViewById(R.id.text)).setText("联考名次");
        ((TextView) rate.findViewById(R.id.text)).setText("预计省百分比");
    }

    private void loadData() {
        // Reads the id put by start; getStringExtra gives null when the extra is absent.
        Api.service().examDetail(getIntent().getStringExtra("examId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ExamDetailData>(this) {
                    @Override
                    public void onSuccess(Response<ExamDetailData> response) {
                        showData(response.getData());
                    }
                });
    }


    private void loadScoreStep(int score) {
        Api.service().scoreStep(score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ScoreStep>(this) {
                    @Override
                    public void onSuccess(Response<ScoreStep> response) {
                        ScoreStep step = response.getData();
                        // Blanks the title before the step data is serialized, so the chart page
                        // receives an empty title.
                        step.title = "";
                        showScoreStepChart(step);
                    }
                });
    }

    /**
     * A non-positive rank or student count shows as "- -". A negative rankChange means the rank
     * moved up: -3 shows the up image and "3"; +3 shows the down image and a red "3"; 0 hides the
     * change view.
     */
    private void setRank(ViewGroup view, ExamDetailData.Rank rank) {
        ((TextView) view.findViewById(R.id.rankText)).setText(rank.rank > 0 ? ("" + rank.rank) : "- -");
        ((TextView) view.findViewById(R.id.countText)).setText(rank.studentCount > 0 ? ("" + rank.studentCount) : "- -");
        if (rank.rankChange == 0) {
            view.findViewById(R.id.rankChgView).setVisibility(View.GONE);
        } else if (rank.rankChange < 0) {
            ImageView imageView = view.findViewById(R.id.rankChgImg);
            Glide.with(this).load(R.mipmap.rank_up).into(imageView);
            TextView textView = view.findViewById(R.id.rankChgText);
            textView.setText(Math.abs(rank.rankChange) + "");
        } else {
            ImageView imageView = view.findViewById(R.id.rankChgImg);
            Glide.with(this).load(R.mipmap.rank_down).into(imageView);
            TextView textView = view.findViewById(R.id.rankChgText);
            textView.setText(Math.abs(rank.rankChange) + "");
            textView.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Reuses a rank row for a percentage: the rank text holds the formatted rate plus "%", and the
     * count and change views are hidden.
     */
    private void setRate(ViewGroup view, double rate) {
        TextView rateText = view.findViewById(R.id.rankText);
        rateText.setText(GeneralUtil.formatDouble3(rate) + "%");
        rateText.setTextColor(getResources().getColor(R.color.lite_blue));
        view.findViewById(R.id.countView).setVisibility(View.GONE);
        view.findViewById(R.id.rankChgView).setVisibility(View.GONE);
    }


    private void showData(ExamDetailData data) {
        examName.setText(data.examName);
        setRank(rank1, data.clazzRank);
        setRank(rank2, data.gradeRank);
        setRank(rank3, data.provRank);
        // Both the rate row and the chart take scoreRate entry 0 by position, not by subject name.
        setRate(rate, data.scoreRate.get(0).rate);
        showScoreRate(data);
        // The chart loads after the rows are filled, as a separate request keyed by that score.
        loadScoreStep(data.scoreRate.get(0).score);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
    }

    private void showScoreItem(ViewGroup view, ExamDetailData.ScoreRate scoreRate, boolean total) {
        ((TextView) view.findViewById(R.id.scoreName)).setText(scoreRate.subject);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // Casting truncates, so a rate of 72.9 fills the bar to 72.
        progressBar.setProgress((int) scoreRate.rate);
        ((TextView) view.findViewById(R.id.score)).setText(scoreRate.score > 0 ? (scoreRate.score + "") : "- -");
        ((TextView) view.findViewById(R.id.rate)).setText(scoreRate.rate <= 0.01 ? "- -" : (GeneralUtil.formatDouble3(scoreRate.rate) + "%"));
        // Only the total row keeps the layout's default bar drawable; subject rows switch to the
        // orange one.
        if (!total) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_h_orange));
        }
    }

    private void showScoreRate(ExamDetailData data) {

        ViewGroup[] views = new ViewGroup[]{score0, score1, score2, score3, score4};
        // Indexes views and subjects together, so both arrays must keep five entries in the same
        // order.
        for (int i = 0; i < subjects.length; i++) {
            ExamDetailData.ScoreRate rate = getSubjectScoreRate(data, subjects[i]);
            boolean total = i == 0;
            showScoreItem(views[i], rate, total);
        }
    }

    private void showScoreStepChart(ScoreStep step) {
        try {
            String json = new Gson().toJson(step);
            // Encoded twice, so the query value has its escapes escaped: '{' becomes %7B on the
            // first pass and %257B on the second.
            String code = URLEncoder.encode(json, "UTF-8");
            code = URLEncoder.encode(code, "UTF-8");
            String url = String.format("file:///android_asset/cees_chart.html?data=%s", code);
            scoreStepView.loadUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void start(Context context, String examId) {
        Intent starter = new Intent(context, ExamDetailActivity.class);
        starter.putExtra("examId", examId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        ButterKnife.bind(this);
        // initView runs before loadData so the content is hidden and labels set before data can
        // arrive.
        initView();
        loadData();
    }
}
