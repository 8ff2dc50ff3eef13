/*
 * Lists plan batches and opens a school-adding screen for the one tapped. initView fills the list
 * from the application cache when the cache has entries, and otherwise requests the list from the
 * server. The adapter reads the same mPBlist that the request later refills in place. Taps on the
 * three buttons are all forwarded to a VolunteerPaper built with this activity.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.adapter.VolunteerFragmentAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;

public class VolunteerActivity extends UiActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private VolunteerFragmentAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new contents.
     */
    private ArrayList<PlansBatches> mPBlist = new ArrayList<>();

    private HttpUtilsHelp httpUtilHelp;
    private VolunteerPaper paper;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        httpUtilHelp = new HttpUtilsHelp();
        paper = new VolunteerPaper(this);

        // Copies the cached entries, so later clears of mPBlist leave the cached list untouched.
        if (BaseApplication.getInstance().getmPBList().size() > 0) {
            mPBlist.clear();
            mPBlist.addAll(BaseApplication.getInstance().getmPBList());
        } else {
            ModelUserInfoResp userInfo = BaseApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getSubjects() != null) {
                // A subject string that contains a comma is sent as one fixed combined label
                // instead of itself, and the year comes from AppConfig.YEAR_2020_INT. With no user
                // or no subjects, no request is made and the list stays empty.
                queryPlansBatches(BaseApplication.getInstance().getLocation(), userInfo.getSubjects().indexOf(",") > -1 ? "六选三" : userInfo.getSubjects(), AppConfig.YEAR_2020_INT);
            }
        }

        adapter = new VolunteerFragmentAdapter(this, mPBlist);
        listview.setAdapter(adapter);
        adapter.setOnContentClick(new VolunteerFragmentAdapter.OnContentClick() {
            @Override
            public void onContentClick(int position) {
                Intent intent = new Intent(VolunteerActivity.this, AddVolunteerSchoolActivity.class);
                // The position indexes mPBlist, the list the adapter was given, and the chosen
                // entry travels as the INTENT_KEY_PLANSbATCHES extra.
                intent.putExtra("INTENT_KEY_PLANSbATCHES", mPBlist.get(position));
                startActivity(intent);

            }
        });
    }

    @Override
    public void onActionbarClick(int position) {
        super.onActionbarClick(position);
    }

    private void queryPlansBatches(String province, String subject, int year) {
        httpUtilHelp.queryPlansBatches(province, subject, year, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> data) {
                // Success replaces the list. A logout reply goes to isLogout, other failures toast
                // the server message, and network errors toast a fixed text.
                if (data.isSuccess()) {
                    setPlansBatchesData(data.getData());
                } else {
                    if (data.isLogout()) {
                        isLogout();
                    } else {
                        ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
                    }

                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setPlansBatchesData(ArrayList<PlansBatches> data) {
        // data must not be null, since ArrayList.addAll throws on null.
        mPBlist.clear();
        mPBlist.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_volunteer;
    }

    @OnClick({R.id.tv_download, R.id.tv_look, R.id.tv_send})
    public void onViewClicked(View view) {
        paper.onViewClicked(view);
    }
}
