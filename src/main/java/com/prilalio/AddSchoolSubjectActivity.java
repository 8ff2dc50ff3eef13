/*
 * Edits the majors chosen for one college entry passed in through intent extras, showing the
 * college's name, logo, minimum rate, the user's gap to it, labels and a subject requirement text.
 * initView reads the extras and copies the college's majors into selectMajorsList, then builds the
 * recycler, bottom tabs, switch and labels, so the adapter, listeners and result all share that
 * one list and mColleges. Tapping a row opens SelectSubjectActivity, whose result refills the
 * list; the row delete callback removes one entry. Action bar id 1 toggles drag reordering; any
 * other id writes the list into the college, returns it as a result chosen by comefrom, and
 * finishes.
 */
package com.prilalio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.design.widget.TabLayout;
import com.prilalio.adapter.AddsubjectAdapter2;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.MyItemTouchCallback;
import com.prilalio.views.SwipeRecyclerView;
import com.prilalio.views.XCFlowLayout;

import java.util.ArrayList;

public class AddSchoolSubjectActivity extends UiActivity implements View.OnClickListener {
    @BindView(R.id.ic_school)
    ImageView icSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_percentage_gap)
    TextView tvPercentageGap;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.switch_obey)
    Switch switchObey;
    @BindView(R.id.layout_obey)
    RelativeLayout layoutObey;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recycler)
    SwipeRecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;
    @BindView(R.id.tab_bottom)
    TabLayout tabBottom;
    private AddsubjectAdapter2 adapter;
    /**
     * Zero-based slot of this college in the caller's list; the title shows it one-based.
     */
    private int position = 0;
    /**
     * The chosen majors; this same object is given to the adapter and sent to
     * SelectSubjectActivity, and it is refilled in place rather than replaced.
     */
    private ArrayList<Majors> selectMajorsList = new ArrayList<>();
    /**
     * Majors returned by queryInfoMajors, marked against the selection by filterMajorsListData.
     */
    private ArrayList<Majors> mAjorsList = new ArrayList<>();
    private PlansBatches mPb;
    /**
     * Taken from the plans batch extra and left at 0 when none was passed; handed to both the
     * adapter and SelectSubjectActivity.
     */
    private int majorsCountMax = 0;
    private int selectCount = 0;
    private HttpUtilsHelp httpUtilHelp;
    private String mCollegesName;
    private Colleges mColleges;
    private String mLabels;
    private double mCollegesRate_min5;

    /**
     * TAB_ONE and TAB_TUITION are both 0; positions 0 to 3 index tabTitlees and tabImgs in step.
     */
    private static final int TAB_ONE = 0;
    private static final int TAB_TWO = 1;
    private static final int TAB_COUNT = 1;
    private static final int TAB_TUITION = 0;
    private static final int TAB_GRADE = 2;
    private static final int TAB_DEGREE = 3;
    private String[] tabTitlees = {"成绩", "人数", "学费", "等级"};
    private int[] tabImgs = {
            R.drawable.menu_chengji,
            R.drawable.menu_renshu,
            R.drawable.menu_xuefei,
            R.drawable.menu_dengji
    };
    /**
     * Starts at 0, so a selection event for the first tab returns early in onTabSelected.
     */
    private int mTabIndex = TAB_TUITION;
    @BindView(R.id.add_subject_rl)
    RelativeLayout rLAddSubject;
    /**
     * True while drag reordering is on; row taps are ignored in that mode.
     */
    private boolean isReOrder = false;
    /**
     * Caller code from the extras; 0 means the screen finishes without setting a result.
     */
    private int comefrom = 0;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        httpUtilHelp = new HttpUtilsHelp();
        mPb = (PlansBatches) getIntent().getSerializableExtra("INTENT_KEY_PLANSbATCHES");
        mCollegesName = getIntent().getStringExtra("INTENT_KEY_COLLEGE_NAME");
        mCollegesRate_min5 = getIntent().getDoubleExtra("INTENT_KEY_COLLEGE_RATE_MIN5", 0);
        position = getIntent().getIntExtra("INTENT_KEY_COLLEGE_POSITION", 0);
        mColleges = (Colleges) getIntent().getSerializableExtra("INTENT_KEY_COLLEGE");
        LogUtil.i("dcl", "c22.." + mColleges.toString());
        mLabels = getIntent().getStringExtra("INTENT_KEY_COLLEGE_LABELS");

        comefrom = getIntent().getIntExtra("INTENT_KEY_COLLEGE_COME_FROM", 0);
        rLAddSubject.setOnClickListener(this);
        // Starts from the majors already stored on the college, so reopening the screen shows the
        // earlier choice and selectCount matches it.
        if (mColleges != null) {
            if (mColleges.getMajors() != null) {
                selectMajorsList.addAll(mColleges.getMajors());
                selectCount = selectMajorsList.size();
            }
        }
        if (mPb != null) {
            majorsCountMax = mPb.getMajors();
        }

        // Position 0 gives the title 第1志愿.
        setTitle("第" + (position + 1) + "志愿");

        // Inserts mColleges.getSelected() into the subject_require string and renders the result
        // as HTML.
        tvInfo.setText(Html.fromHtml(String.format(getString(R.string.subject_require), mColleges.getSelected())));
        initRecycler();
        setTabs();
        initSwitch();
        if (!TextUtils.isEmpty(mLabels)){
            initLabels(mLabels);
        }
        if (!TextUtils.isEmpty(mCollegesName)) {
            XImageUtils.getInstance().loadImage(icSchool,mCollegesName,2,R.mipmap.ic_school,R.mipmap.ic_school);

            tvName.setText(mCollegesName);

            // s is the user's rate minus the college's minimum. Example: user 78, college 80 gives
            // s = -2, so the text is 差 plus the formatted 2 and the colour is red. s = 0 also
            // takes 差 and red; only a strictly positive gap gets 超 and green.
            double s = BaseApplication.getInstance().getUserInfo().getCee_rate() - mCollegesRate_min5;
            tvPercentage.setText(StringUtils.double2String(mCollegesRate_min5) + "%起");
            String gap = (s > 0 ? "超" : "差") + StringUtils.double2String(Math.abs(s)) + "%";
            tvPercentageGap.setText(gap);
            tvPercentageGap.setTextColor(s > 0 ? getResources().getColor(R.color.color_green_7ed321) : getResources().getColor(R.color.color_red_ff0000));
            // Runs after initSwitch attached its listener, so a change here only writes the same
            // value back into mColleges.
            switchObey.setChecked(mColleges.isAdjustable());
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter receives the list object itself; code that changes selectMajorsList then
        // calls notifyDataSetChanged to refresh the rows.
        adapter = new AddsubjectAdapter2(this, selectMajorsList, majorsCountMax);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomItemClick(new AddsubjectAdapter2.OnCustomItemClick() {
            @Override
            public void onDelete(int position) {
                // Any open swipe menu is closed before the row under it is removed.
                recyclerView.closeMenu();
                removeData(position);
            }

            @Override
            public void onItemClick(int position) {
                if (isReOrder) {
                    return;
                }
                Intent intent = new Intent(AddSchoolSubjectActivity.this, SelectSubjectActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGEMAJORS_ARRAYLIST", selectMajorsList);
                intent.putExtra("INTENT_KEY_COLLEGEMAJORS_MAXCOUNT", majorsCountMax);
                intent.putExtra("INTENT_KEY_COLLEGE", mColleges);
                // Request code 1; onActivityResult checks only the result code, not this number.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void initSwitch() {
        switchObey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into mColleges, so the setting travels back with the college
                // when the screen exits.
                mColleges.setAdjustable(isChecked);
            }
        });
    }

    private void setTabs() {
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabBottom.newTab();
            // Each tab gets its own inflated view, with the title from tabTitlees and the drawable
            // from tabImgs at the same index shown on its left.
            View view = inflater.inflate(R.layout.view_tab_item, null);
            tab.setCustomView(view);
            TextView txtTab = (TextView) view.findViewById(R.id.txt_tab);
            txtTab.setText(tabTitlees[i]);
            txtTab.setCompoundDrawablesWithIntrinsicBounds(tabImgs[i], 0, 0, 0);
            tabBottom.addTab(tab);
        }
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection event for the tab that is already current changes nothing.
                if (mTabIndex == tab.getPosition()) {
                    return;
                }
                mTabIndex = tab.getPosition();
                // Each position is passed to updateTypeUi unchanged; for example position 1
                // matches TAB_TWO and sends 1.
                switch (mTabIndex) {
                    case TAB_GRADE:
                        adapter.updateTypeUi(TAB_GRADE);
                        break;
                    case TAB_DEGREE:
                        adapter.updateTypeUi(TAB_DEGREE);
                        break;
                    case TAB_ONE:
                        adapter.updateTypeUi(TAB_ONE);
                        break;
                    case TAB_TWO:
                        adapter.updateTypeUi(TAB_TWO);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void queryInfoMajors() {
        httpUtilHelp.queryInfoMajors(mCollegesName, new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> data) {
                // Success fills the catalogue, a logout answer goes to isLogout, and any other
                // failure shows the server message.
                if (data.isSuccess()) {
                    setAjorsList(data.getData());

                } else if (data.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
                }
            }

            @Override
            public void onError(String errstr, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void setAjorsList(ArrayList<Majors> data) {
        // Cleared first, so a null or empty response leaves an empty catalogue before the flags
        // are recomputed.
        mAjorsList.clear();
        if (data != null && data.size() > 0) {
            mAjorsList.addAll(data);
        }
        filterMajorsListData();
    }

    private void removeData(int position) {
        // A position at or beyond the list size is ignored; selectCount drops by one only when a
        // row is removed.
        if (selectMajorsList!=null&&selectMajorsList.size() > position) {
            selectMajorsList.remove(position);
            selectCount--;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化labels，以#分隔
     */
    private void initLabels(String labels) {
        ViewGroup.MarginLayoutParams labelMargins= new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLabel.removeAllViews();
        if (!StringUtils.isStringEmpty(labels)){
            // For example a#b#c gives three small grey labels. removeAllViews runs first, so
            // repeated calls do not stack labels, and one margins object serves every label.
            String[] labelArr=labels.split("#");
            if(labelArr!=null&&labelArr.length>0){
                labelMargins.leftMargin = 3;
                labelMargins.rightMargin = 2;
                labelMargins.topMargin=2;
                labelMargins.bottomMargin=1;

                for(int i=0;i<labelArr.length;i++){
                    TextView tmpView=new TextView(this);
                    tmpView.setText(labelArr[i]);
                    tmpView.setTextColor(0xff999999);
                    tmpView.setTextSize(8);
                    tmpView.setBackgroundResource(R.drawable.bg_lgray_half_corner_stroke_gray);
                    llLabel.addView(tmpView,labelMargins);
                }

            }
        }
    }

    @BindView(R.id.ll_label)
    XCFlowLayout llLabel;

    private void filterMajorsListData() {
        if (selectMajorsList == null ) {
            return;
        }
        // The count restarts at 0. Each catalogue major is marked selected and counted on the
        // first selected major with the same name, and ends unselected when no name matches. When
        // selectMajorsList is empty the inner loop never runs, so the existing flags stay and the
        // count stays 0.
        selectCount = 0;
        for (Majors m : mAjorsList) {
            for (Majors s : selectMajorsList) {
                m.setSelected(false);
                if (m.getMajor_name().equals(s.getMajor_name())) {
                    selectCount++;
                    m.setSelected(true);
                    break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the returned list replaces the whole selection.
        if (resultCode == AppConfig.RESULT_CODE_ADDSCHOOLSUBJECTACTIVITY) {
            ArrayList<Majors> list = (ArrayList<Majors>) data.getSerializableExtra("INTENT_KEY_COLLEGEMAJORS_ARRAYLIST");
            filterMajorsData(list);

        }
    }

    private void filterMajorsData(ArrayList<Majors> listdata) {
        // Refilled in place, so the list object the adapter was given is the one that now holds
        // the new majors.
        selectMajorsList.clear();
        selectMajorsList.addAll(listdata);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionbarClick(int viewId) {
        // Id 1 toggles reorder mode. The first press asks through a dialog, and confirming
        // attaches the drag helper and turns swipe off, so dragging and swiping do not compete.
        if (1 == viewId) {
            if (!isReOrder) {
                String contentStr = "按住专业拖动排序";
                String cancelStr = "";
                DialogUtil.showNormalDialog(this, "温馨提示", contentStr,
                        getString(R.string.sure), cancelStr, new DialogUtil.OnClickConfirm() {
                            @Override
                            public void onDialogConfirm(boolean ok, String data) {

                                // The helper is built once and reused until onStop drops it.
                                if (itemTouchHelper == null) {
                                    itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
                                }
                                itemTouchHelper.attachToRecyclerView(recyclerView);
                                recyclerView.setEnableSwipe(false);
                                actionBar.setRightText(getString(R.string.complete));
                                isReOrder = true;
                            }
                        });
            } else {
                // Leaving reorder mode detaches dragging and restores swipe and the reorder label.
                if(itemTouchHelper!=null){
                    itemTouchHelper.attachToRecyclerView(null);
                    recyclerView.setEnableSwipe(true);
                    actionBar.setRightText(getString(R.string.reorder));
                    isReOrder = false;
                }

            }
        } else {
            // Callers 100 and the search-input code get result 100; the select-school code gets
            // 101. Every branch first stores selectMajorsList in mColleges, so the returned
            // college carries the edited majors and the switch setting.
            if (comefrom > 0) {
                if (comefrom == 100) {
                    Intent intent = new Intent(this, AddVolunteerSchoolActivity.class);
                    mColleges.setMajors(selectMajorsList);
                    intent.putExtra("INTENT_KEY_COLLEGE_NEW", mColleges);
                    setResult(100, intent);
                } else if (comefrom == AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY) {
                    Intent intent = new Intent(this, SelectSchoolActivity.class);
                    mColleges.setMajors(selectMajorsList);
                    intent.putExtra("INTENT_KEY_COLLEGE_NEW", mColleges);
                    setResult(101, intent);
                } else if (comefrom == AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY) {
                    Intent intent = new Intent(this, SelectSchoolActivity.class);
                    mColleges.setMajors(selectMajorsList);
                    intent.putExtra("INTENT_KEY_COLLEGE_NEW", mColleges);
                    setResult(101, intent);
                } else if (comefrom == AppConfig.INTENT_KEY_COLLEGE_COME_FROM_SEARCHINPUTACTIVITY) {
                    Intent intent = new Intent(this, AddVolunteerSchoolActivity.class);
                    mColleges.setMajors(selectMajorsList);
                    intent.putExtra("INTENT_KEY_COLLEGE_NEW", mColleges);
                    setResult(100, intent);
                }
            }
            // Reached for every id other than 1, whether or not a result was set.
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends reorder mode, and nulling the helper makes the next reorder
        // build a new one.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            actionBar.setRightText(getString(R.string.reorder));
            recyclerView.setEnableSwipe(true);
            isReOrder = false;
            itemTouchHelper=null;
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_add_subject;
    }

    @Override
    public void onClick(View v) {
        // Opens the college detail screen, passing the college name under both name and
        // college_name_id along with its group code.
        if (v.getId() == R.id.add_subject_rl) {
            if (mColleges!=null) {
                Intent intent = new Intent(this, SchoolDesActivity.class);
                intent.putExtra("name", mColleges.getCollege_name());
                intent.putExtra("group_code", mColleges.getGroup_code());
                intent.putExtra("college_name_id",mColleges.getCollege_name());
                startActivity(intent);
            }
        }
    }
}
