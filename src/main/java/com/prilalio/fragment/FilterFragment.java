/*
 * Lets the user edit working copies of the plan filters and six subject-requirement toggles, then
 * hands the result to a listener. initData reads the filter list and a boolean array from the
 * arguments and clones each filter. initView shows the clones through FilterFragmentAdapter and
 * mirrors the array onto six text views. onViewClicked keeps view selection and array entries in
 * step. Reset restores defaults, and Sure passes the clones and the array to OnSureClick before
 * asking PlanFilterActivity to close its drawer. The adapter and resetData work on the cloned
 * list, not on the list passed in.
 */
package com.prilalio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.BaseApplication;
import com.prilalio.PlanFilterActivity;
import com.prilalio.R;
import com.prilalio.adapter.FilterFragmentAdapter;
import com.prilalio.beans.Filter;
import com.prilalio.beans.Lable;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.views.GridNoScroolView;
import com.prilalio.views.ListNoScroolView;

import java.util.ArrayList;

/**
 * Drawer panel for editing plan filters and subject requirements. All state comes in through the
 * constructor, which keeps it in the arguments, so a fragment that the system recreates has it too.
 */
@SuppressLint("ValidFragment")
public class FilterFragment extends BaseFragment {
    /**
     * Row list of the cloned filters; setSelection scrolls it.
     */
    @BindView(R.id.listview)
    public ListNoScroolView listview;
    @BindView(R.id.tv_subject_or)
    TextView tvSubjectOr;
    @BindView(R.id.tv_subject_add)
    TextView tvSubjectAdd;
    @BindView(R.id.layout_subject_relation)
    LinearLayout layoutSubjectRelation;
    @BindView(R.id.tv_subject_no_limit)
    TextView tvSubjectNoLimit;
    @BindView(R.id.tv_subject_wuli_limit)
    TextView tvSubjectWuliLimit;
    @BindView(R.id.tv_subject_lishi1_limit)
    TextView tvSubjectLishiLimit;
    @BindView(R.id.tv_subject_zhengzhi_limit)
    TextView tvSubjectZhengzhiLimit;
    @BindView(R.id.gridview)
    GridNoScroolView gridview;
    @BindView(R.id.layout_subject_require)
    LinearLayout layoutSubjectRequire;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Host activity, cast in initData; Sure closes the drawer through it.
     */
    private PlanFilterActivity filterActivity;
    private ArrayList<Filter> mFilterList;
    /**
     * Working copies of the incoming filters: refilled by initData, shown by the adapter, reset by
     * resetData and returned on Sure.
     */
    private ArrayList<Filter> mFilterListBackup = new ArrayList<Filter>();
    /**
     * Six flags in view order. 0 and 1 are the two relation toggles, and turning one on turns the
     * other off. 2 is no-limit, and 3 to 5 are the three subject toggles that no-limit clears and
     * disables. The array must hold at least six entries because initView indexes it for each of
     * the six views.
     */
    private boolean[] subjectLimitList;
    private FilterFragmentAdapter adapter;
    /**
     * Receives the result on Sure; set through the OnSureClick method or, failing that, defaulted
     * to the host in initData.
     */
    private OnSureClick onSureClick;
    private boolean isMajorsFilter = false;
    private String typeCome = "";
    private final String TYPE_COME_PLAN = "PLAN";
    private String subjects = BaseApplication.getInstance().getUserInfo().getSubjects();
    private String[] subjectsList = subjects == null ? new String[0] : subjects.split(",");
    private HttpUtilsHelp httpUtilHelp;

    /**
     * Callback for Sure; it receives the same list and array objects this fragment keeps editing.
     */
    public interface OnSureClick {
        void onSure(ArrayList<Filter> mFilterList, boolean[] subjectLimitList);
    }

    public FilterFragment() {
    }

    public FilterFragment(ArrayList<Filter> mFilterList, boolean[] subjectLimitList) {
        Bundle args = new Bundle();
        // The list goes in as a Serializable, so its Filter elements must be serializable whenever
        // the arguments are saved.
        args.putSerializable("mFilterList", mFilterList);
        args.putBooleanArray("subjectLimitList", subjectLimitList);
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        filterActivity = (PlanFilterActivity) getActivity();
        // A recreated fragment tells the host, which registers itself on the first one.
        if (onSureClick == null) {
            onSureClick = filterActivity;
        }
        this.mFilterList = (ArrayList<Filter>) getArguments().getSerializable("mFilterList");
        this.subjectLimitList = getArguments().getBooleanArray("subjectLimitList");
        // Clearing first means a repeated initData does not append a second set of copies.
        mFilterListBackup.clear();
        for (Filter bean : mFilterList) {
            // Cloning means the drawer's edits and resets are applied to the copies that Sure
            // hands back.
            mFilterListBackup.add((Filter) bean.clone());
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, null);
        ButterKnife.bind(this, view);
        httpUtilHelp = new HttpUtilsHelp();
        adapter = new FilterFragmentAdapter(context, mFilterListBackup);
        listview.setAdapter(adapter);
        // The order here must match the flag indexes, since the loop below and the Reset loop pair
        // views and flags by index.
        filterList[0] = tvSubjectOr;
        filterList[1] = tvSubjectAdd;
        filterList[2] = tvSubjectNoLimit;
        filterList[3] = tvSubjectWuliLimit;
        filterList[4] = tvSubjectLishiLimit;
        filterList[5] = tvSubjectZhengzhiLimit;
        // Example: subjects "a,b,c" splits into three parts, so the three subject toggles read a,
        // b and c. "a,b" has only two parts and leaves the layout's own labels.
        String subjects = BaseApplication.getInstance().getUserInfo().getSubjects();
        if (!TextUtils.isEmpty(subjects) && subjects.split(",").length > 2) {
            tvSubjectWuliLimit.setText(subjects.split(",")[0]);
            tvSubjectLishiLimit.setText(subjects.split(",")[1]);
            tvSubjectZhengzhiLimit.setText(subjects.split(",")[2]);
        }
        // Applies the flags to the views; toggles 3 to 5 are enabled only when no-limit (index 2)
        // is off.
        for (int i = 0; i < filterList.length; i++) {
            filterList[i].setSelected(subjectLimitList[i]);
            if (i > 2) {
                filterList[i].setEnabled(!subjectLimitList[2]);
            }
        }
        return view;
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    /**
     * Each subject case flips a view's selected state and the matching flag together, so they stay
     * equal as long as initView started them equal.
     */
    @OnClick({R.id.tv_subject_or, R.id.tv_subject_add, R.id.tv_subject_no_limit, R.id.tv_subject_wuli_limit, R.id.tv_subject_lishi1_limit, R.id.tv_subject_zhengzhi_limit, R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subject_or:
                tvSubjectOr.setSelected(!tvSubjectOr.isSelected());
                subjectLimitList[0] = !subjectLimitList[0];
                // Turning relation 0 on turns 1 off; turning 0 off leaves both off.
                if (subjectLimitList[0]) {
                    tvSubjectAdd.setSelected(false);
                    subjectLimitList[1] = false;
                }
                break;
            case R.id.tv_subject_add:
                tvSubjectAdd.setSelected(!tvSubjectAdd.isSelected());
                subjectLimitList[1] = !subjectLimitList[1];
                if (subjectLimitList[1]) {
                    tvSubjectOr.setSelected(false);
                    subjectLimitList[0] = false;
                }
                break;
            case R.id.tv_subject_no_limit:
                tvSubjectNoLimit.setSelected(!tvSubjectNoLimit.isSelected());
                subjectLimitList[2] = !subjectLimitList[2];
                // Turning no-limit on clears and disables the three subject toggles; turning it
                // off re-enables them but does not restore their earlier choices.
                if (subjectLimitList[2]) {
                    tvSubjectWuliLimit.setSelected(false);
                    subjectLimitList[3] = false;
                    tvSubjectWuliLimit.setEnabled(false);
                    tvSubjectLishiLimit.setSelected(false);
                    subjectLimitList[4] = false;
                    tvSubjectLishiLimit.setEnabled(false);
                    tvSubjectZhengzhiLimit.setSelected(false);
                    subjectLimitList[5] = false;
                    tvSubjectZhengzhiLimit.setEnabled(false);
                } else {
                    tvSubjectWuliLimit.setEnabled(true);
                    tvSubjectLishiLimit.setEnabled(true);
                    tvSubjectZhengzhiLimit.setEnabled(true);
                }
                break;
            case R.id.tv_subject_wuli_limit:
                tvSubjectWuliLimit.setSelected(!tvSubjectWuliLimit.isSelected());
                subjectLimitList[3] = !subjectLimitList[3];
                break;
            case R.id.tv_subject_lishi1_limit:
                tvSubjectLishiLimit.setSelected(!tvSubjectLishiLimit.isSelected());
                subjectLimitList[4] = !subjectLimitList[4];
                break;
            case R.id.tv_subject_zhengzhi_limit:
                tvSubjectZhengzhiLimit.setSelected(!tvSubjectZhengzhiLimit.isSelected());
                subjectLimitList[5] = !subjectLimitList[5];
                break;
            case R.id.tv_reset:
                // resetData leaves no-limit off, so all six views are re-enabled after their
                // selection is reapplied.
                resetData();
                for (int i = 0; i < filterList.length; i++) {
                    filterList[i].setSelected(subjectLimitList[i]);
                    filterList[i].setEnabled(true);
                }
                // The adapter redraws the same list whose labels resetData just changed.
                adapter.updateUi(mFilterListBackup);
                break;
            case R.id.tv_sure:
                // The listener is called before the drawer closes, and it gets the working copies
                // and flag array as they stand.
                onSureClick.onSure(mFilterListBackup, subjectLimitList);
                filterActivity.closeDrawr();
                break;
        }
    }

    /**
     * Defaults: in each filter the first label is selected and the rest are not, so labels [x, y,
     * z] end with only x selected. A filter with no labels is left unchanged. Among the flags only
     * index 0 ends true.
     */
    private void resetData() {
        //筛选数据重置
        for (int i = 0; i < mFilterListBackup.size(); i++) {
            for (int j = 0; j < mFilterListBackup.get(i).getLables().size(); j++) {
                if (j==0) {
                    ((Lable) mFilterListBackup.get(i).getLables().get(j)).setSeleted(true);
                } else {
                    ((Lable) mFilterListBackup.get(i).getLables().get(j)).setSeleted(false);
                }
            }
        }
        //科目要求重置
        for (int i = 0; i < subjectLimitList.length; i++) {
            if (i == 0) {
                subjectLimitList[0] = true;
            } else {
                subjectLimitList[i] = false;
            }
        }
    }

    /**
     * Registers the Sure listener; if called before initData, initData keeps it instead of
     * defaulting to the host.
     */
    public void OnSureClick(OnSureClick onSureClick) {
        //获取确认按钮点击事件
        this.onSureClick = onSureClick;
    }
    /**
     * Six views in flag order; the array is created when the fragment is constructed and filled in
     * initView.
     */
    private TextView[] filterList = new TextView[6];
    /**
     * Does nothing while the list view is not bound, including after unbind has cleared it.
     */
    public void setSelection(int position) {
        if (listview != null) {
            listview.setSelection(position);
        }
    }
}
