/*
 * Shows one expert's profile, taken from the launching Intent, and offers four actions on it.
 * onCreate inflates the layout, binds the annotated views, reads the Serializable "expert" extra
 * and then calls initView, which copies the expert's fields into those views. The expert field is
 * the state that initView and the click handler share. onViewClicked handles taps on four buttons:
 * it opens a booking screen with the whole expert, opens a case list with its id, posts a favorite
 * request on an IO thread and toasts the server message on the main thread, or starts a chat
 * session with the expert's IM account.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.GlideApp;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.im.ExpertSessionCustomization;
import com.prilalio.model.Expert;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ExpertDetailActivity extends BaseActivity {

    @BindView(R.id.avater)
    RoundedImageView mAvater;
    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.gold)
    TextView mGold;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.scope)
    TextView mScope;
    @BindView(R.id.rate)
    TextView mRate;
    @BindView(R.id.rating)
    MaterialRatingBar mRating;
    @BindView(R.id.tag1)
    TextView mTag1;
    @BindView(R.id.tag2)
    TextView mTag2;
    @BindView(R.id.tag3)
    TextView mTag3;
    @BindView(R.id.view)
    TextView mView;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.scope_blue)
    TextView mScopeBlue;
    @BindView(R.id.introduce)
    TextView mIntroduce;

    @BindView(R.id.attitude)
    TextView mAttitude;
    @BindView(R.id.attitude_amount)
    TextView mAttitudeAmount;
    @BindView(R.id.basic_skill)
    TextView mBasicSkill;
    @BindView(R.id.basic_skill_amount)
    TextView mBasicSkillAmount;
    @BindView(R.id.expensive)
    TextView mExpensive;
    @BindView(R.id.expensive_amount)
    TextView mExpensiveAmount;
    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.express_amount)
    TextView mExpressAmount;
    @BindView(R.id.trustworthy)
    TextView mTrustworthy;
    @BindView(R.id.trustworthy_amount)
    TextView mTrustworthyAmount;
    @BindView(R.id.unworthy)
    TextView mUnworthy;
    @BindView(R.id.unworthy_amount)
    TextView mUnworthyAmount;
    @BindView(R.id.star)
    TextView mStar;
    @BindView(R.id.total_evaluate)
    TextView mTotalEvaluate;

    /**
     * Set once in onCreate from the Intent extra; it is null when the extra is absent, and
     * initView then copies nothing into the views.
     */
    Expert expert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);
        // Binding has to follow setContentView so the ids exist in the inflated hierarchy, and
        // precede initView, which reads the bound fields.
        ButterKnife.bind(this);

        expert = (Expert) getIntent().getSerializableExtra("expert");

        initView();
    }

    private void initView() {
        // Both labels are put in the selected state before the null check, so this happens even
        // when no expert was passed.
        mExpensive.setSelected(true);
        mUnworthy.setSelected(true);

        if (expert != null) {
            setTitle(expert.name);
            GlideApp.with(this).load(expert.avatar).error(R.mipmap.mine_icon).into(mAvater);
            mName.setText(expert.name);
            mExperience.setText(expert.experience);
            mGold.setVisibility(expert.gold ? View.VISIBLE : View.INVISIBLE);
            // The price is divided by 100 and printed with two decimals, so a price of 12345 shows
            // as "¥123.45起".
            mPrice.setText(String.format("¥%.02f起", expert.price / 100.0));
            mScope.setText(expert.scope);
            // The rate is printed as a number followed by a percent sign, so 95 shows as "95%".
            mRate.setText(expert.applauseRate + "%");
            // Math.round rounds half up, so a star value of 4.5 fills 5 and 4.4 fills 4; mStar
            // below shows the unrounded value.
            mRating.setProgress((int) Math.round(expert.star));
            // All three tag views are hidden first so that only tags actually present become
            // visible; INVISIBLE keeps their layout space.
            mTag1.setVisibility(View.INVISIBLE);
            mTag2.setVisibility(View.INVISIBLE);
            mTag3.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(expert.tag)) {
                // The split is on single spaces, and each empty piece still uses an index. For
                // example, " a" gives ["", "a"], which puts a in tag2, and "a  b" gives ["a", "",
                // "b"], which fills tag1 and tag3 and leaves tag2 hidden. Any piece after the
                // third is ignored.
                String[] tags = expert.tag.split(" ");
                for (int i = 0; i < tags.length; i++) {
                    String tag = tags[i];
                    if (!TextUtils.isEmpty(tag)) {
                        if (i == 0) {
                            mTag1.setText(tag);
                            mTag1.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            mTag2.setText(tag);
                            mTag2.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            mTag3.setText(tag);
                            mTag3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            mScopeBlue.setText(expert.scope);
            mIntroduce.setText(expert.introduce);

            mAttitudeAmount.setText(String.valueOf(expert.attitude));
            mExpressAmount.setText(String.valueOf(expert.express));
            mBasicSkillAmount.setText(String.valueOf(expert.basicSkill));
            mTrustworthyAmount.setText(String.valueOf(expert.trustworthy));
            mExpensiveAmount.setText(String.valueOf(expert.expensive));
            mUnworthyAmount.setText(String.valueOf(expert.unworthy));
            mStar.setText(String.valueOf(expert.star));
            // With %d, totalEvaluate and view must be integral types, or String.format throws at
            // runtime.
            mTotalEvaluate.setText(String.format("人气：%d人想约", expert.totalEvaluate));
            mView.setText(String.format("%d个评分", expert.view));
        }
    }

    @OnClick({R.id.grab_seat, R.id.previous_cases, R.id.add_favorites, R.id.consult})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.grab_seat:
                // The whole expert goes out under the same "expert" key this screen reads, while
                // the case list gets only the id.
                intent = new Intent(this, AppointmentActivity.class);
                intent.putExtra("expert", expert);
                startActivity(intent);
                break;
            case R.id.previous_cases:
                intent = new Intent(this, ExpertCaseActivity.class);
                intent.putExtra("expertId", expert.id);
                startActivity(intent);
                break;
            case R.id.add_favorites:
                // The request runs on an IO thread, and the result comes back on the main thread
                // so the toast can touch the UI. Only the success path is handled here.
                Api.service().expertCollect(expert.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressObserver(this) {
                            @Override
                            public void onSuccess(Response response) {
                                ToastUtil.showToast(response.getMessage());
                            }
                        });
                break;
            case R.id.consult:
                // The chat peer is the expert's imAccid, and the session customization is built
                // from the same expert.
                P2PMessageActivity.start(this, expert.imAccid, new ExpertSessionCustomization(expert), null);
                break;
        }
    }
}
