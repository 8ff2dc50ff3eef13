/*
 * Drives a bottom dialog for choosing a percentage range from 0 to 100 measured against the user's
 * own score. The range lives in rangeStart and rangeEnd and can be edited two ways: by dragging
 * the two heads of a DoubleHeadedDragonBar, or in a panel with two WheelViews (whole number and
 * two-digit fraction) for whichever bound the radio group puts in typeRange. setMyScore splits the
 * score and rebuilds four label lists, so the start wheels end at the score and the end wheels
 * begin at it. showLqndBottomDialog must run first because it inflates every view the handlers
 * use, and tv_complete passes the result to the overridable setRangeCompleted.
 */
package com.prilalio;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bar.DoubleHeadedDragonBar;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.prilalio.utils.Arith;
import com.prilalio.utils.LogUtil;
import com.prilalio.views.PopAlertDialog;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance listens for every click in the dialog and also for changes in the radio group, so
 * onClick and onCheckedChanged share all of the state below.
 */
public class LuquBaseActivity extends UiActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final int TYPE_RANGE_START = 0;
    public static final int TYPE_RANGE_END = 1;

    /**
     * Lower bound of the range in percent. It starts at 0, is written by the bar callback, by
     * tv_sure and by onReset, and is read back to place the wheels.
     */
    public float rangeStart = 0;
    /**
     * Upper bound of the range in percent, with a default of 100 and the same writers as
     * rangeStart.
     */
    public float rangeEnd = 100;


    /**
     * Tells which bound the wheels edit: -1 for none, otherwise TYPE_RANGE_START or
     * TYPE_RANGE_END. onCheckedChanged returns early when the value is already set, so a new value
     * has to pass through -1 to force the adapters to be rebuilt.
     */
    public int typeRange = -1;
    private TextView tv_rank, tv_rank_p;
    private String rankpRes;
    private DoubleHeadedDragonBar bar3;
    private PopAlertDialog ccpAlertDialog;


    private TextView tvStart;
    private TextView tvEnd;

    private WheelView picker_number;
    private WheelView picker_point;
    private RadioGroup radioGroup;
    private String startRes;
    private String endRes;
    private String myScore;
    private LinearLayout layoutRange;
    private RadioButton radio_start;
    private RadioButton radio_end;

    @Override
    public int getLayoutView() {
        return 0;
    }

    @Override
    public void initView() {
        startRes = getResources().getString(R.string.area_start);
        endRes = getResources().getString(R.string.area_end);
        rankpRes = getResources().getString(R.string.score_rank);
        // Fills normalPointList with the full two-digit fraction labels from "00" to "99". Keeping
        // this zero-padded format is needed because every indexOf lookup later builds its key as
        // "0"+n when n is below 10.
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                normalPointList.add("0" + i);
            } else
                normalPointList.add("" + i);
        }
        // The only fraction allowed when the whole number is 100, so the upper limit is 100.00.
        zeroPointList.add("00");
    }


    public void setMyScore(String myScore) {
        LogUtil.d("LuquBaseActivity myScore = " + myScore);
        int[] array = new int[2];
        // An empty score is treated as 0.00, which gives one-entry start lists "00" and end lists
        // that start at 00.
        if (StringUtil.isEmpty(myScore)) {
            this.myScore = "0.00";
            array[0] = 0;
            array[1] = 0;
        } else {
            this.myScore = myScore;
            // The score is split at the dot, and a one-digit fraction is padded to the right, so
            // "85.5" becomes {85, 50}. A part that is not an integer makes Integer.parseInt throw.
            String[] split = myScore.split("\\.");
            array[0] = Integer.parseInt(split[0]);
            if (split.length > 1)
                array[1] = Integer.parseInt(split[1].length() == 1 ? split[1] + "0" : split[1]);
            else array[1] = 0;
        }
        // All four lists are cleared first, because this method runs on every showLqndBottomDialog
        // and onReset and must not append to older content.
        startNumberList.clear();
        startPointList.clear();
        endNumberList.clear();
        endPointList.clear();
        // The start whole numbers go from "00" up to the score's whole number, inclusive. For 85.5
        // that is "00".."85", and the fractions are "00".."50", which later constrain the last
        // row.
        if (array[0] > 0) {
            for (int i = 0; i <= array[0]; i++) {
                if (i < 10) {
                    startNumberList.add("0" + i);
                } else
                    startNumberList.add(i + "");
            }
        } else startNumberList.add("00");

        if (array[1] > 0) {
            for (int i = 0; i <= array[1]; i++) {
                if (i < 10) {
                    startPointList.add("0" + i);
                } else
                    startPointList.add(i + "");
            }
        } else startPointList.add("00");

        // The end whole numbers go from the score's whole number up to "100". For 85.5 that is
        // "85".."100", and the end fractions "50".."99" apply only to row 0.
        if (array[0] <= 100) {
            for (int i = array[0]; i <= 100; i++) {
                if (i < 10) {
                    endNumberList.add("0" + i);
                } else
                    endNumberList.add(i + "");
            }
        } else endNumberList.add("100");

        // A fraction above 99 leaves only "00".
        if (array[1] <= 99) {
            for (int i = array[1]; i <= 99; i++) {
                if (i < 10) {
                    endPointList.add("0" + i);
                } else
                    endPointList.add(i + "");
            }
        } else endPointList.add("00");


    }


    public void showLqndBottomDialog() {
        showLqndBottomDialog(rangeStart, rangeEnd);
    }

    /**
     * The views are inflated and wired only on the first call, while ccpAlertDialog is null.
     * setMyScore still runs on every call, so the wheel lists follow the current rate even when
     * the dialog is reused.
     */
    public void showLqndBottomDialog(float rangeStart, float rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        setMyScore(BaseApplication.getInstance().getUserInfo().getCee_rate()+"");
        if (ccpAlertDialog == null) {
            ccpAlertDialog = new PopAlertDialog(this);
            LayoutInflater from = LayoutInflater.from(this);
            View view = from.inflate(R.layout.lycd_bottom_dialog, null);
            ccpAlertDialog.create(view, R.style.bg_transparent_dialog);

            tv_rank_p = (TextView) view.findViewById(R.id.tv_rank_p);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            bar3 = (DoubleHeadedDragonBar) view.findViewById(R.id.bar1);
            tvStart = (TextView) view.findViewById(R.id.tv_start);
            tvEnd = (TextView) view.findViewById(R.id.tv_end);
            layoutRange = (LinearLayout) view.findViewById(R.id.layout_range);


            picker_number = (WheelView) view.findViewById(R.id.picker_number);
            picker_point = (WheelView) view.findViewById(R.id.picker_point);
            radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
            radio_start = (RadioButton) view.findViewById(R.id.radio_start);
            radio_end = (RadioButton) view.findViewById(R.id.radio_end);
            view.findViewById(R.id.tv_reset).setOnClickListener(this);
            view.findViewById(R.id.tv_complete).setOnClickListener(this);

            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_sure).setOnClickListener(this);
            radioGroup.setOnCheckedChangeListener(this);
            tvStart.setOnClickListener(this);
            tvEnd.setOnClickListener(this);
            // Html.fromHtml is used because the format strings may contain markup. The rate and
            // the bounds are inserted with a trailing percent sign.
            tv_rank_p.setText(Html.fromHtml(String.format(rankpRes, BaseApplication.getInstance().getUserInfo().getCee_rate() + "%")));
            tv_rank.setText("第" + BaseApplication.getInstance().getUserInfo().getCee_rank() + "名");

            tvStart.setText(Html.fromHtml(String.format(startRes, rangeStart + "%")));
            tvEnd.setText(Html.fromHtml(String.format(endRes, rangeEnd + "%")));
            setBarChange(from);
            setPickChange();
        }
        ccpAlertDialog.show();
    }


    private void setBarChange(LayoutInflater from) {
        bar3.setUnit("0", "100");
        bar3.setLocationValue((float) BaseApplication.getInstance().getUserInfo().getCee_rate());


        // Each toast setter on the bar receives its own inflated TextView instance, instead of all
        // three sharing one view.
        TextView toastview = (TextView) from.inflate(R.layout.toast_view, null);
        bar3.setToastView(toastview);
        TextView toastview1 = (TextView) from.inflate(R.layout.toast_view, null);
        bar3.setToastView1(toastview1);
        TextView toastview2 = (TextView) from.inflate(R.layout.toast_view, null);
        bar3.setToastView2(toastview2);


        // The heads start at the current range, and setLocationValue has already marked the user's
        // rate on the bar.
        bar3.setMinValue(rangeStart);
        bar3.setMaxValue(rangeEnd);

        bar3.setCallBack(new DoubleHeadedDragonBar.DhdBarCallBack() {


            @Override
            public void onEndTouch(float minValue, float maxValue) {
                super.onEndTouch(minValue, maxValue);
                // The dragged values become the range directly, so a later tv_sure or onReset
                // works from them.
                rangeStart = minValue;
                rangeEnd = maxValue;

                tvStart.setText(Html.fromHtml(String.format(startRes, minValue + "%")));
                tvEnd.setText(Html.fromHtml(String.format(endRes, maxValue + "%")));
                // keep the wheel pickers in sync with the dragged bar
                if (layoutRange.getVisibility() == View.VISIBLE) {
                    int itemOne = 0, itemTwo = 0;
                    int integerStart = 0;
                    int pointStart = 0;
                    // The wheels follow the selected bound, and any other value, including -1,
                    // uses rangeEnd. For rangeStart 12.34 this looks up "12" and "34", and a label
                    // missing from the current adapter falls back to row 0.
                    if (typeRange == TYPE_RANGE_START) {
                        integerStart = (int) rangeStart;
                        pointStart = getPoint(rangeStart);
                    } else {
                        integerStart = (int) rangeEnd;
                        pointStart = getPoint(rangeEnd);
                    }
                    if (integerStart < 10)
                        itemOne = picker_number.getAdapter().indexOf("0" + integerStart);
                    else
                        itemOne = picker_number.getAdapter().indexOf("" + integerStart);
                    if (itemOne < 0)
                        itemOne = 0;
                    if (pointStart < 10)
                        itemTwo = picker_point.getAdapter().indexOf("0" + pointStart);
                    else itemTwo = picker_point.getAdapter().indexOf("" + pointStart);
                    if (itemTwo < 0)
                        itemTwo = 0;
                    picker_number.setCurrentItem(itemOne);
                    picker_point.setCurrentItem(itemTwo);
                }

            }

            @Override
            public String getMinString(float value) {
                return super.getMinString(value);
            }

            @Override
            public String getMaxString(float value) {
                return super.getMaxString(value);
            }
        });

    }

    /**
     * 选择范围完成后回调，默认仅记录日志
     */
    public void setRangeCompleted() {
        LogUtil.i("LuquBaseActivity", "【rangeStart】= " + rangeStart + "" + "  [rangeEnd] =" + rangeEnd);
    }

    /**
     * Restores 0..100 on both the bar and the labels, then rebuilds the lists from the stored
     * score.
     */
    private void onReset() {
        bar3.reset();
        rangeStart = 0;
        rangeEnd = 100;
        tvStart.setText(Html.fromHtml(String.format(startRes, rangeStart + "%")));
        tvEnd.setText(Html.fromHtml(String.format(endRes, rangeEnd + "%")));
        setMyScore(myScore);
        // The positions are reset here, then the selected bound's adapters are rebuilt below.
        picker_number.setCurrentItem(0);
        picker_point.setCurrentItem(0);
        // The selection is saved, and typeRange is cleared so that the early-return guard in
        // onCheckedChanged does not block reloading the adapters for that same bound.
        int selected = typeRange;
        typeRange = -1;
        if (selected == TYPE_RANGE_START)
            onCheckedChanged(radioGroup, R.id.radio_start);
        else if (selected == TYPE_RANGE_END)
            onCheckedChanged(radioGroup, R.id.radio_end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure: {
                layoutRange.setVisibility(View.GONE);
                // Joins the two wheel labels into "NN.PP" and parses them, so "85" and "50" give
                // 85.5. Any typeRange other than TYPE_RANGE_START, -1 included, writes the upper
                // bound.
                String url = (String) picker_number.getAdapter().getItem(picker_number.getCurrentItem()) + "." + (String) picker_point.getAdapter().getItem(picker_point.getCurrentItem());
                float anInt = Float.parseFloat(url);
                if (typeRange == TYPE_RANGE_START) {
                    rangeStart = anInt;
                    bar3.setMinValue(anInt);
                } else {
                    rangeEnd = anInt;
                    bar3.setMaxValue(anInt);
                }
                tvStart.setText(Html.fromHtml(String.format(startRes, rangeStart + "%")));
                tvEnd.setText(Html.fromHtml(String.format(endRes, rangeEnd + "%")));
            }
            break;
            case R.id.tv_cancel:
                layoutRange.setVisibility(View.GONE);
                break;
            // Checking the radio button opens the panel on that bound, and onCheckedChanged runs
            // through the group listener when the checked state changes.
            case R.id.tv_start:
                layoutRange.setVisibility(View.VISIBLE);
                radio_start.setChecked(true);
                break;
            case R.id.tv_end:
                layoutRange.setVisibility(View.VISIBLE);
                radio_end.setChecked(true);
                break;
            case R.id.tv_complete:
                // The dialog is dismissed before the hook runs, so a subclass overriding
                // setRangeCompleted sees the final rangeStart and rangeEnd.
                ccpAlertDialog.dismiss();
                setRangeCompleted();
                break;
            case R.id.tv_reset:
                onReset();
                break;
        }
    }

    /**
     * These four lists are rebuilt by setMyScore and shared by reference with the wheel adapters
     * that onCheckedChanged and the wheel listener create.
     */
    private List<String> startNumberList = new ArrayList<>();//起始分数   整数部分用于比较 小数 部分用于更改小数位置
    private List<String> startPointList = new ArrayList<>();//起始分数 小数部分
    private List<String> endNumberList = new ArrayList<>();//结束分数  结束位置   整数部分
    private List<String> endPointList = new ArrayList<>();//结束分数  结束位置   小数部分
    /**
     * Holds only "00" and is used whenever the whole number selected is 100.
     */
    private List<String> zeroPointList = new ArrayList<>();
    private List<String> normalPointList = new ArrayList<>();

    /**
     * Both wheels stop at their ends instead of wrapping. The listener swaps the fraction adapter
     * each time a whole-number row is chosen, so the allowed fractions depend on that row.
     */
    private void setPickChange() {
        picker_number.setCyclic(false);
        picker_point.setCyclic(false);
        picker_number.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // On the start bound only the last row, which is the score's whole number, limits
                // the fractions. With a score of 85.5, row "85" offers "00".."50" and every other
                // row offers "00".."99".
                if (typeRange == TYPE_RANGE_START) {
                    if (index == startNumberList.size() - 1) {
                        picker_point.setAdapter(new ArrayWheelAdapter<String>(startPointList));
                    } else
                        picker_point.setAdapter(new ArrayWheelAdapter<String>(normalPointList));
                } else {
                    // The check for "100" comes before the row-0 test, so when the score's whole
                    // number is 100 the list is just "100" and its fraction stays at 00. Row 0
                    // holds the score's whole number, so its fractions start at the score's
                    // fraction.
                    if ("100".equals(endNumberList.get(index))) {//最后一个
                        picker_point.setAdapter(new ArrayWheelAdapter<String>(zeroPointList));
                    } else if (index == 0) {
                        picker_point.setAdapter(new ArrayWheelAdapter<String>(endPointList));
                    } else
                        picker_point.setAdapter(new ArrayWheelAdapter<String>(normalPointList));
                }
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.radio_start) {
            if (typeRange == TYPE_RANGE_START) return;
            typeRange = TYPE_RANGE_START;

            // Loads the start lists, then selects the rows for the current rangeStart, using the
            // same last-row rule as the wheel listener to choose the fraction adapter.
            ArrayWheelAdapter<String> picker_numberAdapter = new ArrayWheelAdapter<String>(startNumberList);
            picker_number.setAdapter(picker_numberAdapter);

            // For rangeStart 0 and a score of 85.5, "00" is at index 0, which is not the last row,
            // so the full fraction list is used and "00" is selected.
            int current = (int) rangeStart;
            ArrayWheelAdapter<String> point_numberAdapter = null;
            int index = 0;
            if (current < 10)
                index = picker_numberAdapter.indexOf("0" + current);
            else
                index = picker_numberAdapter.indexOf("" + current);
            if (index < 0) index = 0;
            picker_number.setCurrentItem(index);
            if (index == startNumberList.size() - 1) {
                point_numberAdapter = new ArrayWheelAdapter<String>(startPointList);
                picker_point.setAdapter(point_numberAdapter);

            } else {
                point_numberAdapter = new ArrayWheelAdapter<String>(normalPointList);
                picker_point.setAdapter(point_numberAdapter);
            }
            int point = getPoint(rangeStart);
            if (point < 10)
                index = point_numberAdapter.indexOf("0" + point);
            else
                index = point_numberAdapter.indexOf(point + "");
            if (index < 0) index = 0;
            picker_point.setCurrentItem(index);

        } else {
            if (typeRange == TYPE_RANGE_END) return;
            typeRange = TYPE_RANGE_END;

            // Loads the end lists and selects rows for rangeEnd. A value below the score's whole
            // number is not in endNumberList, so index falls back to 0, which is the score itself.
            ArrayWheelAdapter<String> picker_numberAdapter = new ArrayWheelAdapter<String>(endNumberList);
            picker_number.setAdapter(picker_numberAdapter);

            int current = (int) rangeEnd;
            int index = 0;
            ArrayWheelAdapter<String> point_numberAdapter = null;
            if (current < 10)
                index = picker_numberAdapter.indexOf("0" + current);
            else
                index = picker_numberAdapter.indexOf("" + current);
            if (index < 0) index = 0;
            picker_number.setCurrentItem(index);
            // For rangeEnd 100, "100" is found at the last row, so only the "00" fraction can be
            // selected.
            if ("100".equals(endNumberList.get(index))) {
                point_numberAdapter = new ArrayWheelAdapter<String>(zeroPointList);
                picker_point.setAdapter(point_numberAdapter);
            } else if (index == 0) {
                point_numberAdapter = new ArrayWheelAdapter<String>(endPointList);
                picker_point.setAdapter(point_numberAdapter);
            } else {
                point_numberAdapter = new ArrayWheelAdapter<String>(normalPointList);
                picker_point.setAdapter(point_numberAdapter);
            }
            int point = getPoint(rangeEnd);
            if (point < 10)
                index = point_numberAdapter.indexOf("0" + point);
            else
                index = point_numberAdapter.indexOf(point + "");
            if (index < 0) index = 0;
            picker_point.setCurrentItem(index);
        }
    }

    // two-digit fractional part of the value, e.g. 12.34 -> 34
    private int getPoint(float value) {
        // The product is rounded before the cast, so float error does not drop a unit.
        return (int) Math.round(Arith.sub(value, (int) value, 2) * 100);
    }

}
