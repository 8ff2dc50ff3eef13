/*
 * Shows the user's favourite majors in a swipeable list and lets the user open one or delete
 * favourites. The list starts from the application-wide favourites. Every delete, whether a single
 * swipe or a batch of selected rows, is sent to the server. A fresh query follows, its result
 * replaces the application copy, and that copy is cloned back into the displayed list. A manage
 * mode, toggled through onRightChange, shows the bottom bar, turns row taps into selection toggles
 * and keeps the select-all box in step with the rows.
 */
package com.prilalio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.BaseApplication;
import com.prilalio.ChoseSchoolActivity;
import com.prilalio.MyCollectActivity;
import com.prilalio.R;
import com.prilalio.adapter.MyCollectSubjectAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.SwipeRecyclerView;

import java.util.ArrayList;

public class CollectSubjectFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,MyCollectSubjectAdapter.OnCustomItemClick {

    /**
     * 管理状态
     */
    public boolean isManager;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_select_all)
    CheckBox tvSelectAll;
    @BindView(R.id.layout_manager)
    RelativeLayout layoutManager;

    private MyCollectSubjectAdapter adapter;
    /**
     * The list shown by the adapter; refreshData refills this same object in place rather than
     * replacing the field.
     */
    private ArrayList<Majors> mSchoolList;

    MyCollectActivity activity;
    private HttpUtilsHelp httpUtilHelp;

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (MyCollectActivity)getActivity();
        // initView builds the adapter from this list, so it has to be set before the view is
        // created.
        mSchoolList =  BaseApplication.getInstance().getFavoriteMajors();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes any row whose swipe menu is open.
        if(hidden){
            if(recyclerView !=null){
                recyclerView.closeMenu();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_subjuet, null);
        ButterKnife.bind(this, view);
        adapter = new MyCollectSubjectAdapter(mSchoolList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomItemClick(this);
        tvSelectAll.setOnCheckedChangeListener(this);
        httpUtilHelp = new HttpUtilsHelp();
        return view;
    }

    @Override
    public void onDelete(Majors item) {
        // The swipe menu is closed before the request so the row does not stay open while the list
        // reloads.
        if (recyclerView != null) {
            recyclerView.closeMenu();
        }
        // Passing false means that after the reload only the list is redrawn and manage mode is
        // left as it is.
        favoriteUpdate("delete", item.getMajor_name(),false);
    }

    @Override
    public void onItemClick(int pos) {
        if (isManager) {
            Majors item = adapter.getItem(pos);
            item.setSelected(!item.isSelected());
            adapter.notifyItemChanged(pos);

            // Deselecting a row while the box is checked only needs to uncheck it; otherwise every
            // row is scanned. For three rows with two selected, selecting the third finds no
            // unselected row and checks the box.
            boolean isSelectAll = true;
            if (!item.isSelected() && tvSelectAll.isChecked()){
                tvSelectAll.setChecked(false);
                return;
            }
            for (Majors school : mSchoolList) {
                if (!school.isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }
            if (isSelectAll != tvSelectAll.isChecked()) {
                tvSelectAll.setChecked(isSelectAll);
            }
        } else {
            Intent intent = new Intent(getActivity(), ChoseSchoolActivity.class);
            Majors majors =mSchoolList.get(pos);
            intent.putExtra("subject",majors.getSubject());
            intent.putExtra("sub_subject",majors.getSub_subject());
            intent.putExtra("major_name",majors.getMajor_name());
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a touch on the box changes every row. setChecked calls from onItemClick and
        // changerManagerStatus also land here, but they are ignored because the box is not pressed
        // then.
        if (buttonView.isPressed()) {
            changeSelectStatus(isChecked);
            adapter.notifyDataSetChanged();
        }
    }

    private void changeSelectStatus(boolean isSelected) {
        for (Majors s : mSchoolList) {
            s.setSelected(isSelected);
        }
    }

    @OnClick({R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                deleteFavorite();
                break;
        }
    }

    private void changerManagerStatus(boolean isManager) {
        // Returns early when the mode is unchanged, so repeated calls neither reset the check box
        // nor clear selections.
        if (this.isManager == isManager) {
            return;
        }
        this.isManager = isManager;
        if(this.isManager){
            layoutManager.setVisibility(View.VISIBLE);
        }else{
            layoutManager.setVisibility(View.GONE);
        }
        tvSelectAll.setChecked(false);
        // Selections are cleared only when leaving manage mode, so entering it keeps whatever
        // flags the rows already carry.
        if (!isManager) {
            changeSelectStatus(isManager);
        }
    }

    public void onRightChange() {
        // The mode is flipped first so the adapter and the bottom bar read the new value.
        changerManagerStatus(!isManager);
        adapter.setSelector(isManager);
        if(isManager){
            layoutManager.setVisibility(View.VISIBLE);
        }else{
            layoutManager.setVisibility(View.GONE);
        }
    }

    private void deleteFavorite() {
        // Collects the selected major names separated by commas: with A and C selected it builds
        // "A,C,", and the trailing comma is cut to give "A,C".
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < mSchoolList.size(); i++) {
            Majors majors =   mSchoolList.get(i);
            if (majors.isSelected()) {//记录选中的专业名称
                ids.append(majors.getMajor_name() + ",");
            }
        }
        String majorStr = ids.toString();
        if (majorStr.endsWith(",")) {
            majorStr = majorStr.substring(0, majorStr.length() - 1);
        }
        // Passing true means that after the reload the activity's onActionRightClick runs instead
        // of a plain redraw.
        favoriteUpdate("delete", majorStr,true);
    }

    private void favoriteUpdate(String action, String major_name, final boolean updateRight){
        httpUtilHelp.favoriteMajors(action, major_name, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> data) {
                // The list is not edited locally; a successful change triggers a full query. A
                // failure only shows the server message or runs the logout handling, leaving the
                // list untouched.
                if (data.isSuccess()) {
                    queryFavoriteMajors(updateRight);
                } else if (data.isLogout()) {
                    isLogout();
                    return;
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
                }
            }

            @Override
            public void onError(String errorNo, Throwable strMsg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void refreshData(boolean updateRight){
        // Each stored item is added as a clone, so selection flags set on these rows live on
        // objects separate from the application's list.
        mSchoolList.clear();
        ArrayList<Majors> list = BaseApplication.getInstance().getFavoriteMajors();
        for(Majors school : list){
            mSchoolList.add((Majors) school.clone());
        }
        if (updateRight) {
            activity.onActionRightClick();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void queryFavoriteMajors(final boolean updateRight) {
        httpUtilHelp.favoriteMajors(new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> data) {
                if (data.isSuccess()) {
                    BaseApplication.getInstance().setFavoriteMajors(data.getData());
                    refreshData(updateRight);
                } else if (data.isLogout()) {
                    isLogout();
                    return;
                } else if (data.getCode() == 400) {
                    BaseApplication.getInstance().setFavoriteMajors(new ArrayList<Majors>());
                    refreshData(updateRight);
                }
            }

            @Override
            public void onError(String errorNo, Throwable strMsg) {
                // A failed request keeps the favorites held so far.
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
                refreshData(updateRight);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
