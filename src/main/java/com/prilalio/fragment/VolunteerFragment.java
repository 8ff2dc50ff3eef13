/*
 * Fills a list of plan batches and hands the three bottom buttons to a VolunteerPaper helper. The
 * batches come either from those cached in BaseApplication or from a network query keyed by
 * location, subjects and a fixed year. initView creates the helpers, loads the data and attaches
 * the adapter. The adapter is built over mPBlist, which setPlansBatchesData refills in place
 * before notifying the adapter. Tapping a list row opens AddVolunteerSchoolActivity with the
 * chosen batch, but only when checkVIP() passes.
 */
package com.prilalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.AppConfig;
import com.prilalio.AddVolunteerSchoolActivity;
import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.UiActivity;
import com.prilalio.VolunteerPaper;
import com.prilalio.adapter.VolunteerFragmentAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.CustomActionBar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows the plan batches as a list and offers export, preview and sharing of the form (VolunteerPaper,
 * as VolunteerActivity does); every user action first has to pass checkVIP().
 */
public class VolunteerFragment extends BaseFragment implements CustomActionBar.IActionbarEvent {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * The adapter is given this same list object, and the code only ever clears and refills it
     * with addAll rather than assigning a new list.
     */
    private ArrayList<PlansBatches> mPBlist = new ArrayList<>();
    private VolunteerFragmentAdapter adapter;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    private VolunteerPaper paper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volunteer, null);
        ButterKnife.bind(this, view);
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(getActivity());
        // The cast requires the host activity to be a UiActivity; any other host makes this line
        // throw ClassCastException.
        paper = new VolunteerPaper((UiActivity) getActivity());
        // Batches cached in BaseApplication are used first. The network query runs only when that
        // cache is empty and user info with subjects exists, so with neither the list stays empty.
        if (BaseApplication.getInstance().getmPBList().size() > 0) {
            mPBlist.clear();
            mPBlist.addAll(BaseApplication.getInstance().getmPBList());
        } else {
            ModelUserInfoResp infoResp = BaseApplication.getInstance().getUserInfo();
            if (null != infoResp && null != infoResp.getSubjects()) {
                String subjects = infoResp.getSubjects();
                // Any comma counts as several subjects, and every such combination is sent as the
                // one fixed label below instead of the raw list.
                boolean flg = subjects.indexOf(",") > -1;//多个逗号区分
                if (flg) {
                    subjects = "六选三";
                }
                queryPlansBatches(BaseApplication.getInstance().getLocation(), subjects, AppConfig.YEAR_2020_INT);
            }
        }

        // Because the adapter wraps mPBlist, cached batches copied above show at once, while
        // network results appear later through setPlansBatchesData.
        adapter = new VolunteerFragmentAdapter(getActivity(), mPBlist);
        listview.setAdapter(adapter);

        adapter.setOnContentClick(new VolunteerFragmentAdapter.OnContentClick() {
            @Override
            public void onContentClick(int pos) {
                if (checkVIP()){
                    Intent intent = new Intent(getActivity(), AddVolunteerSchoolActivity.class);
                    // The batch at the tapped position travels as a Serializable extra, so
                    // PlansBatches instances must be Serializable or this cast throws.
                    intent.putExtra("INTENT_KEY_PLANSbATCHES", (Serializable) mPBlist.get(pos));
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }


    /**
     * Shows a progress dialog, then asks HttpUtilsHelp for the batches. A success response
     * replaces the list, a logout response goes to isLogout(), and any other response shows the
     * server's message as a toast.
     */
    private void queryPlansBatches(String location, String subjects, int year) {
        // The dialog is dismissed only in onFinish; onError only shows the failure message.
        dialogService.showDialog();
        httpUtilHelp.queryPlansBatches(location, subjects, year, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onError(String path, Throwable throwable) {
                // The toast uses the application instance and a string resource rather than the
                // fragment's context.
                ToastShow.toastShow(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> arrayListMsgBean) {
                if (arrayListMsgBean.isSuccess()) {
                    setPlansBatchesData(arrayListMsgBean.getData());
                } else if (arrayListMsgBean.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), arrayListMsgBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }


    /**
     * Copies the received batches into the list the adapter already holds, then tells it to
     * redraw; a null argument would make addAll throw NullPointerException.
     */
    private void setPlansBatchesData(ArrayList<PlansBatches> mPBlist2) {

        mPBlist.clear();
        mPBlist.addAll(mPBlist2);
        adapter.notifyDataSetChanged();
    }

    /**
     * Action bar clicks are received but do nothing in this fragment.
     */
    @Override
    public void onActionbarClick(int position) {

    }

    /**
     * All three buttons share this handler and pass the clicked view straight to VolunteerPaper;
     * unlike the row click, this path calls no checkVIP() here.
     */
    @OnClick({R.id.tv_download, R.id.tv_look, R.id.tv_send})
    public void onViewClicked(View view) {
        paper.onViewClicked(view);
    }

}
