/*
 * Shows the details of a major sent by ProfessionDesActivity: initView reads the MajorInfo and the
 * major name from the intent and fills five text views.
 */
package com.prilalio;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.model.bean.MajorInfo;

public class ProfessionInfoActivity extends UiActivity {

    @BindView(R.id.tv_major_name)
    TextView tvMajorName;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_type)
    TextView tvType;
    private MajorInfo info;
    private String majors_name;

    @Override
    public int getLayoutView() {
        return R.layout.activity_profession_info;
    }

    @Override
    public void initView() {
        initActionBar();
        ButterKnife.bind(this);
        // info is dereferenced without a check, so callers must send a non-null MajorInfo extra.
        info = (MajorInfo) getIntent().getSerializableExtra("INTENT_KEY_MAJOR_INFO");
        majors_name = getIntent().getStringExtra("INTENT_KEY_COLLEGE_MAJOR");
        tvMajorName.setText(majors_name);
        tvBrief.setText(info.getIntro());
        tvJob.setText(info.getJobs());
        tvClasses.setText(info.getCourses());
        // Subject and sub-subject share one line, separated by a space.
        tvType.setText(info.getSubject() + " " + info.getSub_subject());
    }
}
