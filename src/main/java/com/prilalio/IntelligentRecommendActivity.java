/*
 * Lets the user weight five factors for a recommendation: college, major, city, future salary and
 * trip. Each seek bar change stores its progress under that factor's label in dataMap and redraws
 * the pie chart from the map. The recommend button sends the five values as int extras to
 * IntelligentActvity, and reset puts all bars back to 50.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.prilalio.utils.PieChartUtil;

import java.util.LinkedHashMap;

public class IntelligentRecommendActivity extends UiActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Positions in sbValues, and through it the keys in dataMap, for each factor.
     */
    private static final int INDEX_YUANXIAO = 0;
    private static final int INDEX_SHENGYU = 1;
    private static final int INDEX_QIANLI = 2;
    private static final int INDEX_XINCHOU = 3;
    private static final int INDEX_CHUXING = 4;

    @BindView(R.id.sb_school)
    SeekBar sbSchool;
    @BindView(R.id.sb_profession)
    SeekBar sbProfession;
    @BindView(R.id.sb_city)
    SeekBar sbCity;
    @BindView(R.id.sb_future_xinchou)
    SeekBar sbFutureXinchou;
    @BindView(R.id.sb_taxi)
    SeekBar sbTaxi;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * Maps each label to its weight; the linked map keeps insertion order, so the pie slices
     * follow the order of sbValues.
     */
    LinkedHashMap<String, Float> dataMap;
    /**
     * Labels in the order the INDEX constants address them; they are also the map keys.
     */
    private String[] sbValues;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        sbSchool.setOnSeekBarChangeListener(this);
        sbProfession.setOnSeekBarChangeListener(this);
        sbCity.setOnSeekBarChangeListener(this);
        sbFutureXinchou.setOnSeekBarChangeListener(this);
        sbTaxi.setOnSeekBarChangeListener(this);
        sbValues = new String[]{getString(R.string.school_shengyu),
                getString(R.string.profession_shengyu), getString(R.string.city_power),
                getString(R.string.future_xinchou), getString(R.string.taxi)};
        // Every weight starts at 50, so the first chart shows equal slices even if no progress
        // callback fires.
        dataMap = new LinkedHashMap<>();
        for (int i = 0; i < sbValues.length; i++) {
            dataMap.put(sbValues[i], 50f);
        }
        PieChartUtil.getPitChart().setPieChart(piechart, dataMap, "", false);
        // setProgress notifies the listener only when the value changes, so after edits a reset
        // updates the map and the chart through onProgressChanged.
        clearData();
    }

    @OnClick({R.id.tv_recommend, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
                Intent intent = new Intent(this, IntelligentActvity.class);
                // Weights are read from the map rather than from the bars, so they reflect the
                // last progress callback.
                Float college = dataMap.get(sbValues[INDEX_YUANXIAO]);
                Float major = dataMap.get(sbValues[INDEX_SHENGYU]);
                Float city = dataMap.get(sbValues[INDEX_QIANLI]);
                Float xinchou = dataMap.get(sbValues[INDEX_XINCHOU]);
                Float taxi = dataMap.get(sbValues[INDEX_CHUXING]);

                // The float weights are cast to int; progress values are whole numbers, so 73f
                // becomes 73 with nothing lost.
                intent.putExtra("INTENT_KEY_COLLEGE", (int) (college * 1));
                intent.putExtra("INTENT_KEY_MAJOR", (int) (major * 1));
                intent.putExtra("INTENT_KEY_CITY", (int) (city * 1));
                intent.putExtra("INTENT_KEY_SALARY", (int) (xinchou * 1));
                intent.putExtra("INTENT_KEY_TRIP", (int) (taxi * 1));
                startActivity(intent);
                break;
            case R.id.tv_reset:
                clearData();
                break;
        }
    }

    private void clearData() {
        sbSchool.setProgress(50);
        sbProfession.setProgress(50);
        sbCity.setProgress(50);
        sbFutureXinchou.setProgress(50);
        sbTaxi.setProgress(50);
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_intelligent_recommend;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each bar writes its own map entry, and the chart is then redrawn from the whole map,
        // whether the change came from the user or from clearData.
        switch (seekBar.getId()) {
            case R.id.sb_school: // 缘校
                dataMap.put(sbValues[INDEX_YUANXIAO], (float) (progress));
                break;
            case R.id.sb_profession:
                dataMap.put(sbValues[INDEX_SHENGYU], (float) (progress));
                break;
            case R.id.sb_city:
                dataMap.put(sbValues[INDEX_QIANLI], (float) (progress));
                break;
            case R.id.sb_future_xinchou:
                dataMap.put(sbValues[INDEX_XINCHOU], (float) (progress));
                break;
            case R.id.sb_taxi:
                dataMap.put(sbValues[INDEX_CHUXING], (float) (progress));
                break;
        }
        PieChartUtil.getPitChart().setPieChartData(piechart, dataMap);
    }

    /**
     * Required by the listener interface; all tracking is done in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
