package com.prilalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import android.support.v4.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.AddVolunteerSchoolActivity;
import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.WebActivity;
import com.prilalio.adapter.VolunteerFragmentAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.FileUtils;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.CustomActionBar;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.common.util.FileUtil;

/**
 * Shows the plan batches as a list and offers export, preview and sharing of the form; every user
 * action first has to pass checkVIP().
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

    private ArrayList<PlansBatches> mPBlist = new ArrayList<>();
    private VolunteerFragmentAdapter adapter;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    private String fake_token_string;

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
        // Batches cached in BaseApplication are used first. The network query runs only when that
        // cache is empty and user info exists, so with neither the list stays empty.
        if (BaseApplication.getInstance().getmPBList().size() > 0) {
            mPBlist.clear();
            mPBlist.addAll(BaseApplication.getInstance().getmPBList());
        } else {
            ModelUserInfoResp infoResp = BaseApplication.getInstance().getUserInfo();
            if (null != infoResp) {
                String subjects = infoResp.getSubjects();
                // Any comma counts as several subjects, and every such combination is sent as the
                // one fixed label below instead of the raw list. subjects must be non-null here.
                boolean flg = subjects.indexOf(",") > -1;//多个逗号区分
                if (flg) {
                    subjects = "六选三";
                }
                queryPlansBatches(BaseApplication.getInstance().getLocation(), subjects, 2020);
            }
        }

        adapter = new VolunteerFragmentAdapter(getActivity(), mPBlist);
        listview.setAdapter(adapter);

        adapter.setOnContentClick(new VolunteerFragmentAdapter.OnContentClick() {
            @Override
            public void onContentClick(int pos) {
                if (checkVIP()){
                    Intent intent = new Intent(getActivity(), AddVolunteerSchoolActivity.class);
                    // pos indexes mPBlist, the same list instance the adapter displays.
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


    private void queryPlansBatches(String location, String subjects, int year) {
        // The dialog is dismissed only in onFinish; onError does nothing else.
        dialogService.showDialog();
        httpUtilHelp.queryPlansBatches(location, subjects, year, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onError(String path, Throwable throwable) {

            }

            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> arrayListMsgBean) {
                // There are three outcomes: data replaces the list, a logout status goes to
                // isLogout(), and anything else shows the server message.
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
     * mPBlist is refilled in place rather than reassigned, because the adapter was built around
     * this exact list instance.
     */
    private void setPlansBatchesData(ArrayList<PlansBatches> mPBlist2) {

        mPBlist.clear();
        mPBlist.addAll(mPBlist2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionbarClick(int position) {

    }

    @OnClick({R.id.tv_download, R.id.tv_look, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                if (checkVIP()){
                    DialogUtil.showEditDialog(getActivity(), "文档名称", "给这一版志愿表命名", new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean flg, String value) {
                            // flg is ignored, and the entered value goes into the file name as is.
                            downloadFile(value);
                        }
                    });
                }
                break;
            case R.id.tv_look:
                if (checkVIP()){
                    queryShare(true);

                }
                break;
            case R.id.tv_send:
                if (checkVIP()){
                    queryShare(false);
                }
                break;
        }
    }

    private void downloadFile(String filename) {
        dialogService.showDialog();
        httpUtilHelp.downloadFile(getActivity(), new HttpCallback<File>() {
            @Override
            public void onError(String path, Throwable throwable) {

            }

            @Override
            public void onSuccess(final File file) {
                if (file != null) {
                    // getUserInfo() must be non-null here. The file name is
                    // phone_nickname_<name>_yyyy-MM-dd_HH-mm-ss.xlsx in the download folder. The
                    // seconds-resolution timestamp keeps repeated exports under the same name
                    // apart.
                    String phone = BaseApplication.getInstance().getUserInfo().getPhone();
                    String nickName = BaseApplication.getInstance().getUserInfo().getNickname();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    Date d = new Date();
                    String str = FileUtils.getDownloadPath(context) + phone + "_" + nickName + "_" + filename + "_" + sdf.format(d) + ".xlsx";
                    // The viewer opens only if the copy returned true. A failed copy gives no
                    // message.
                    boolean tf = FileUtil.copy(file.getPath(), str);
                    if (tf) {
                        LogUtil.i("save success....");
                        openExcel(str);
                    }

                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), "解析异常");
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });

    }

    private void openExcel(String path) {
        Intent ittt = new Intent(Intent.ACTION_VIEW);
        ittt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ittt.putExtra("oneshot", 0);
        ittt.putExtra("configchange", 0);
        // getUri also adds the read-grant flag to this intent on API 24+, so it has to receive the
        // same intent that is started.
        Uri uri = getUri(ittt, new File(path));
        ittt.setDataAndType(uri, "application/vnd.ms-excel");
        startActivity(ittt);
    }

    private Uri getUri(Intent intent, File f) {
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(context, "com.prilalio.fileprovider", f);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(f);
        }
        return contentUri;
    }

    private void queryShare(boolean isSee) {
        dialogService.showDialog();
        httpUtilHelp.queryShare(new HttpCallback<MsgBean<String>>() {
            @Override
            public void onError(String path, Throwable throwable) {

            }

            @Override
            public void onSuccess(MsgBean<String> stringMsgBean) {
                if (stringMsgBean.isSuccess()) {
                    // The token is kept in a field and appended as tk= to the draft page URL for
                    // both preview and sharing.
                    fake_token_string = stringMsgBean.getData();
                    // With isSee true the page opens in WebActivity. With false the link goes to
                    // the system share chooser as plain text.
                    if (isSee) {
                        openShare(fake_token_string);
                    } else {
                        shareText(fake_token_string);
                    }
                } else if (stringMsgBean.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), stringMsgBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private void openShare(String token) {
        Intent intent = new Intent(context, WebActivity.class);
        String url = "http://api.volunteer.example/h5/pages/application/draft.html?tk=" + token;
        intent.putExtra("INTENT_KEY_URL_SHARE", url);
        startActivity(intent);
    }

    public void shareText(String token) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String url = "http://api.volunteer.example/h5/pages/application/draft.html?tk=" + token;
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

}
