/*
 * Edits the student's exam profile: province and city, exam year, score, and either the 文科/理科
 * track or a chosen set of subjects, with an optional rank that the server can fill in. initView
 * seeds every field from the stored user info and loads three server lists: province/city pairs,
 * per-province subject rules (Subjects) and per-province full marks (Fullmarks). Choosing a
 * province matches it against the last two lists, which set the subject buttons and the score
 * limit. Score edits are debounced into a rank lookup. commit validates the fields, confirms, and
 * sends an update whose returned token is saved before MainActivity is started.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prilalio.adapter.GradeSubjectAdapter;
import com.prilalio.beans.EventObject;
import com.prilalio.beans.JsonBean;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Fullmarks;
import com.prilalio.model.bean.ScoreRate;
import com.prilalio.model.bean.Subjects;
import com.prilalio.model.request.ModelInfoUpdateReq;
import com.prilalio.model.request.ModelInfoUpdateWithRankReq;
import com.prilalio.model.request.ModelScoreRateReq;
import com.prilalio.model.response.ModelInfoUpdateResp;
import com.prilalio.model.response.ModelProvinceCitiesResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.PopAlertDialog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The back key and the action bar's left button are blocked until a profile with subjects,
 * province and a non-zero score exists or has just been saved.
 */
public class MyGradeActivity extends EventBusActivity {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_grade)
    EditText tvGrade;
    @BindView(R.id.rbtn_left)
    TextView rbtnLeft;
    @BindView(R.id.rbtn_center)
    TextView rbtnCenter;
    @BindView(R.id.rbtn_right)
    TextView rbtnRight;
    @BindView(R.id.et_rank)
    EditText etRank;

    /**
     * The five labels shown by the year picker, starting at the current year; built in initView.
     */
    private List<String> yearList;

    private HttpUtilsHelp httpUtilsHelp;
    /**
     * Server list of per-province subject rules; it stays null until queryApplicationSubjects
     * succeeds, and several actions re-query while it is null.
     */
    private ArrayList<Subjects> mySubjectsList;
    private ArrayList<Fullmarks> myFullmarksList;
    /**
     * Province entries for the location picker; filled once, the first time the picker is built,
     * and sorted before options2Items is derived from it.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with options1Items after sorting, so the picker's
     * first index addresses both lists.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Province and city start from the stored user info; myProvince is what every province lookup
     * compares against.
     */
    private String myProvince = BaseApplication.getInstance().getUserInfo().getProvince();
    private String myCities = BaseApplication.getInstance().getUserInfo().getCity();
    /**
     * Current score; 0 means none has been entered, and commit rejects it.
     */
    private int myCore = BaseApplication.getInstance().getUserInfo().getCee_score();
    /**
     * The exam year is kept as an offset from the current year, not as a year. A stored year two
     * years ahead gives 2 and selects the third label; initView clamps the offset to 0..4.
     */
    private int myYear = BaseApplication.getInstance().getUserInfo().getCee_year() - getSysYear();
    // 记录当前选择的排名
    private int myRank = BaseApplication.getInstance().getUserInfo().getCee_rank();
    // 记录当前选择的科目
    private List<String> selectSubjects = new ArrayList<>();
    /**
     * Subject rule for myProvince, picked by resetSubject; getSelect() is how many subjects must
     * be chosen in the dialog.
     */
    private Subjects mySubjects;
    /**
     * Full-mark entry for myProvince; while it is null the score field is not range-checked or
     * debounced.
     */
    private Fullmarks myFullmarks;
    /**
     * Raw province/city data from the server; null means the picker cannot be built yet.
     */
    private ArrayList<ModelProvinceCitiesResp> citysLists;
    /**
     * Built lazily once and reused, so options1Items and options2Items are filled only one time.
     */
    private OptionsPickerView pvOptions;
    private DialogService dialogService;
    /**
     * False blocks the back key in onKeyDown; only saveData sets it back to true.
     */
    private boolean back = true;

    @Override
    public int getLayoutView() {
        return R.layout.activity_my_grade;
    }

    /**
     * The three queries run in parallel, and only the full-marks query shows a progress dialog.
     * Their callbacks fill the lists that the pickers and buttons later read.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        dialogService = new DialogService(this);
        // Each label is the year plus the character 年; the index into this array is the value kept
        // in myYear.
        String[] years = {getSysYear()+"年", getSysYear()+1+"年", getSysYear()+2+"年", getSysYear()+3+"年", getSysYear()+4+"年"};
        httpUtilsHelp = new HttpUtilsHelp();
        yearList = Arrays.asList(years);
        tvLocation.setText(myProvince + " · " + myCities + "  ");
        // Clamps the stored offset. A missing or past year (negative offset) shows the first
        // label, and one more than four years ahead shows the last.
        myYear = myYear < 0 ? 0 : myYear;
        myYear = myYear > years.length-1 ? years.length-1 : myYear;
        tvYear.setText(years[myYear]);

        queryProvinceCities(false);
        queryApplicationSubjects(false);
        queryApplicationFullmarks(true);

        // Zero values show as empty fields rather than "0".
        tvGrade.setText(myCore == 0 ? "" : (myCore + ""));
        etRank.setText(myRank == 0 ? "" : (myRank + ""));
        // Only afterTextChanged acts. It caps the score at the province's full mark and schedules
        // a rank lookup.
        tvGrade.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the full marks for the province arrive, typed scores are neither checked
                // nor stored in myCore.
                if(myFullmarks == null)
                    return;
                // An empty field keeps the previous myCore; commit re-reads the field anyway.
                if("".equals(s.toString().trim())){
                    return;
                }
                // Over the full mark, the text is cut to its first two characters. With a full
                // mark of 750, typing "751" leaves "75". The setText call fires this watcher again
                // with "75", which then passes and is stored.
                if(Integer.parseInt(s.toString()) > myFullmarks.getFullmark()){
                    String content=s.toString();
                    String result=content.substring(0, 2);
                    tvGrade.setText(result);
                    tvGrade.setSelection(2);
                }else {
                    // Debounce: removing the pending runnable before posting means only the last
                    // edit within 500 ms triggers queryScoreRate.
                    myCore = Integer.parseInt(s.toString());
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, TIME_LISTEN);
                }
            }
        });

        // The stored subjects are a comma-separated string that is split into the editable
        // selection.
        String mSubjects = BaseApplication.getInstance().getUserInfo().getSubjects();
        if(!TextUtils.isEmpty(mSubjects)) {
            for (int i = 0; i < mSubjects.split(",").length; i++) {
                selectSubjects.add(mSubjects.split(",")[i]);
            }
        }
        // Without saved subjects, province or score, the user must finish this screen, so leaving
        // is disabled.
        if(TextUtils.isEmpty(BaseApplication.getInstance().getUserInfo().getSubjects()) ||
                TextUtils.isEmpty(BaseApplication.getInstance().getUserInfo().getProvince()) ||
                BaseApplication.getInstance().getUserInfo().getCee_score() == 0 ) {
            setLayoutLeftVisibility(View.INVISIBLE);
            back = false;
        }
    }

    /**
     * Shared by all instances because it is static. The runnable posted to it holds this activity
     * until it runs.
     */
    private static Handler handler = new Handler();
    /**
     * Debounce delay in milliseconds for score edits before the rank is re-queried.
     */
    private long TIME_LISTEN = 500;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // queryScoreRate touches views and the progress dialog, so it is run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    queryScoreRate(false);
                }
            });
        }
    };

    /**
     * Also called directly by resetSubject, queryApplicationSubjects and commit to reuse the
     * button logic without a real click.
     */
    @OnClick({R.id.tv_sure, R.id.tv_year, R.id.tv_location, R.id.rbtn_left, R.id.rbtn_center, R.id.rbtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                commit();
                break;
            case R.id.tv_location:
                initOptionPicker();
                break;
            case R.id.tv_year:
                showYearPicker();
                break;
            case R.id.rbtn_left:
                // A track or subjects cannot be chosen before a province is known, so the location
                // picker opens instead.
                if(TextUtils.isEmpty(myProvince)){
                    initOptionPicker();
                    return;
                }
                // Choosing a track replaces any earlier subject selection with the single track
                // name.
                selectSubjects.clear();
                selectSubjects.add("文科");
                setSubjectStatus(true, false,false);
                break;
            case R.id.rbtn_center:
                if(TextUtils.isEmpty(myProvince)){
                    initOptionPicker();
                    return;
                }
                selectSubjects.clear();
                selectSubjects.add("理科");
                setSubjectStatus(false, true,false);
                break;
            case R.id.rbtn_right:
                if(TextUtils.isEmpty(myProvince)){
                    initOptionPicker();
                    return;
                }
                // Also drops selected subjects that are not valid for the province. A null or
                // empty list means the rules are not loaded yet.
                List<String> resultList = getSubjects(CEE_SUBJECTS_SELECTE);
                if(resultList == null || resultList.size() <= 0 ) {
                    // After loading, the callback invokes this case again if a rule for the
                    // province was found.
                    queryApplicationSubjects(true);
                }else {
                    showBottomDialog(resultList);
                }
                break;
        }
    }

    /**
     * A new picker is built on every call. The chosen index is stored as the year offset, matching
     * yearList's order.
     */
    private void showYearPicker(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvYear.setText(yearList.get(options1));
                myYear = options1;
            }
        }).setTitleText("年份选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(yearList);
        pvOptions.show();
    }

    /**
     * Needs citysLists. If it is missing, the cities are fetched with a progress dialog, and the
     * callback calls this method again.
     */
    private void initOptionPicker() {

        if(citysLists == null) {
            queryProvinceCities(true);
            return;
        }
        // Built only once per activity, so later calls just show the existing picker.
        if (pvOptions == null) {

            // 条件选择器
            for (int i = 0; i < citysLists.size(); i++) {
                ModelProvinceCitiesResp temp = citysLists.get(i);// 省份
                JsonBean jsonBean = new JsonBean();
                // An entry without a province uses its cities text as the name, and its city list
                // falls back to the province text. A lone region therefore becomes both level-one
                // and level-two item.
                jsonBean.setName(TextUtils.isEmpty(temp.getProvince()) ? temp.getCities() : temp.getProvince());
                List<JsonBean.CityBean> list = new ArrayList<>();
                String[] cities = (TextUtils.isEmpty(temp.getCities()) ? temp.getProvince() : temp.getCities()).split(",");
                for (int j = 0; j < cities.length; j++) {
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();   // 市
                    cityBean.setName(cities[j]);
                    cityBean.setArea(new ArrayList<String>());
                    list.add(cityBean);
                }
                // Both levels are ordered by Chinese collation, using the CHINA locale's Collator.
                sortCityBean(list);
                jsonBean.setCityList(list);
                options1Items.add(jsonBean);
            }
            // The sort runs before options2Items is built, so the city lists follow the sorted
            // province order.
            sortProvince();
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<String> items1 = new ArrayList<>();
                ArrayList<ArrayList<String>> items2 = new ArrayList<>();
                for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                    items1.add(options1Items.get(i).getCityList().get(j).getName());
                    ArrayList<String> areas = new ArrayList<>();
                    if (options1Items.get(i).getCityList().get(j).getArea() == null || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                        areas.add("");
                    } else {
                        areas.addAll(options1Items.get(i).getCityList().get(j).getArea());
                    }
                    items2.add(areas);
                }
                options2Items.add(items1);
            }
            // On selection the province must appear in the subject rules; otherwise a toast asks
            // for another choice and nothing changes.
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    boolean have = false;
                    // Without subject rules, a silent reload is started and this selection is
                    // dropped; the user has to pick again.
                    if (mySubjectsList == null) {
                        queryApplicationSubjects(false);
                        return;
                    }
                    for (Subjects subjects : mySubjectsList) {
                        if (subjects.getProvince().equals(options1Items.get(options1).getPickerViewText())) {
                            have = true;
                            break;
                        }
                    }
                    if (!have) {
                        ToastShow.toastShow(MyGradeActivity.this, "暂不支持该省份，请重新选择");
                        return;
                    }

                    //返回的分别是选中位置
                    myProvince = options1Items.get(options1).getPickerViewText();
                    myCities = options2Items.get(options1).get(option2);
                    tvLocation.setText(myProvince + " · " + myCities + "  ");
                    // The subject buttons are reset for the new province first, and then its full
                    // mark is picked. If full marks are not loaded, they are fetched, and the
                    // callback then runs resetFullmarks.
                    resetSubject();
                    if (myFullmarksList == null) {
                        queryApplicationFullmarks(false);
                        return;
                    }
                    resetFullmarks();
                }
            })
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            pvOptions.setPicker(options1Items, options2Items);
        }
        pvOptions.show();
    }

    /**
     * Multi-subject chooser in a bottom dialog. It edits selectSubjects in place and cannot be
     * closed, by the icon or by an outside tap, until at least getSelect() subjects are chosen.
     */
    private void showBottomDialog(final List<String> subjects){

        final PopAlertDialog ccpAlertDialog = new PopAlertDialog(this);
        // Touching outside does not dismiss by itself; the outside-click listener below enforces
        // the minimum count first.
        ccpAlertDialog.isCanceledOnTouchOutside(false);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.pop_grade_bottom, null);
        ccpAlertDialog.create(bottomView, R.style.bg_transparent_dialog );
        ccpAlertDialog.show();
        ccpAlertDialog.setOnDialogOutsideClickListener(new PopAlertDialog.OnDialogOutsideClickListener() {
            @Override
            public void onOutsideClick() {
                if (selectSubjects.size() < mySubjects.getSelect()) {
                    ToastShow.toastShow(MyGradeActivity.this, "请选择" + mySubjects.getSelect() + "个科目");
                    return;
                }
                ccpAlertDialog.dismiss();
            }
        });
        RecyclerView rv = bottomView.findViewById(R.id.recyclerView);
        // 根据科目数量创建不同的布局管理器
        GridLayoutManager layoutManager = null;
        // Up to six subjects use a plain three-column grid.
        if(subjects.size() <= 6){
            layoutManager = new GridLayoutManager(this, 3);
        }else {
            // More than six use a 12-span grid. The first three items take 4 spans (three per row)
            // and the rest take 3 (four per row). With seven subjects that gives rows of 3 and 4.
            layoutManager = new GridLayoutManager(this, 12);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 3) {
                        return 4;
                    } else {
                        return 3;
                    }
                }
            });
        }
        rv.setLayoutManager(layoutManager);
        // The adapter receives the live selection list, so toggles here become visible after
        // notifyDataSetChanged.
        final GradeSubjectAdapter adapter = new GradeSubjectAdapter(subjects, selectSubjects);
        rv.setAdapter(adapter);
        // Tapping toggles a subject. Adding is refused with a toast once getSelect() subjects are
        // chosen.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapterClick, @NonNull View view, int position) {
                String item = adapter.getItem(position);
                if (selectSubjects.contains(item)) {
                    selectSubjects.remove(item);
                }else {
                    if (selectSubjects.size() >= mySubjects.getSelect()) {
                        ToastShow.toastShow(MyGradeActivity.this, "最多只能选" + mySubjects.getSelect() + "个科目");
                        return;
                    }
                    selectSubjects.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The close icon applies the same minimum-count rule as the outside tap.
        ImageView iv_close = bottomView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSubjects.size() < mySubjects.getSelect()) {
                    ToastShow.toastShow(MyGradeActivity.this, "请选择" + mySubjects.getSelect() + "个科目");
                    return;
                }
                ccpAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void onMainEventvoid(EventObject eventObject) {
        super.onMainEventvoid(eventObject);
        if (1002 == eventObject.getType()) {
            final String city = (String) eventObject.getObject();
            tvLocation.setText(city);
        }
    }

    /**
     * 查询 省，市
     */
    private void queryProvinceCities(final boolean show){
        // With show set, a progress dialog is displayed, and on success the location picker is
        // opened at once. Errors are ignored silently; onFinish always hides the dialog.
        if(show) {
            dialogService.showDialog();
        }
        httpUtilsHelp.queryProvinceCities(new HttpCallback<MsgBean<ArrayList<ModelProvinceCitiesResp>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<ModelProvinceCitiesResp>> t) {
                if (t.isSuccess()) {
                    citysLists = t.getData();
                    if(show) {
                        initOptionPicker();
                    }
                } else if (t.isLogout()) {//需要重新登陆
                    MyGradeActivity.this.isLogout();
                }
            }

            @Override
            public void onError(String error, Throwable cause) {
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private static void sortCityBean(List<JsonBean.CityBean> list) {
        Collections.sort(list, new Comparator<JsonBean.CityBean>() {
            @Override
            public int compare(JsonBean.CityBean chapter, JsonBean.CityBean chapter2) {
                return Collator.getInstance(Locale.CHINA).compare(chapter.getName(), chapter2.getName());
            }
        });
    }

    private void sortProvince() {
        Collections.sort(options1Items, new Comparator<JsonBean>() {
            @Override
            public int compare(JsonBean o1, JsonBean o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getName(), o2.getName());
            }
        });
    }

    /**
     * 查询所有科目
     */
    private void queryApplicationSubjects(final boolean show){

        // On success, the rule for the current province is applied through resetSubject. With show
        // set, the subject dialog is then reopened via the right button if a rule matched.
        if(show) {
            dialogService.showDialog();
        }
        httpUtilsHelp.queryApplicationSubjects(new HttpCallback<MsgBean<ArrayList<Subjects>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Subjects>> t) {
                if (t.isSuccess()) {
                    mySubjectsList = t.getData();
                    resetSubject();
                    if(show && mySubjects != null) {
                        MyGradeActivity.this.onViewClicked(rbtnRight);
                    }
                } else if (t.isLogout()) {//需要重新登陆
                    MyGradeActivity.this.isLogout();
                }
            }

            @Override
            public void onError(String error, Throwable cause) {
                ToastShow.toastShow(MyGradeActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * 设置下面Button的状态
     */
    private void setSubjectStatus(boolean leftSelected, boolean centerSelected, boolean rightSelected) {
        rbtnLeft.setSelected(leftSelected);
        rbtnCenter.setSelected(centerSelected);
        rbtnRight.setSelected(rightSelected);
    }

    /**
     * 查询满分
     */
    private void queryApplicationFullmarks(final boolean show){
        // On success, the full mark for the current province is picked. A failed request leaves
        // myFullmarks null, which disables the score check.
        if(show) {
            dialogService.showDialog();
        }
        httpUtilsHelp.queryApplicationFullmarks(new HttpCallback<MsgBean<ArrayList<Fullmarks>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Fullmarks>> t) {
                if (t.isSuccess()) {
                    myFullmarksList = t.getData();
                    resetFullmarks();
                } else if (t.isLogout()) {//需要重新登陆
                    MyGradeActivity.this.isLogout();
                }
            }

            @Override
            public void onError(String error, Throwable cause) {
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private static final int CEE_SUBJECTS_SELECTE=3; //科目填写界面
    /**
     * Only CEE_SUBJECTS_SELECTE is handled; any other type returns null. It returns every subject
     * for the province and filters selectSubjects as a side effect.
     */
    private List<String> getSubjects(int type){

        switch (type){
            case CEE_SUBJECTS_SELECTE:
                if(mySubjects == null){
                    return null;
                }
                String[] array = mySubjects.getSubjects().split(",");
                // 移除所有非法的科目
                if(selectSubjects.size() != 0) {
                    List<String> temp = new ArrayList<>();
                    for (String item : selectSubjects) {
                        // The check is a substring test on the joined string, not a match against
                        // each comma-separated entry. An item is kept when its text occurs
                        // anywhere in it.
                        if(mySubjects.getSubjects().indexOf(item) < 0){

                        }else {
                            temp.add(item);
                        }
                    }
                    selectSubjects.clear();
                    selectSubjects.addAll(temp);
                }
                return Arrays.asList(array);
        }
        return null;
    }

    /**
     * Picks the first rule whose province equals myProvince. It then selects a track or subject
     * mode and enables the buttons that the rule allows. It needs mySubjectsList to be non-null.
     */
    private void resetSubject(){

        for (Subjects subjects : mySubjectsList) {
            if(subjects.getProvince().equals(myProvince)){
                mySubjects = subjects;
                break;
            }
        }

        // When no rule has ever matched, the buttons are left untouched.
        if(mySubjects == null){
            return;
        }

        // 设置按钮
        if(mySubjects.hasWenke() && !(mySubjects.hasLike() && selectSubjects.contains("理科"))){
            onViewClicked(rbtnLeft);
        }else if(mySubjects.hasLike()){
            onViewClicked(rbtnCenter);
        }else {
            // Provinces without either track use subject mode. Subjects not offered by the
            // province are removed from the selection.
            setSubjectStatus(false, false,true);
            String[] array = mySubjects.getSubjects().split(",");
            // 移除所有非法的科目
            if(selectSubjects.size() != 0) {
                List<String> temp = new ArrayList<>();
                for (String item : selectSubjects) {
                    if(mySubjects.getSubjects().indexOf(item) < 0){

                    }else {
                        temp.add(item);
                    }
                }
                selectSubjects.clear();
                selectSubjects.addAll(temp);
            }
        }
        // 设置是否可以点击
        if(mySubjects.hasWenke()){
            rbtnLeft.setEnabled(true);
        }else {
            rbtnLeft.setEnabled(false);
        }
        if(mySubjects.hasLike()){
            rbtnCenter.setEnabled(true);
        }else {
            rbtnCenter.setEnabled(false);
        }
        // The subject button is disabled only when both tracks exist, so at least one of the three
        // buttons is always enabled.
        if(mySubjects.hasWenke() && mySubjects.hasLike()){
            rbtnRight.setEnabled(false);
        }else {
            rbtnRight.setEnabled(true);
        }
    }

    /**
     * Takes the first entry for myProvince. When none matches, the previous myFullmarks is kept.
     */
    private void resetFullmarks(){

        for (Fullmarks fullmarks : myFullmarksList) {
            if(fullmarks.getProvince().equals(myProvince)){
                myFullmarks = fullmarks;
                break;
            }
        }
    }

    /**
     * 获取当前年份
     */
    public static int getSysYear() {
        // Used both to label the years and to turn the myYear offset back into a year.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return year;
    }

    /**
     * Looks up the rank for the current province, score, year and subject selection, and writes
     * the first result's rank into the rank field.
     */
    private void queryScoreRate(final boolean show){

        if(show) {
            dialogService.showDialog();
        }
        ModelScoreRateReq scoreRateReq = new ModelScoreRateReq();
        scoreRateReq.setProvince(myProvince);
        scoreRateReq.setScore(myCore);
        scoreRateReq.setYear(getSysYear() + myYear);
        // The student's selection decides the table: several subjects are sent as "六选三", a single
        // one (文科 or 理科) unchanged.
        scoreRateReq.setSubjects(selectSubjects.size() > 1 ? "六选三" : TextUtils.join(",", selectSubjects));
        httpUtilsHelp.queryScoreRate(scoreRateReq, new HttpCallback<MsgBean<ArrayList<ScoreRate>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<ScoreRate>> t) {
                if (t.isSuccess()) {
                    // An empty result keeps the previous myRank, which is still written to the
                    // field. A previous 0 therefore shows as "0".
                    if (t.getData().size() != 0) {
                        myRank = t.getData().get(0).getRank();
                    }
                    etRank.setText(myRank + "");
                } else if (t.isLogout()) {//需要重新登陆
                    MyGradeActivity.this.isLogout();
                }
            }

            @Override
            public void onError(String error, Throwable cause) {
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * Validation order: province, then a non-zero score, then subjects. Only after all three pass
     * is the confirmation dialog shown, and the save is sent when it is confirmed.
     */
    private void commit(){

        if(TextUtils.isEmpty(myProvince)){
            initOptionPicker();
            return;
        }
        final StringBuffer names = new StringBuffer();
        // The score is re-read from the field here, so an empty field always counts as 0, whatever
        // the watcher stored before.
        if(TextUtils.isEmpty(tvGrade.getText().toString())){
            myCore = 0;
        }else {
            myCore = Integer.parseInt(tvGrade.getText().toString());
        }

        if (myCore == 0) {
            ToastShow.toastCenterShow(this, "高考成绩不能为空，请检查");
            return;
        }

        // Accepted selections are exactly one of 文科 or 理科, or at least three subjects. A single
        // other subject, or a count of 0 or 2, reopens the subject chooser. For example, [物理, 化学]
        // is sent back to the dialog.
        if(selectSubjects.size() == 1 && !selectSubjects.get(0).equals("文科") && !selectSubjects.get(0).equals("理科")) {
            onViewClicked(rbtnRight);
            return;
        }
        if(selectSubjects.size() != 1 && selectSubjects.size() < 3) {
            onViewClicked(rbtnRight);
            return;
        }
        // Comma-joined names for the confirmation text; the same string is passed to infoUpdate.
        for (int i = 0; i < selectSubjects.size(); i++) {
            names.append(selectSubjects.get(i));
            if (i != selectSubjects.size()-1) {
                names.append(",");
            }
        }
        DialogUtil.showNormalDialog(this, getString(R.string.dialog_tip),
                "您即将设定:\n\n高考身份："+myProvince+"\n高考科目："+names.toString() + "\n高考年份:" + (getSysYear() + myYear)+ "\n\n上述3项数据，一旦保存，不可以修改！",
                "好的", "再看看", 3,
                new DialogUtil.OnClickConfirm() {
                    @Override
                    public void onDialogConfirm(boolean confirm, String des) {
                        if(confirm) {
                            // A filled rank field sends ModelInfoUpdateWithRankReq with the rank
                            // included. An empty field sends the request without a rank.
                            String rank = etRank.getText().toString();
                            if(!TextUtils.isEmpty(rank)) {
                                // This request can be passed to infoUpdate, which takes
                                // ModelInfoUpdateReq, so it must be a subtype of it.
                                ModelInfoUpdateWithRankReq req = new ModelInfoUpdateWithRankReq();
                                req.setRank(Integer.parseInt(rank));
                                req.setProvince(myProvince);
                                req.setScore(myCore);
                                req.setCee_year(getSysYear() + myYear);
                                req.setCity(myCities);
                                String subjects = "";
                                for (String item : selectSubjects) {
                                    subjects += item + ",";
                                }
                                // The subject string is built with a trailing comma after every
                                // item and then handed to StringUtils.stringRemove with ",".
                                req.setSubjects(StringUtils.stringRemove(subjects, ","));
                                infoUpdate(req, true, names.toString());
                            }else {
                                ModelInfoUpdateReq req = new ModelInfoUpdateReq();
                                req.setProvince(myProvince);
                                req.setScore(myCore);
                                req.setCee_year(getSysYear() + myYear);
                                req.setCity(myCities);
                                String subjects = "";
                                for (String item : selectSubjects) {
                                    subjects += item + ",";
                                }
                                req.setSubjects(StringUtils.stringRemove(subjects, ","));
                                infoUpdate(req, true, names.toString());
                            }
                        }
                    }
                });
    }

    /**
     * A successful response carries a token that saveData stores. A logout status goes to the
     * re-login flow, and any other failure shows the server message.
     */
    private void infoUpdate(final ModelInfoUpdateReq req, final boolean show, final String subject){

        if(show) {
            dialogService.showDialog();
        }
        httpUtilsHelp.infoUpdate(req, new HttpCallback<MsgBean<ModelInfoUpdateResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelInfoUpdateResp> t) {
                if (t.isSuccess()) {
                    ToastShow.toastShow(MyGradeActivity.this, "成功");
                    saveData(t.getData().getToken());
                } else if (t.isLogout()) {//需要重新登陆
                    MyGradeActivity.this.isLogout();
                } else {
                    ToastShow.toastShow(MyGradeActivity.this, t.getMsg());
                }
            }

            @Override
            public void onError(String error, Throwable cause) {
                ToastShow.toastShow(MyGradeActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * The token is stored both in preferences under "Token" and on the application. back is set to
     * true before finish so this screen can close normally.
     */
    private void saveData(String token){
        new PreferensesUtil(this).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
        // 回到主页面
        Intent intent = new Intent(this, MainActivity.class);
        // Tells MainActivity that it was opened from this screen.
        intent.putExtra("MAIN_COME_FROM_PLAN", "MYGRADE");
        startActivity(intent);
        back = true;
        finish();
    }

    /**
     * Returning true consumes the back key, so the activity stays open while back is false; other
     * keys are handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("dialog onKeyDown :  "+keyCode);
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && !back) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
