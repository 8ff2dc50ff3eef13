/*
 * Shows one subject of a ranking as two lists: its sub-categories in one, and the majors of the
 * chosen sub-category in the other. Loading starts in onCreateView. It picks the subject from
 * RankingActivity.subjectList by newsType and asks the server for its sub-categories, and the
 * first non-empty reply also requests the majors of the first sub-category. Tapping a sub-category
 * reloads the majors. Tapping a major opens ChoseSchoolActivity with subject, sub_subject and the
 * major's name_id. Each adapter holds one of the two list fields, so a reply changes that list in
 * place and then notifies.
 */
package com.prilalio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilalio.ChoseSchoolActivity;
import com.prilalio.R;
import com.prilalio.RankingActivity;
import com.prilalio.adapter.TabCategoryAdapter;
import com.prilalio.adapter.TabLabelAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.SubjectMajors;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.LogUtil;

import java.util.ArrayList;

/**
 * newsType comes in through the constructor, which keeps it in the arguments so that a fragment the
 * system recreates shows the same subject; it picks which subject this tab shows.
 */
@SuppressLint("ValidFragment")
public class MainTabFragment extends BaseFragment {

    /**
     * Created in onCreateView; it is shown before each request and dismissed in that request's
     * onFinish.
     */
    private DialogService dialogService;

    private HttpUtilsHelp httpUtilHelp;

    /**
     * subject is set once from RankingActivity.subjectList. sub_subject holds the last chosen or
     * first loaded sub-category and is sent along when a major is tapped.
     */
    private String subject;
    private String sub_subject;

    /**
     * Index into RankingActivity.subjectList, read back from the arguments in initData(Bundle).
     */
    private int newsType = 0;

    /**
     * 热门分类
     */
    private ArrayList<String> sublist = new ArrayList<>();
    /**
     * Majors of the current sub-category. The label adapter shows this list, and label taps index
     * into it by position.
     */
    private ArrayList<SubjectMajors> subjectMajorsList = new ArrayList<>();

    TabCategoryAdapter tabCategoryAdapter;
    TabLabelAdapter tabLaelAdapter;
    ListView listCategory;
    ListView listLabels;

    public MainTabFragment() {
    }

    public MainTabFragment(int newsType) {
        Bundle args = new Bundle();
        args.putInt("newsType", newsType);
        setArguments(args);
        LogUtil.i("MainTabFragment...newsType.." + newsType);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        newsType = getArguments().getInt("newsType");
        httpUtilHelp = new HttpUtilsHelp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built here rather than in initView, which returns null. The no-argument
        // initData must run after both ListViews are found, because it attaches adapters and
        // listeners to them.
        View view= inflater.inflate(R.layout.tab_rank_fragment, null);
        listCategory = view.findViewById(R.id.list_category);
        listLabels = view.findViewById(R.id.list_labels);
        dialogService = new DialogService(getActivity());
        initData();

        return view;
    }

    /**
     * Set by the first non-empty sub-category reply, so only that reply loads majors without a
     * tap; later replies leave the majors list as it is.
     */
    private boolean firstLoad = false;


    private void initData() {
        tabCategoryAdapter = new TabCategoryAdapter(getActivity(), sublist);
        listCategory.setAdapter(tabCategoryAdapter);
        tabLaelAdapter = new TabLabelAdapter(getActivity(), subjectMajorsList);
        listLabels.setAdapter(tabLaelAdapter);
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parents, View view, int position, long id) {
                notifyTextColor(position);
                // The bound check keeps get() from throwing when position falls outside sublist.
                if (position < sublist.size()) {
                    //热门分类
                    sub_subject = sublist.get(position);
                    // true and false go in as cutting_line and subject_type, the same pair used
                    // for the first automatic load.
                    querySubjectMajors(subject, sub_subject, true, false);
                }
            }
        });
        listLabels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parents, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), ChoseSchoolActivity.class);
                // The position maps straight into subjectMajorsList because the label adapter was
                // built over that same list.
                SubjectMajors subjectMap = subjectMajorsList.get(position);
                intent.putExtra("subject", subject);
                intent.putExtra("sub_subject", sub_subject);
                intent.putExtra("major_name", subjectMap.getName_id());
                startActivity(intent);

            }
        });

        //获取一级目录
        if (newsType < RankingActivity.subjectList.size()) {
            subject = RankingActivity.subjectList.get(newsType);
            querySubjectSublist(RankingActivity.type, subject);
        }
    }

    /**
     * Marks the tapped row as selected in the category adapter and redraws, which is how the
     * chosen row's look changes.
     */
    public void notifyTextColor(int position) {
        tabCategoryAdapter.setSelectPosition(position);
        tabCategoryAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the sub-categories of subject into sublist. With an empty type no dialog shows and no
     * request is made.
     */
    private void querySubjectSublist(String type, String subject) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        dialogService.showDialog();
        httpUtilHelp.querySubjectSublist(type, subject, new HttpCallback<MsgBean<ArrayList<String>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<String>> data) {
                // A success replaces sublist, a logout reply goes to isLogout(), and any other
                // failure is only logged.
                if (data.isSuccess()) {
                    setListLabelsData(data.getData());
                } else {
                    if (data.isLogout()) {
                        isLogout();
                    } else {
                        LogUtil.i("querySubjectSublist." + data.getMsg());
                    }
                }
            }

            @Override
            public void onError(String exception, Throwable e) {
            }

            @Override
            public void onFinish() {
                // Closes the dialog that was shown before the request.
                dialogService.dismissDialog();
            }
        });
    }


    private void querySubjectMajors(String subject, String subSubject, boolean cutting_line, boolean subject_type) {
        dialogService.showDialog();
        httpUtilHelp.querySubjectMajors(subject, subSubject, cutting_line, subject_type, new HttpCallback<MsgBean<ArrayList<SubjectMajors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<SubjectMajors>> data) {
                // Same reply handling as querySubjectSublist, but the data replaces
                // subjectMajorsList.
                if (data.isSuccess()) {
                    setListCategoryData(data.getData());
                } else {
                    if (data.isLogout()) {
                        isLogout();
                    } else {
                        LogUtil.i("querySubjectMajors." + data.getMsg());
                    }
                }
            }

            @Override
            public void onError(String exception, Throwable e) {
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private void setListCategoryData(ArrayList<SubjectMajors> listData) {
        LogUtil.i(getClass().getName(), "[setListCategoryData]..size = " + listData.size());

        // Clearing and then adding keeps the same list object that the label adapter holds, so a
        // notify is enough to redraw; an empty reply empties the list.
        subjectMajorsList.clear();
        subjectMajorsList.addAll(listData);
        tabCategoryAdapter.notifyDataSetChanged();
        tabLaelAdapter.notifyDataSetChanged();
    }

    private void setListLabelsData(ArrayList<String> listData) {
        LogUtil.i(getClass().getName(), "[setListLabelsData]..size = " + listData.size());
        // Same in-place replacement for sublist. On the first non-empty reply, the first
        // sub-category becomes sub_subject and its majors are requested, which fills the second
        // list without a tap.
        sublist.clear();
        sublist.addAll(listData);
        tabCategoryAdapter.notifyDataSetChanged();
        int selected = listCategory.getCheckedItemPosition();
        // 第一次加载 设置条件
        if (!firstLoad && sublist.size() > 0) {
            firstLoad = true;
            sub_subject = sublist.get(0);
            querySubjectMajors(subject, sub_subject, true, false);
        }
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }


    /**
     * Returns null because onCreateView is overridden and builds the view itself.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
