/*
 * Fills the college detail screen from three requests subscribed independently, each writing only
 * its own views, and a reply without data leaves its section as laid out. The header reply is kept
 * in detail, which the average and video taps and both toggles read; until it arrives the average
 * title lacks the name, the video tap does nothing and the toggles update only the labels and the
 * library. Goal and favourite labels are set from the server's reply to a toggle, never by
 * flipping the shown state locally.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.CollegeDetailSetTagAdapter;
import com.prilalio.adapter.CollegeSubmitPlanAdapter;
import com.prilalio.adapter.MoreDetailAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CollegeDetail;
import com.prilalio.model.CollegeSubList;
import com.prilalio.model.MoreDetail;
import com.prilalio.rx.Observers.BaseObserver;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校详情. Opened from every college row with the college's id in the "collegeId" extra. It loads
 * three parts on its own: the header (collegeDetail), the strength and admission rules
 * (collegeMoreInfo) and the majors of the enrolment plan (collegeSubmitPlan). The two buttons
 * toggle the college as a goal and as a favourite; either change asks the college library to
 * reload when it is shown again.
 */
public class CollegeDetailActivity extends BaseActivity {

    @BindView(R.id.college_icon)
    ImageView mIcon;
    @BindView(R.id.college_name)
    TextView mName;
    @BindView(R.id.college_region)
    TextView mRegion;
    @BindView(R.id.college_slogan)
    TextView mSlogan;
    @BindView(R.id.college_tags)
    RecyclerView mTags;
    @BindView(R.id.college_majors)
    TextView mMajors;
    @BindView(R.id.goal)
    TextView mGoal;
    @BindView(R.id.favorite)
    TextView mFavorite;
    @BindView(R.id.video)
    View mVideo;
    @BindView(R.id.power_list)
    RecyclerView mPowerList;
    @BindView(R.id.major_diff)
    TextView mMajorDiff;
    @BindView(R.id.submit_rule)
    TextView mSubmitRule;
    @BindView(R.id.submit_comment)
    TextView mSubmitComment;
    @BindView(R.id.plan_list)
    RecyclerView mPlanList;
    @BindView(R.id.plan_empty)
    TextView mPlanEmpty;

    /**
     * Read once from the intent in onCreate; every request and the average screen receive it
     * unchanged.
     */
    String collegeId;
    /**
     * Null until the header request returns data; every reader checks for null first.
     */
    CollegeDetail detail;

    CollegeDetailSetTagAdapter tagAdapter;
    MoreDetailAdapter powerAdapter;
    /**
     * Unlike the tag and power adapters, this one is built anew on each plan reply, because its
     * constructor takes the list together with the college id and the plan's college name.
     */
    CollegeSubmitPlanAdapter planAdapter;

    /**
     * A blank collegeId makes onCreate toast and close the screen without sending any request.
     */
    public static void start(Context context, String collegeId) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("collegeId", collegeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        ButterKnife.bind(this);
        setTitle("院校详情");
        collegeId = getIntent().getStringExtra("collegeId");

        // The tag and power adapters start with empty lists so the RecyclerViews have an adapter
        // before any reply; the replies later replace the data.
        tagAdapter = new CollegeDetailSetTagAdapter(R.layout.item_college_detail_tag, new ArrayList<>());
        mTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTags.setAdapter(tagAdapter);

        powerAdapter = new MoreDetailAdapter(R.layout.item_more_detail, new ArrayList<MoreDetail.PowerBean>());
        mPowerList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, this list does not hand its scrolling to a nested-scrolling
        // parent; the plan list below is set up the same way.
        mPowerList.setNestedScrollingEnabled(false);
        mPowerList.setAdapter(powerAdapter);

        mPlanList.setLayoutManager(new LinearLayoutManager(this));
        mPlanList.setNestedScrollingEnabled(false);

        // The check follows the view setup, and the return keeps all three requests from going out
        // without an id.
        if (StrUtils.isBlank(collegeId)) {
            ToastUtil.showToast("没有该院校");
            finish();
            return;
        }
        loadDetail();
        loadMoreInfo();
        loadSubmitPlan();
    }

    private void loadDetail() {
        Api.service().collegeDetail(collegeId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CollegeDetail>(this) {
                    @Override
                    public void onSuccess(Response<CollegeDetail> response) {
                        // A reply without data leaves the header as laid out and detail null.
                        if (response.getData() != null) {
                            showDetail(response.getData());
                        }
                    }
                });
    }

    private void showDetail(CollegeDetail detail) {
        this.detail = detail;
        // Replaces the fixed title set in onCreate once the name is known.
        setTitle(detail.name);
        mName.setText(detail.name);
        mRegion.setText(detail.region);
        // slogan may arrive as any JSON value; only text is shown.
        String slogan = detail.slogan instanceof CharSequence ? detail.slogan.toString() : "";
        mSlogan.setText(slogan);
        // A non-text or empty slogan collapses the line with GONE, leaving no blank gap.
        mSlogan.setVisibility(TextUtils.isEmpty(slogan) ? View.GONE : View.VISIBLE);
        Glide.with(this)
                .load(detail.icon)
                .apply(RequestOptions.errorOf(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon).fitCenter())
                .into(mIcon);

        // label is one string of labels ("985 211 双一流"); each one becomes a tag.
        List<String> tags = new ArrayList<>();
        if (detail.label != null) {
            // Splits on runs of whitespace, ASCII or full-width commas and bars, e.g. ",
            // 985，211|双一流" gives an empty first piece, then 985, 211 and 双一流; split keeps that
            // leading empty piece, which the check below drops.
            for (String tag : detail.label.split("[\\s,，|]+")) {
                if (!tag.isEmpty()) {
                    tags.add(tag);
                }
            }
        }
        // Called even when label is null, so a null label yields an empty tag row.
        tagAdapter.setNewData(tags);

        if (detail.major != null && !detail.major.isEmpty()) {
            // Names are joined with the Chinese enumeration comma, e.g. [数学, 物理] becomes
            // 开设专业：数学、物理; a null or empty list shows the dash placeholder.
            mMajors.setText("开设专业：" + TextUtils.join("、", detail.major));
        } else {
            mMajors.setText("开设专业：- -");
        }
        // Hidden when the link is blank; the video tap still re-checks detail and the link itself.
        mVideo.setVisibility(StrUtils.isBlank(detail.video) ? View.GONE : View.VISIBLE);
        showGoal(detail.goal);
        showFavorite(detail.favorite);
    }

    private void showGoal(boolean goal) {
        mGoal.setText(goal ? "已设为目标" : "设为目标");
        // Selected mirrors the flag so state-based drawables or colors can follow it; showFavorite
        // does the same.
        mGoal.setSelected(goal);
    }

    private void showFavorite(boolean favorite) {
        mFavorite.setText(favorite ? "已收藏" : "收藏");
        mFavorite.setSelected(favorite);
    }

    private void loadMoreInfo() {
        Api.service().collegeMoreInfo(collegeId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new BaseObserver<MoreDetail>() {
                    @Override
                    public void onSuccess(Response<MoreDetail> response) {
                        MoreDetail more = response.getData();
                        // No data leaves the whole section as laid out; below, a null power list
                        // becomes empty and blank texts become the dash placeholder.
                        if (more == null) return;
                        powerAdapter.setNewData(more.power == null ? new ArrayList<>() : more.power);
                        mMajorDiff.setText(StrUtils.isBlank(more.majorDiff) ? "- -" : more.majorDiff);
                        mSubmitRule.setText(StrUtils.isBlank(more.submitRule) ? "- -" : more.submitRule);
                        mSubmitComment.setText(StrUtils.isBlank(more.submitComment) ? "- -" : more.submitComment);
                    }
                });
    }

    private void loadSubmitPlan() {
        Api.service().collegeSubmitPlan(collegeId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new BaseObserver<CollegeSubList>() {
                    @Override
                    public void onSuccess(Response<CollegeSubList> response) {
                        CollegeSubList plan = response.getData();
                        if (plan == null) return;
                        List<CollegeSubList.MajorBean> majors = plan.major == null ? new ArrayList<>() : plan.major;
                        // The first major of each batch carries the batch header.
                        String prevBatch = null;
                        for (CollegeSubList.MajorBean major : majors) {
                            // Only a change from the previous major starts a header: batches A, A,
                            // B, A mark the 1st, 3rd and 4th majors, so a batch that comes back
                            // later gets a second header; consecutive null batches each count as a
                            // header, since prevBatch stays null.
                            major.isHeader = prevBatch == null || !prevBatch.equals(major.batch);
                            prevBatch = major.batch;
                        }
                        // The header flags are already set on the list this adapter receives.
                        planAdapter = new CollegeSubmitPlanAdapter(R.layout.item_college_submit_plan, majors, collegeId, plan.collegeName);
                        mPlanList.setAdapter(planAdapter);
                        // The empty hint replaces the rows only when the plan has no majors,
                        // including when its list was null.
                        mPlanEmpty.setVisibility(majors.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * The average view has no field in this activity; it is bound for clicks only.
     */
    @OnClick({R.id.goal, R.id.favorite, R.id.average, R.id.video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goal:
                toggleGoal();
                break;
            case R.id.favorite:
                toggleFavorite();
                break;
            case R.id.average: {
                // No majorId: AverageActivity shows the college-wide admission figures.
                Intent intent = new Intent(this, AverageActivity.class);
                intent.putExtra("collegeId", collegeId);
                // e.g. a college named X大学 gives the title X大学 历年分数; before the header loads it is
                // just 历年分数.
                intent.putExtra("title", (detail != null ? detail.name + " " : "") + "历年分数");
                startActivity(intent);
                break;
            }
            case R.id.video:
                // A tap before the header loads, or with a blank link, does nothing.
                if (detail != null && StrUtils.isNotBlank(detail.video)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "宣传视频");
                    intent.putExtra("url", detail.video);
                    startActivity(intent);
                }
                break;
        }
    }

    private void toggleGoal() {
        Api.service().toggleGoal(collegeId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Response<Boolean> response) {
                        // A null or false payload both mean not set, so the label follows the
                        // server's answer rather than the previous state, even when detail is
                        // still null.
                        boolean goal = Boolean.TRUE.equals(response.getData());
                        if (detail != null) detail.goal = goal;
                        showGoal(goal);
                        ToastUtil.showToast(response.getMessage());
                        // The goal stars of the college library are stale now.
                        App.refreshCollegeList();
                    }
                });
    }

    private void toggleFavorite() {
        Api.service().toggleFavorite(collegeId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Response<Boolean> response) {
                        // Same flow as toggleGoal: the server's boolean decides the label, and the
                        // college library is told to reload.
                        boolean favorite = Boolean.TRUE.equals(response.getData());
                        if (detail != null) detail.favorite = favorite;
                        showFavorite(favorite);
                        ToastUtil.showToast(response.getMessage());
                        App.refreshCollegeList();
                    }
                });
    }
}
