/*
 * Shows a college description page: a WebView that loads a page keyed by the college name, a
 * RecyclerView of the college's Majors entries, and a video thumbnail that opens the college's
 * video address. The data comes through setCollegeInfo, which may run before or after initView.
 * Each side checks what the other has already set up (webview, collegeInfo, adapter, tvZhankai),
 * so whichever runs last fills the page and the list. The expand text shows only when there are
 * more than three entries, and tapping it tells the adapter to show every row.
 */
package com.prilalio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.WebActivity;
import com.prilalio.adapter.SchoolPowerAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.response.ModelCollegeInfoResp;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;

/**
 * The college id comes in through the constructor, which keeps it in the arguments, so a fragment
 * that the system recreates reads the same id. The id is also the last fallback for the page name.
 */
@SuppressLint("ValidFragment")
public class SchoolDesFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_school_video_bg)
    ImageView ivSchoolVideoBg;
    @BindView(R.id.tv_rank_tip)
    TextView tv_rank_tip;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_zhankai1)
    TextView tvZhankai;
    private boolean isShowAll;

    /**
     * Null until initView runs, which is why setCollegeInfoData checks it before notifying.
     */
    private SchoolPowerAdapter adapter;
    /**
     * The adapter holds this same list object, and this class only clears and refills it, so a
     * notify is enough for the adapter to show new items.
     */
    private ArrayList<Majors> mPowers = new ArrayList<>();
    private HttpUtilsHelp httpUtilHelp;
    /**
     * Read from the arguments in initData; initWeb uses it when the info carries no name.
     */
    private String college_name_id;
    /**
     * Null until setCollegeInfo runs; initWeb and setCollegeInfoData read it without a check, so
     * they are only called once it is set.
     */
    private Colleges collegeInfo;

    /**
     * The system uses this constructor when it recreates the fragment, so the HTTP helper is
     * created here for both paths.
     */
    public SchoolDesFragment() {
        httpUtilHelp = new HttpUtilsHelp();
    }

    @SuppressLint("ValidFragment")
    public SchoolDesFragment(String college_name_id) {
        // Chains to the no-arg constructor so the HTTP helper exists on this path too.
        this();
        Bundle args = new Bundle();
        args.putString("college_name_id", college_name_id);
        setArguments(args);
    }

    public void setCollegeInfo(Colleges collegeInfo) {
        this.collegeInfo = collegeInfo;
        // A view made before the info came has no page yet; it is loaded now.
        if (webview != null) {
            initWeb();
        }
        // Safe before the view exists: the missing adapter and expand text are skipped, and
        // initView calls this again.
        setCollegeInfoData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Assumes arguments were set by the one-argument constructor; with no arguments,
        // getArguments() is null.
        college_name_id = getArguments().getString("college_name_id");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_school_des, null);
        ButterKnife.bind(this, view);
        // The ranking string holds HTML markup, which Html.fromHtml turns into styled text.
        tv_rank_tip.setText(Html.fromHtml(context.getResources().getString(R.string.ranking)));

        // The adapter is given mPowers itself, not a copy, so later refills show through
        // notifyDataSetChanged.
        adapter = new SchoolPowerAdapter(context, mPowers);
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(adapter);
        // initWeb reads collegeInfo; when setCollegeInfo comes after the view, it fills the view then.
        if (collegeInfo != null) {
            initWeb();
            setCollegeInfoData();
        }

        ivSchoolVideoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
            }
        });
        return view;
    }

    /**
     * Turns on JavaScript and DOM storage for the page, then picks a name in order: the college
     * name, then the info's id, then this fragment's id. For example, "Foo(Bar)" loads with "Foo".
     */
    private void initWeb() {
        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);   // 打开js
        settings.setDomStorageEnabled(true);   // 设置p适应Html5 的一些新特性

        String college_name = collegeInfo.getCollege_name();
        if (TextUtils.isEmpty(college_name)) {
            college_name = collegeInfo.getCollege_name_id();
            if (TextUtils.isEmpty(college_name)) {
                college_name = college_name_id;
            }
        }
        // cut the name off at the first half- or full-width parenthesis
        int i = college_name.indexOf("(");
        if (i == -1) {
            i = college_name.indexOf("（");
        }
        // With neither parenthesis found, the whole name is kept.
        i = i >= 0 ? i : college_name.length();
        college_name = college_name.substring(0, i);
        String url = "http://api2.service.example/h5/pages/chapter/#/?college=" + college_name;
        webview.loadUrl(url);
    }

    private void queryCollegeInfo() {
        httpUtilHelp.queryCollegeInfo(college_name_id, new HttpCallback<MsgBean<ModelCollegeInfoResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelCollegeInfoResp> runObject) {
                if (!runObject.isSuccess()) {
                    if (runObject.isLogout()) {
                        isLogout();
                    } else {
                        ToastShow.toastShow(BaseApplication.getInstance(), runObject.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message, Throwable throwable) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces the list contents with the info's entries, then updates the expand text and the
     * adapter where they exist.
     */
    private void setCollegeInfoData() {
        mPowers.clear();
        mPowers.addAll(collegeInfo.getPowers());
        setShowAll();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Once every row is shown, the expand text is hidden for good, because nothing in this class
     * shows it again after this.
     */
    @OnClick(R.id.tv_zhankai1)
    public void onViewClicked() {
        adapter.setShowAll(true);
        tvZhankai.setVisibility(View.GONE);
    }

    private void setShowAll() {
        if (tvZhankai == null) {
            return;
        }
        // Four entries make the expand text visible; three or fewer hide it.
        if (mPowers != null && mPowers.size() > 3) {
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvZhankai.setVisibility(View.GONE);
        }
    }

    private void openVideo() {
        // Does nothing when the info is missing or has an empty video address; otherwise passes
        // the address to WebActivity under "INTENT_KEY_URL_SHARE".
        if (collegeInfo != null && !TextUtils.isEmpty(collegeInfo.getVideo())) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("INTENT_KEY_URL_SHARE", collegeInfo.getVideo());
            startActivity(intent);
        }
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }
}
