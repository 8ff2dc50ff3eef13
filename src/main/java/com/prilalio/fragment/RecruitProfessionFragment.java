/*
 * The majors list is loaded once, in initData, using the college name and the optional group code,
 * while a progress dialog is shown. Each result is kept or dropped by its selected value and
 * marked as a favorite by checking it against the favorites held in BaseApplication. The kept
 * items are copied into the list the adapter was built on. When the adapter reports a collect tap,
 * the fragment sends an add or delete request; on success it fetches the full favorites list
 * again, stores it in the application, and recomputes every item's flag.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.ProfessionDesActivity;
import com.prilalio.R;
import com.prilalio.adapter.RecruitProfessionAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Majors;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.ListNoScroolView;

import java.util.ArrayList;

/**
 * Lists one college's majors, optionally limited to a single selected value, and lets the user add
 * or remove favorites. The constructor keeps its values in the arguments, so a fragment that the
 * system recreates reads the same college.
 */
@SuppressLint("ValidFragment")
public class RecruitProfessionFragment extends BaseFragment implements AdapterView.OnItemClickListener, RecruitProfessionAdapter.OnActionClick {
    @BindView(R.id.listview)
    ListNoScroolView listview;
    private RecruitProfessionAdapter adapter;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;

    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled, never
     * replaced.
     */
    private ArrayList<Majors> mAjorsList = new ArrayList<>();
    private String college_name;
    private String code;
    /**
     * Empty or null means every major is kept; otherwise only majors whose getSelected equals this
     * value.
     */
    private String selected;

    /**
     * The system recreates fragments through the no-argument constructor and then restores the
     * arguments that were set before.
     */
    public RecruitProfessionFragment() {
    }

    public RecruitProfessionFragment(String name, String code, String selected) {
        super();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        args.putString("selected", selected);
        setArguments(args);
    }

    @Override
    protected View initView(LayoutInflater infater, ViewGroup container, Bundle savedInstanceState) {
        View view = infater.inflate(R.layout.view_list, null);
        ButterKnife.bind(this, view);

        adapter = new RecruitProfessionAdapter(context, mAjorsList);
        listview.setAdapter(adapter);
        adapter.setOnActionClick(this);
        listview.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.college_name = getArguments().getString("name");
        this.httpUtilHelp = new HttpUtilsHelp();
        this.code = getArguments().getString("code");
        this.selected = getArguments().getString("selected");
        // Made here, once the fragment is attached, because the dialog needs the activity.
        this.dialogService = new DialogService(getActivity());

        // The query key is the name alone, or name, colon, code: name "A" with code "12" gives
        // "A:12", and an empty code gives "A".
        queryInfoMajors(college_name + (TextUtils.isEmpty(code) ? "" : ":" + code));
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ProfessionDesActivity.class);
        // The position indexes mAjorsList directly, which is valid because the adapter shows this
        // same list in the same order.
        intent.putExtra("INTENT_KEY_COLLEGE_MAJOR", mAjorsList.get(position).getMajor_name());
        intent.putExtra("INTENT_KEY_COLLEGE_NAME", college_name);
        // The group code can be null or empty; it is passed on unchanged.
        intent.putExtra("INTENT_KEY_COLLEGE_GROUP_CODE", code);
        startActivity(intent);
    }

    /**
     * 获取所有专业信息
     */
    private void queryInfoMajors(String school) {
        // Dismissed in onFinish.
        dialogService.showDialog();
        httpUtilHelp.queryInfoMajors(school, new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> data) {
                // Success is checked before logout, and any other failure shows the server
                // message.
                if (data.isSuccess()) {
                    setAjorsList(data.getData());
                } else if (data.isLogout()) {
                    isLogout();
                } else
                    ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
            }

            @Override
            public void onError(String s, Throwable ex) {

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });

    }

    /**
     * The incoming list is filtered first, so the items put into mAjorsList are already limited by
     * selected and have their favorite flags set.
     */
    private void setAjorsList(ArrayList<Majors> data) {
        mAjorsList.clear();
        mAjorsList.addAll(filterData(data));
        // Before the view exists there is no adapter yet; it is built on this list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCollect(Majors majors) {
        // The action toggles on the item's current flag: a favorite sends "delete", any other item
        // sends "add".
        favoriteMajors(majors.isFavorite() ? "delete" : "add", majors.getMajor_name());
    }

    /**
     * 获取所有已收藏的专业
     */
    private void queryFavoriteMajors() {
        httpUtilHelp.favoriteMajors(new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> data) {
                if (data.isSuccess()) {
                    BaseApplication.getInstance().setFavoriteMajors(data.getData());
                    ArrayList<Majors> arrayList = new ArrayList<>();
                    arrayList.addAll(mAjorsList);
                    filterData(arrayList);
                    // A copy is passed because setAjorsList clears mAjorsList before reading its
                    // argument; passing mAjorsList itself would produce an empty list.
                    setAjorsList(arrayList);
                } else if (data.isLogout()) {
                    isLogout();
                } else if (data.getCode() == 400) {
                    BaseApplication.getInstance().setFavoriteMajors(new ArrayList<Majors>());
                    ArrayList<Majors> arrayList = new ArrayList<>();
                    arrayList.addAll(mAjorsList);
                    filterData(arrayList);
                    setAjorsList(arrayList);
                }

            }

            @Override
            public void onError(String s, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 操作收藏与取消收藏
     *
     * @param action 操作（add：添加收藏，delete：取消收藏）
     * @param name   专业名
     */
    private void favoriteMajors(String action, String name) {
        // The name is reduced with StringUtils.subMajorsName, the same form filterData compares
        // favorites in.
        httpUtilHelp.favoriteMajors(action, StringUtils.subMajorsName(name), new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> data) {
                if (data.isSuccess()) {
                    // After a change the full favorites list is fetched again instead of flipping
                    // one flag locally, so flags follow the server's list.
                    queryFavoriteMajors();
                } else if (data.isLogout()) {
                    isLogout();
                } else
                    ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
            }

            @Override
            public void onError(String s, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Returns a new list, but the Majors objects are shared and their favorite flags are changed
     * in place. Example: with selected "X", items marked "X" and "Y" leave only "X", flagged true
     * if a favorite's reduced name equals its own.
     */
    private ArrayList<Majors> filterData(ArrayList<Majors> mAjorsList) {
        ArrayList<Majors> mFavoriteMajors = BaseApplication.getInstance().getFavoriteMajors();
        ArrayList<Majors> dataList = new ArrayList<Majors>();
        for (Majors data : mAjorsList) {
            if (data.getSelected().equals(selected) || TextUtils.isEmpty(selected)) {
                // Reset first so that an item stays unflagged when the favorites list is empty and
                // the inner loop does not run.
                data.setFavorite(false);
                for (Majors favoriteData : mFavoriteMajors) {
                    // Names are compared only after subMajorsName is applied to both sides, so two
                    // raw names that reduce to the same form count as the same major.
                    if (StringUtils.subMajorsName(data.getMajor_name()).equals(StringUtils.subMajorsName(favoriteData.getMajor_name()))) {
                        data.setFavorite(true);
                        break;
                    } else {
                        data.setFavorite(false);
                    }
                }
                dataList.add(data);
            }
        }
        return dataList;
    }
}
