/*
 * Shows a score the server computes for the user's application plan, with a tip and rating bar
 * that match it. onCreate binds the views and calls loadData. loadData fetches the score on an IO
 * thread and handles it on the main thread: it writes the integer score, picks one of six tips by
 * score band, and sets the rating bar to that band's index. Tapping the appointment button opens
 * ExpertActivity.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProgramRatingActivity extends BaseActivity {
    /**
     * Six messages indexed by score band 0 to 5. The index chosen in onSuccess is also used as the
     * rating progress, so the array order must follow the bands.
     */
    private String[] tips={
            "分数太低，必须要专家去调整了",
            "这个方案很危险，不找专家可就晚了",
            "这个方案很危险，不找专家可就晚了",
            "方案一般般，专家一定有更好的思路",
            "方案不错，可以听一下专家的意见",
            "方案很完美，你就是专家"
    };
    private int score = 0;


    @BindView(R.id.rating)
    MaterialRatingBar rating;
    @BindView(R.id.score)
    TextView mScore;
    @BindView(R.id.tip)
    TextView mTip;

    private void loadData() {
        Api.service().gradeCollegeApplication()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Double>(this) {
                    @Override
                    public void onSuccess(Response<Double> response) {
                        int s=0;
                        // The Double is truncated toward zero, so 79.9 becomes 79 and falls in
                        // band 3.
                        score = response.getData().intValue();
                        mScore.setText(String.valueOf(score));
                        // Bands are: below 20 is 0, 20 to 39 is 1, 40 to 59 is 2, 60 to 79 is 3,
                        // 80 to 89 is 4, and 90 or more is 5. For example, a score of 85 sets tip
                        // 4 and progress 4, and a negative score lands in band 0.
                        if(score<20) {
                            mTip.setText(tips[s=0]);
                        } else if (score >= 20 && score < 40) {
                            mTip.setText(tips[s=1]);
                        } else if (score >= 40 && score < 60) {
                            mTip.setText(tips[s=2]);
                        } else if (score >= 60 && score < 80) {
                            mTip.setText(tips[s=3]);
                        } else if (score >= 80 && score < 90) {
                            mTip.setText(tips[s=4]);
                        } else {
                            mTip.setText(tips[s=5]);
                        }
                        // s is assigned inside each branch's array index, so it always holds the
                        // band whose tip was just shown.
                        rating.setProgress(s);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_rating);
        // Views must be bound before loadData runs, because onSuccess writes to mScore, mTip and
        // rating.
        ButterKnife.bind(this);
        setTitle("方案评分");
        loadData();
    }

    @OnClick(R.id.appointment)
    public void onViewClicked() {
        startActivity(new Intent(this, ExpertActivity.class));
    }
}
