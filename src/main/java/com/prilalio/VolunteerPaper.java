/*
 * Handles the wish form's download, view and send buttons. Download asks for a name in an edit
 * dialog, then fetches the file through HttpUtilsHelp. It copies the file into the app's download
 * folder under a name built from the user and a timestamp, then opens it in a spreadsheet viewer.
 * View and send both fetch a token with queryShare: view opens the draft page in WebActivity, and
 * send shares its link as text. DialogService's progress dialog covers each request until the
 * callback's onFinish.
 */
package com.prilalio;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.FileUtils;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.util.FileUtil;

/**
 * The wish form's 下载, 查看 and 发送 buttons (tv_download, tv_look, tv_send) of VolunteerActivity
 * and fragment.VolunteerFragment: every action first has to pass the screen's checkVIP().
 */
public class VolunteerPaper {
    /**
     * The host screen supplies checkVIP() and isLogout(), and serves as the Context for dialogs,
     * the download path and every startActivity call.
     */
    private final UiActivity context;
    private final HttpUtilsHelp httpUtilHelp = new HttpUtilsHelp();
    private final DialogService dialogService;
    /**
     * Holds the token from the latest successful queryShare; each success overwrites it.
     */
    private String fake_token_string;

    public VolunteerPaper(UiActivity context) {
        this.context = context;
        dialogService = new DialogService(context);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                if (context.checkVIP()){
                    // The text entered in this dialog becomes the name segment of the saved file
                    // in downloadFile.
                    DialogUtil.showEditDialog(context, "文档名称", "给这一版志愿表命名", new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean flg, String value) {
                            downloadFile(value);
                        }
                    });
                }
                break;
            case R.id.tv_look:
                if (context.checkVIP()){
                    queryShare(true);

                }
                break;
            case R.id.tv_send:
                if (context.checkVIP()){
                    queryShare(false);
                }
                break;
        }
    }

    private void downloadFile(String filename) {
        // Shown before the request starts and dismissed in onFinish below, so it closes after the
        // error branch as well as after onSuccess.
        dialogService.showDialog();
        httpUtilHelp.downloadFile(context, new HttpCallback<File>() {
            @Override
            public void onError(String path, Throwable throwable) {
                ToastShow.toastShow(BaseApplication.getInstance(), "下载失败，请检查网络");
            }

            @Override
            public void onSuccess(final File file) {
                if (file != null) {
                    String phone = BaseApplication.getInstance().getUserInfo().getPhone();
                    String nickName = BaseApplication.getInstance().getUserInfo().getNickname();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    Date d = new Date();
                    // For example, phone P, nickname N and name draft give
                    // P_N_draft_yyyy-MM-dd_HH-mm-ss.xlsx in the download folder; the timestamp
                    // keeps repeated downloads under one name apart, to the second.
                    String str = FileUtils.getDownloadPath(context) + phone + "_" + nickName + "_" + filename + "_" + sdf.format(d) + ".xlsx";
                    boolean tf = FileUtil.copy(file.getPath(), str);
                    // The viewer only opens when FileUtil.copy reports that the copy succeeded.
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
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        viewIntent.putExtra("oneshot", 0);
        viewIntent.putExtra("configchange", 0);
        // getUri must run before startActivity because, from Android N on, it adds the read-grant
        // flag to this same intent.
        Uri uri = getUri(viewIntent, new File(path));
        viewIntent.setDataAndType(uri, "application/vnd.ms-excel");
        context.startActivity(viewIntent);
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
                ToastShow.toastShow(BaseApplication.getInstance(), "网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(MsgBean<String> stringMsgBean) {
                // A success response yields the token in data, a logout response goes to
                // context.isLogout(), and any other failure toasts the server's msg.
                if (stringMsgBean.isSuccess()) {
                    fake_token_string = stringMsgBean.getData();
                    // isSee is true from tv_look (open the page in the app) and false from tv_send
                    // (share the link).
                    if (isSee) {
                        openShare(fake_token_string);
                    } else {
                        shareText(fake_token_string);
                    }
                } else if (stringMsgBean.isLogout()) {
                    context.isLogout();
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
        // This URL is the same one shareText builds; both pass the token as the tk query
        // parameter, so change them together.
        String url = "http://api.volunteer.example/h5/pages/application/draft.html?tk=" + token;
        intent.putExtra("INTENT_KEY_URL_SHARE", url);
        context.startActivity(intent);
    }

    public void shareText(String token) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String url = "http://api.volunteer.example/h5/pages/application/draft.html?tk=" + token;
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        // createChooser shows the system picker titled 分享到 on every share, instead of a remembered
        // default app.
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
