/*
 * Shows one expert consultation booking and moves it through five states, 0 to 4, held in
 * consult.state. Each state indexes the states and tips arrays and decides which rows updateUI
 * shows. On every resume, loadData posts a new Consult for the expert passed in the intent, and
 * saveConsult replaces the consult field with the server's reply. The edit dialogs and the date
 * picker change that field in place. The next button either submits the form, fetches the matched
 * expert, opens the payment page, moves locally to the review state, or posts the review. Every
 * server reply and every local edit ends in updateUI.
 */
package com.prilalio.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Consult;
import com.prilalio.model.Evaluate;
import com.prilalio.model.Expert;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AppointmentActivity extends BaseActivity {

    /**
     * Filled from states[consult.state] and tips[consult.state] in updateUI.
     */
    @BindView(R.id.state) TextView mState;
    @BindView(R.id.tip)   TextView mTip;

    /**
     * Step indicators: updateUI clears all four and then selects one, with states 2 and 3 both
     * selecting step 3.
     */
    @BindView(R.id.step_1) TextView mStep1;
    @BindView(R.id.step_2) TextView mStep2;
    @BindView(R.id.step_3) TextView mStep3;
    @BindView(R.id.step_4) TextView mStep4;

    @BindView(R.id.name)      TextView mName;
    @BindView(R.id.date)      TextView mDate;
    @BindView(R.id.phone)     TextView mPhone;
    @BindView(R.id.address)   TextView mAddress;
    /**
     * mDetail is visible in states 0 to 3 and mEvaluate only in state 4; updateUI toggles the two
     * together.
     */
    @BindView(R.id.detail)    LinearLayout mDetail;
    @BindView(R.id.rating)    MaterialRatingBar mRating;
    /**
     * Six review tags whose selected flag is flipped by onEvaluateViewClicked and copied into the
     * Evaluate object when the review is submitted.
     */
    @BindView(R.id.attitude)  TextView mAttitude;
    @BindView(R.id.basic_skill) TextView mBasicSkill;
    @BindView(R.id.expensive)   TextView mExpensive;
    @BindView(R.id.express)   TextView mExpress;
    @BindView(R.id.trustworthy) TextView mTrustworthy;
    @BindView(R.id.unworthy)  TextView mUnworthy;
    @BindView(R.id.evaluate)  LinearLayout mEvaluate;
    @BindView(R.id.next)      Button mNext;

    /**
     * Null until the first server reply arrives, and every handler that touches it returns early
     * while it is null. It is only ever assigned from server replies, since loadData and
     * saveConsult work with their own local or parameter object.
     */
    Consult consult;
    Expert expert;
    /**
     * Formats intentDate, which is epoch milliseconds; the pattern includes hour and minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
    /**
     * Both arrays are indexed by consult.state, so a state outside 0 to 4 makes updateUI throw
     * ArrayIndexOutOfBoundsException. Entries 2 and 3 hold the same text in each array, so paid
     * and unpaid look alike in the header.
     */
    String[] tips = new String[]{"正在为您匹配专业的咨询老师", "已经为您匹配到专业的咨询老师", "咨询老师会按时为您服务", "咨询老师会按时为您服务", "感谢选择示例升学，祝前程似锦"};
    String[] states = new String[]{"开始预约", "匹配专家", "结算费用",  "结算费用", "服务评价"};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);

        // loadData dereferences expert.id on every resume, so the launching intent must carry a
        // non-null "expert" extra.
        expert = (Expert) getIntent().getSerializableExtra("expert");

        setTitle("预约详情");
        // Uses the base activity's right-hand toolbar text as a customer-service button.
        setTextRightCanOnClick();
        tool_tv_r.setText("客服");
        tool_tv_r.setOnClickListener(v-> customerService());
    }

    /**
     * Runs on every resume, including the return from the payment web page, so the state after
     * paying comes from the server's reply.
     */
    @Override protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void customerService() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setPositiveButton("立即咨询", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "400-555-0100"));
                    startActivity(intent);
                })
                .setMessage("拨打400-555-0100")
                .show();

    }

    /**
     * Returns defaultText when in is null or empty, otherwise in unchanged.
     */
    private String getText(String in, String defaultText) {
        if (!TextUtils.isEmpty(in)) return in;
        else return defaultText;
    }

    /**
     * Sends a Consult that carries only expertId; the server's reply becomes the activity's
     * consult field through saveConsult.
     */
    private void loadData() {
        Consult consult = new Consult();
        consult.expertId = expert.id;
        saveConsult(consult);
    }

    /**
     * Handles the form rows, the next button and the hot line. The trailing updateUI redraws local
     * changes at once, and asynchronous replies redraw again when they arrive.
     */
    @OnClick({R.id.name, R.id.phone, R.id.date, R.id.address, R.id.next, R.id.hot_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:// 修改名字
                openEditor(0, "编辑姓名");
                break;
            case R.id.phone:// 修改手机号
                openEditor(1, "编辑手机号");
                break;
            case R.id.date:// 选择日期
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
                    if (consult == null) return;
                    // A fresh instance keeps the current hour and minute, and only year, month and
                    // day are replaced, so the stored time carries the time of picking, which
                    // dateFormat shows. The picker's month and Calendar.MONTH are both zero-based,
                    // so month is passed through unchanged.
                    Calendar userCalendar = Calendar.getInstance();
                    userCalendar.set(Calendar.YEAR, year);
                    userCalendar.set(Calendar.MONTH, month);
                    userCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    consult.intentDate = userCalendar.getTime().getTime();
                    updateUI();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.address:// 编辑地址
                openEditor(2, "编辑地址");
                break;
            case R.id.next:// 下一步
                if (consult == null) return;
                // Fields are checked in a fixed order and only the first gap is reported; for
                // example, a chosen date with an empty name shows the name message even if phone
                // and address are also empty.
                if (consult.state == 0) { // 开始预约，校验并提交表单
                    String tipMessage = null;
                    if (consult.intentDate == null)             tipMessage = "预约时间不能为空";
                    else if (TextUtils.isEmpty(consult.name))    tipMessage = "考生姓名不能为空";
                    else if (TextUtils.isEmpty(consult.phone))   tipMessage = "考生电话不能为空";
                    else if (TextUtils.isEmpty(consult.address)) tipMessage = "预约地址不能为空";
                    if (tipMessage != null) {
                        ToastUtil.showToast(tipMessage);
                        return;
                    }
                    // Resubmits the filled form; the reply is expected to carry the next state,
                    // which updateUI then shows.
                    saveConsult(consult);
                } else if (consult.state == 1) { // 进入匹配的专家
                    // Looks up the matched expert order by consult id and replaces consult with
                    // the reply.
                    Api.service().expertConsultOrder(consult.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressObserver<Consult>(this) {
                                @Override public void onSuccess(Response<Consult> response) {
                                    consult = response.getData();
                                    updateUI();
                                }
                            });
                } else if (consult.state == 2) { // 支付咨询费用
                    // Opens the payment page with the session token and consult id in the query
                    // string; the state after paying is picked up by onResume.
                    WebViewActivity.start(this, "https://static.app.example/pay/orderExpert.html?token="+ DataManager.getToken()+"&id="+consult.id);
                } else if (consult.state == 3) { // 已经结算，变成未评价状态
                    // Changed locally only; nothing is sent until the review is submitted in state
                    // 4.
                    consult.state = 4;
                    updateUI();
                } else if (consult.state == 4) { // 提交评价
                    Evaluate evaluate = new Evaluate();
                        evaluate.consultId = consult.id;
                        evaluate.expertId = consult.expertId;
                        // Reads the rating bar's progress value as the star count.
                        evaluate.star = mRating.getProgress();
                        evaluate.attitude = mAttitude.isSelected();
                        evaluate.basicSkill = mBasicSkill.isSelected();
                        evaluate.expensive = mExpensive.isSelected();
                        evaluate.express = mExpress.isSelected();
                        evaluate.trustworthy = mTrustworthy.isSelected();
                        evaluate.unworthy = mUnworthy.isSelected();
                    Api.service().expertConsultEvaluate(evaluate)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressObserver<Consult>(this) {
                                @Override public void onSuccess(Response<Consult> response) {
                                    consult = response.getData();
                                    updateUI();
                                    ToastUtil.showToast("评价成功");
                                }
                            });
                }
                break;
            case R.id.hot_line:
                customerService();
                break;
        }
        // Runs even while a request is still pending, redrawing from the current consult.
        updateUI();
    }

    @OnClick({R.id.attitude, R.id.basic_skill, R.id.expensive, R.id.express, R.id.trustworthy, R.id.unworthy})
    public void onEvaluateViewClicked(View view) {
        // Each tap flips the tag's selected flag, so a second tap clears it.
        view.setSelected(!view.isSelected());
    }

    /**
     * type 0 edits the name, 1 the phone and 2 the address; any other value changes nothing. An
     * empty entry is stored as an empty string, which the state-0 check then rejects.
     */
    private void openEditor(int type, String title) {
        EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(editText).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("确定", (dialog, which) -> {
            if (consult == null) return;
            switch (type){
                case 0: consult.name    = editText.getText().toString(); break;
                case 1: consult.phone   = editText.getText().toString(); break;
                case 2: consult.address = editText.getText().toString(); break;
            }
            updateUI();
            dialog.dismiss();
        }).show();
    }

    /**
     * The parameter is what gets sent. The qualified this is needed because the parameter shadows
     * the field that receives the reply.
     */
    private void saveConsult(Consult consult) {
        Api.service().expertConsultSave(consult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Consult>(this) {
                    @Override public void onSuccess(Response<Consult> response) {
                        AppointmentActivity.this.consult = response.getData();
                        updateUI();
                    }
                });
    }

    /**
     * Returns early while consult is null, then resets steps, clickability and drawables before
     * applying the current state.
     */
    private void updateUI() {
        if (consult == null) return;
        mStep1.setSelected(false);
        mStep2.setSelected(false);
        mStep3.setSelected(false);
        mStep4.setSelected(false);
        if (consult.state == 4) {
            mNext.setText("完成");
            mDetail.setVisibility(View.GONE);
            mEvaluate.setVisibility(View.VISIBLE);
        } else {
            mNext.setText("下一步");
            mDetail.setVisibility(View.VISIBLE);
            mEvaluate.setVisibility(View.GONE);
        }

        // Only state 0 makes the rows clickable and adds arrow icons, so details can be edited
        // only before the form is submitted.
        mName.setClickable(false);
        mDate.setClickable(false);
        mPhone.setClickable(false);
        mAddress.setClickable(false);
        mName.    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mDate.    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mPhone.   setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mState.setText(states[consult.state]);
        mTip.setText(tips[consult.state]);
        mAddress.setText(String.format("预约地址：%s", consult.address));
        // The date row is updated only when a date is set; otherwise it keeps its previous text.
        if (consult.intentDate != null) {
            // The HTML font tag colours only the date part of the row.
            String date = String.format("意向时间：<font color=\"#4A90E2\">%s</font>", dateFormat.format(new Date(consult.intentDate)));
            mDate.setText(Html.fromHtml(date));
        }
        switch (consult.state) {
            case 0: // 开始预约 显示表单
                mStep1.setSelected(true);
                mName.setText(String.format("考生姓名：%s", consult.name));
                mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0);
                mPhone.setText(String.format("联系电话：%s （请保持手机畅通）", consult.phone));
                mPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0);
                mDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_right, 0);
                mName.setClickable(true);
                mDate.setClickable(true);
                mPhone.setClickable(true);
                mAddress.setClickable(true);
                break;
            case 1: // 正在匹配老师 显示专家姓名
                mStep2.setSelected(true);
                // In states 1 to 4 the name row shows the expert, with an empty string when
                // expertName is null or empty.
                mName.setText(String.format("专家姓名：%s", getText(consult.expertName, "")));
                // The expert's phone is withheld until state 3.
                mPhone.setText("专家电话：完成结算后显示");
                break;
            case 2: // 费用结算
                mStep3.setSelected(true);
                mName.setText(String.format("专家姓名：%s", getText(consult.expertName, "")));
                mPhone.setText("专家电话：完成结算后显示");
                break;
            case 3: // 费用结算完成
                mStep3.setSelected(true);
                mName.setText(String.format("专家姓名：%s", getText(consult.expertName, "")));
                mPhone.setText(String.format("专家电话：%s", getText(consult.expertPhone, "")));
                break;
            case 4: // 服务评价
                mStep4.setSelected(true);
                mName.setText(String.format("专家姓名：%s", getText(consult.expertName, "")));
                mPhone.setText(String.format("专家电话：%s", getText(consult.expertPhone, "")));
                break;
        }
    }
}
