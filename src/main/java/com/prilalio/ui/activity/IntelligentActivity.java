/*
 * Lets the user set five weighting sliders (college reputation, major reputation, city potential,
 * future salary, convenience), preview them as percentages and then open RecommendCollegeActivity.
 * The sliders are loaded from and saved into the static RecommendCollegeActivity.intelligent
 * object, which is how the weights reach the next screen; the intent carries nothing. "complete"
 * swaps the slider list for a summary panel, and "start" saves the values and launches the
 * recommendation screen.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.view.TextThumbSeekBar;

public class IntelligentActivity extends BaseActivity {
    @BindView(R.id.seek1)
    TextThumbSeekBar seek1;
    @BindView(R.id.seek2)
    SeekBar seek2;
    @BindView(R.id.seek3)
    SeekBar seek3;
    @BindView(R.id.seek4)
    SeekBar seek4;
    @BindView(R.id.seek5)
    SeekBar seek5;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.school)
    TextView mSchool;
    @BindView(R.id.major)
    TextView mMajor;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.salary)
    TextView mSalary;
    @BindView(R.id.travel)
    TextView mTravel;
    @BindView(R.id.result)
    LinearLayout mResult;
    @BindView(R.id.start)
    Button mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent);
        ButterKnife.bind(this);

        setTextRightCanOnClick();
        tool_tv_r.setText("建议");
        // The "建议" toolbar button opens a help dialog. show() comes before setContentView because
        // AlertDialog installs its own layout when it is first shown, which would replace a view
        // set earlier.
        tool_tv_r.setOnClickListener(v -> {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.v_suggest);
            // The dialog's findViewById only finds got_it after the custom layout is set.
            dialog.findViewById(R.id.got_it).setOnClickListener(v1 -> dialog.dismiss());
        });

        // Sliders start at the shared values, so reopening this screen shows the weights saved
        // last time.
        seek1.setProgress(RecommendCollegeActivity.intelligent.collegeReputation);
        seek2.setProgress(RecommendCollegeActivity.intelligent.majorReputation);
        seek3.setProgress(RecommendCollegeActivity.intelligent.cityPotential);
        seek4.setProgress(RecommendCollegeActivity.intelligent.futureSalary);
        seek5.setProgress(RecommendCollegeActivity.intelligent.convenient);
    }

    @OnClick({R.id.complete, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complete:
                mScrollView.setVisibility(View.GONE);
                mResult.setVisibility(View.VISIBLE);
                mStart.setVisibility(View.VISIBLE);
                // Shows raw slider progress, e.g. 30 becomes "权重占比 30%" (%% is a literal percent).
                // The five values are not normalized, so they need not add up to 100.
                mSchool.setText(String.format("权重占比 %s%%", seek1.getProgress()));
                mMajor.setText(String.format("权重占比 %s%%", seek2.getProgress()));
                mCity.setText(String.format("权重占比 %s%%", seek3.getProgress()));
                mSalary.setText(String.format("权重占比 %s%%", seek4.getProgress()));
                mTravel.setText(String.format("权重占比 %s%%", seek5.getProgress()));
                break;
            case R.id.start:
                // Weights are written back only here; tapping complete alone changes nothing
                // shared.
                RecommendCollegeActivity.intelligent.collegeReputation = seek1.getProgress();
                RecommendCollegeActivity.intelligent.majorReputation = seek2.getProgress();
                RecommendCollegeActivity.intelligent.cityPotential = seek3.getProgress();
                RecommendCollegeActivity.intelligent.futureSalary = seek4.getProgress();
                RecommendCollegeActivity.intelligent.convenient = seek5.getProgress();
                startActivity(new Intent(activity, RecommendCollegeActivity.class));
                break;
        }
    }
}
