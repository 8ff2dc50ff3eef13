/*
 * Lists the enrollment plan batches and opens RecruitPlanActivity for the tapped one. initView
 * copies the batches cached in BaseApplication when there are any; otherwise, if user info exists,
 * it queries the server. The adapter is built on mPBlist either way. A server reply later refills
 * that same list and notifies the adapter. With no cache and no user info, the list stays empty.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.SelectPlanBatchAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectPlanBatchActivity extends UiActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView listView;
    private ArrayList<PlansBatches> mPBlist = new ArrayList<>();
    private SelectPlanBatchAdapter adapter;
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilsHelp;

    @Override
    public int getLayoutView() {
        return R.layout.ac_select_plan_batch;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        // The year in the title comes from the device calendar, while the query uses the fixed
        // AppConfig year; the two are not tied together.
        setTitle("招生计划(" + getYear() + ")");
        dialogService = new DialogService(this);
        httpUtilsHelp = new HttpUtilsHelp();
        if (BaseApplication.getInstance().getmPBList().size() > 0) {
            mPBlist.clear();
            mPBlist.addAll(BaseApplication.getInstance().getmPBList());
        } else {
            ModelUserInfoResp userInfo = BaseApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                // A subjects string that contains a comma is replaced by one fixed label; a single
                // subject is sent as it is.
                queryPlansBatches(BaseApplication.getInstance().getLocation(), userInfo.getSubjects().indexOf(",") > -1 ? "六选三" : userInfo.getSubjects(), AppConfig.YEAR_2020_INT);
            }
        }
        // The adapter keeps a reference to mPBlist, which is why setPlansBatchesData can fill it
        // in place after the async reply.
        adapter = new SelectPlanBatchAdapter(this, mPBlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void queryPlansBatches(String address, String subjects, int year) {
        dialogService.showDialog();
        // onFinish always closes the dialog; onError shows a toast, and on failure the list keeps
        // its previous content.
        httpUtilsHelp.queryPlansBatches(address, subjects, year, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> obj) {
                // A logout reply hands off to isLogout; any other failure shows the server's
                // message and leaves the list untouched.
                if (obj.isSuccess()) {
                    setPlansBatchesData(obj.getData());
                } else if (obj.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), obj.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();

            }

            @Override
            public void onError(String error, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }
        });
    }

    private void setPlansBatchesData(ArrayList<PlansBatches> list) {
        // The list is cleared first, so a successful reply with null or empty data leaves an empty
        // list.
        mPBlist.clear();
        if (list != null && list.size() > 0) {
            mPBlist.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RecruitPlanActivity.class);
        // Only the batch name is passed on; RecruitPlanActivity reads it under the key "batch".
        intent.putExtra("batch", adapter.getItem(position).getBatch());
        startActivity(intent);
    }

    /**
     * Current year from the device's default Calendar.
     */
    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }
}
