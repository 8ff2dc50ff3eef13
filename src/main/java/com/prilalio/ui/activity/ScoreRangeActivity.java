/*
 * Lets the user choose a percentage range from 0 to 100 with a two-thumb seek bar or with pickers,
 * and marks the user's own score rate on the bar. The chosen range is kept in a static array, so
 * it outlives this screen until resetRange is called. Every change from the bar or the pickers
 * writes to that array and then refreshes the min and max labels. The toolbar button only returns
 * RESULT_OK, so callers read the range from the static array.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.PercentagePicker;
import com.prilalio.view.RangeSeekBar;
import com.prilalio.view.RangeSeekBarCell;

/**
 * 范围
 */
public class ScoreRangeActivity extends BaseActivity {
    @BindView(R.id.rangebar)
    RangeSeekBar rangeSeekBar;
    @BindView(R.id.rangebarcell)
    RangeSeekBarCell rangeSeekBarCell;
    @BindView(R.id.mayRateMark)
    View myRateMark;
    @BindView(R.id.myRate)
    TextView myRate;
    @BindView(R.id.min)
    TextView mMin;
    @BindView(R.id.max)
    TextView mMax;

    /**
     * Shared by all instances: index 0 is the lower bound and index 1 the upper, both percentages.
     */
    static final float[] range = {0, 100};
    double scoreRate = 0;

    private void initUI() {
        updateMaxAndMin();
        // Returns an empty RESULT_OK intent; the chosen range travels only through the static
        // array.
        tool_tv_r.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        setTextRightCanOnClick();
        tool_tv_r.setVisibility(View.VISIBLE);
        String rate = "成绩超过全省 <font color=\"#4A90E2\">" + String.format("%.2f", scoreRate) + "% 的同类考生";
        myRate.setText(Html.fromHtml(rate));
        rangeSeekBar.setRules(0, 100, 1, 10);
        // The bar starts from the stored range, so reopening the screen shows the last choice.
        rangeSeekBar.setValue(range[0], range[1]);
        rangeSeekBar.setMarkPoint((float) scoreRate);
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {
                // Seek-bar values are cut to whole numbers, so dragging to 12.7 stores 12.
                range[0] = (int) min;
                range[1] = (int) max;
                updateMaxAndMin();
            }

            @Override
            public void onDraw() {
                rangeSeekBarCell.setPointCellsLoc(rangeSeekBar.getPointCellsLoc());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myRateMark.getLayoutParams();
                // Places the "my rate" marker so that its point lines up with the bar's mark. For
                // example, a mark at x = 200 and a marker 50 pixels wide give a left margin of 200
                // - 10 + 1 = 191.
                params.leftMargin = (int) (rangeSeekBar.getMarkPointX() - myRateMark.getWidth() * 1f / 5) + 1;
                myRateMark.setLayoutParams(params);
            }
        });
    }

    public static void resetRange() {
        range[0] = 0;
        range[1] = 100;
    }

    private void updateMaxAndMin() {
        // Two decimals and a percent sign, so a bound of 12 shows as "12.00%".
        mMin.setText(String.format("%.2f%%", range[0]));
        mMax.setText(String.format("%.2f%%", range[1]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_range);
        ButterKnife.bind(this);
        setTitle("难度");
        // The intent's "percent" extra is the starting rate, and 0 is used when it is absent.
        scoreRate = getIntent().getDoubleExtra("percent", 0);
        // initUI runs once straight away with the intent value. It runs again in this callback,
        // after the rate is replaced by the user's own scoreRate when the user info has an id.
        App.getUserInfo(info -> {
            if (!TextUtils.isEmpty(info.info.id)) {
                scoreRate = info.info.scoreRate;
            }
            initUI();
        });
        initUI();
    }

    @OnClick({R.id.item_max, R.id.item_min, R.id.hot_line})
    public void onViewClicked(View view) {
        PercentagePicker picker = null;
        OnMoreItemPickListener listener = null;
        switch (view.getId()) {
            case R.id.item_max:
                picker = new PercentagePicker(this);
                picker.setCanLoop(false);
                picker.setLineVisible(false);
                // The first picker column gets the whole part and the second the hundredths. For
                // example, 45.5 gives 4550 % 100 = 50, so the picker opens at 45 and 50.
                picker.setSelectedIndex((int) range[1], (int) (range[1] * 100 % 100));
                listener = (options1, option2, option3) -> {
                    // The two picked columns are joined with a dot and parsed, so 45 and 50 give
                    // "45.50", which is 45.5.
                    float max = Float.parseFloat(options1 + "." + option2);
                    // The check is strict, so a maximum equal to the current minimum is rejected
                    // with a toast.
                    if(range[0] < max) {
                        range[1] = max;
                        rangeSeekBar.setValue(range[0], range[1]);
                        updateMaxAndMin();
                    } else {
                        ToastUtil.showToast("终点不能小于起点");
                    }
                };
                break;
            case R.id.item_min:
                picker = new PercentagePicker(this);
                picker.setCanLoop(false);
                picker.setLineVisible(false);
                picker.setSelectedIndex((int) range[0], (int) (range[0] * 100 % 100));
                listener = (options1, option2, option3) -> {
                    float min = Float.parseFloat(options1 + "." + option2);
                    if(min < range[1]) {
                        range[0] = min;
                        rangeSeekBar.setValue(range[0], range[1]);
                        updateMaxAndMin();
                    } else {
                        ToastUtil.showToast("起点不能大于终点");
                    }
                };
                break;
            case R.id.hot_line:
                // The positive button opens the dialer with the number shown in the message; the
                // dialer does not place the call by itself.
                new AlertDialog.Builder(this).setTitle("提示").setPositiveButton("立即咨询", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-000-0000");
                    intent.setData(data);
                    startActivity(intent);
                }).setMessage("拨打400-000-0000").show();
                break;
        }
        // Only the two range items set a picker; the hot-line branch leaves both null, so no
        // picker is shown.
        if(listener != null && picker != null) {
            picker.setOnMoreItemPickListener(listener);
            picker.show();
        }
    }
}
