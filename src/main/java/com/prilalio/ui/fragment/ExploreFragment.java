/*
 * Shows the explore tab, which holds a list of wishes under a header of shortcut buttons and a
 * banner ad that the user can close. onCreateView builds the list and header, and initData then
 * loads the wish batch and the ad together and fills both on the main thread. The detail page and
 * the share actions need shareToken. onResume refreshes it, and getUserInfoWithToken fetches it on
 * demand before passing the user info to a callback that builds the share URL. Clicks from the
 * list reach the fragment as ExploreEvent over EventBus, which is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.prilalio.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.prilalio.App;
import com.prilalio.GlideApp;
import com.prilalio.R;
import com.prilalio.adapter.WithAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseFragment;
import com.prilalio.event.ExploreEvent;
import com.prilalio.model.Ad;
import com.prilalio.model.UserInfo;
import com.prilalio.model.Wish;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.ExpertActivity;
import com.prilalio.ui.activity.ProgramRatingActivity;
import com.prilalio.ui.activity.RealTimeActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.wish.ManualReviewActivity;
import com.prilalio.ui.activity.wish.WishPaperActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreFragment extends BaseFragment {

    View rootView;
    /**
     * Shared by the branches of onEvent. The detail branch assigns it later, from inside an
     * asynchronous callback.
     */
    Intent intent;

    private WithAdapter withAdapter;
    /**
     * Backing list handed to WithAdapter. initData clears and refills this same instance, so the
     * adapter never needs a new list.
     */
    private List<Wish> list = new ArrayList<>();
    @BindView(R.id.list_with)
    RecyclerView recyclerView;
    @BindView(R.id.ad_view)
    RelativeLayout mAdView;
    @BindView(R.id.image_view)
    ImageView mImageView;

    /**
     * Null until initData succeeds, so onViewClicked checks it before opening the ad link.
     */
    Ad ad;

    /**
     * Appends the current time in milliseconds to the type. For example, type "webPage" at 12345
     * ms gives "webPage12345", and a null type gives just "12345". The result is used as the
     * WeChat request transaction id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
            .currentTimeMillis();
    }

    /**
     * 将bitmap转换为byteArray。
     *
     * @param bmp bitmap对象
     * @param needRecycle 是否需要回收原bitmap
     * @return 对应byteArray
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the bytes, so the encoded data is
        // kept. A caller passing true must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Both SDK clients are created in onCreateView, so the share methods rely on that having run
     * first.
     */
    IWXAPI wxApi;
    Tencent mTencent;

    /**
     * zip waits for one response from each request and merges them. The wish check runs first, so
     * if both fail the wish message is the one kept. On success the status is set to 1 and the
     * data is a map with the keys "wishes" and "ad".
     */
    private void initData() {
        Observable.zip(Api.service().batchList(), Api.service().getAd(), new BiFunction<Response<List<Wish>>, Response<Ad>, Response<Map<String, Object>>>() {

            @Override
            public Response<Map<String, Object>> apply(Response<List<Wish>> listResponse, Response<Ad> adResponse) throws Exception {

                // Starts with no status set. Only the full-success path below calls setStatus(1).
                Response<Map<String, Object>> response = new Response<>();

                if (!listResponse.success()) {
                    response.setMessage(listResponse.getMessage());
                    return response;
                }

                if (!adResponse.success()) {
                    response.setMessage(adResponse.getMessage());
                    return response;
                }

                response.setStatus(1);
                Map<String, Object> map = new HashMap<>();
                map.put("wishes", listResponse.getData());
                map.put("ad", adResponse.getData());
                response.setData(map);
                return response;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Map<String, Object>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Map<String, Object>> response) {
                        Map<String, Object> map = response.getData();
                        // The list is cleared before adding so that a repeated load replaces the
                        // items instead of appending to them. The header is added separately and
                        // is not touched.
                        list.clear();
                        // This unchecked cast relies on the "wishes" key holding the List<Wish>
                        // that the zip function stored.
                        list.addAll((List<Wish>) map.get("wishes"));
                        withAdapter.notifyDataSetChanged();
                        ad = (Ad) map.get("ad");
                        // Glide shows R.mipmap.ad until the ad image has loaded.
                        GlideApp.with(getContext()).load(ad.getImage()).placeholder(R.mipmap.ad).into(mImageView);

                    }
                });


    }

    /**
     * Runs once the token and user info are ready, then shares a link to QQ with a title, summary,
     * target URL, image and app name. The listener only logs completion and errors and ignores
     * cancel.
     */
    private void shareQQ() {
        getUserInfoWithToken(userInfo1 -> {
            IUiListener iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    System.out.println("--------qq share complete : " + o);
                }

                @Override
                public void onError(UiError uiError) {
                    System.out.println("--------qq share error : " + uiError.errorDetail + "|" + uiError.errorMessage + "|" + uiError.errorCode);
                }

                @Override
                public void onCancel() {

                }
            };

            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", "志愿草表");
            bundle.putString("summary", "我的志愿表");
            bundle.putString("targetUrl", getPageUrl(userInfo1));
            bundle.putString("imageUrl", "http://static.wishapp.example/share/images/icon.jpg");
            bundle.putString("appName", "优合志愿");
            mTencent.shareToQQ(activity, bundle, iUiListener);
        });
    }

    /**
     * Runs once the token and user info are ready, then sends the share page as a webpage message,
     * with the launcher icon as its thumbnail.
     */
    private void shareWechatFriend() {

        getUserInfoWithToken(userInfo1 -> {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = getPageUrl(userInfo1);
            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
            msg.title = "志愿草表";
            msg.description = "我的志愿表";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // Passing true is fine here because the bitmap was decoded just above and is not used
            // again.
            msg.thumbData = bmpToByteArray(bmp, true); // 设置缩略图
            req.transaction = buildTransaction("webPage");
            req.message = msg;
            // Sends to a WeChat chat session.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        });

    }

    /**
     * The share token, URL-encoded. It stays null until the first successful fetch.
     */
    String shareToken;

    /**
     * If a token is already cached, this goes straight to App.getUserInfo. Otherwise it fetches
     * the token, stores it, and only then asks for user info. The consumer is called only from
     * onSuccess, so it does not run when the token request does not succeed. Several calls made
     * before a token arrives each start their own request.
     */
    private void getUserInfoWithToken(Consumer<UserInfo> consumer) {
        if (shareToken != null) {
            App.getUserInfo(consumer);
            return;
        }
        Api.service()
                .wishShareToken()
                .compose(RxSchedulers.observableIO2Main(getActivity())).subscribe(new CustomConsumer<String>() {
            @Override public void onSuccess(Response<String> response) {
                // Encoded here so the token can go straight into the "at" query parameter of
                // getPageUrl.
                shareToken = URLEncoder.encode(response.getData());
                App.getUserInfo(consumer);
            }
        });
    }

    /**
     * Fills the userId and at parameters of the share page. For example, user id 42 with token
     * "a%2Bb" gives "...?userId=42&at=a%2Bb".
     */
    public String getPageUrl(UserInfo userInfo) {
        return String.format("http://static.wishapp.example/share/collegePaper.html?userId=%s&at=%s",
            userInfo.info.id, shareToken);
    }

    public void news() {
        RealTimeActivity.start(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The SDK clients are created before the view, so any share triggered from this view can
        // use them.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        rootView = inflater.inflate(R.layout.fragment_explore, null);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // The assignment inside the call keeps withAdapter pointing at the very adapter the
        // RecyclerView uses.
        recyclerView.setAdapter(withAdapter = new WithAdapter(R.layout.item_with, list));
        // The header carries the program rating and news buttons. addHeaderView places it above
        // the wish rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.v_wish, null);
        headerView.findViewById(R.id.program_rating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProgramRatingActivity.class);
                intent.putExtra("title", "方案评分");
                context.startActivity(intent);
            }
        });

        headerView.findViewById(R.id.news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                news();
            }
        });
        withAdapter.addHeaderView(headerView);
        // Called after the adapter is set, because its onSuccess calls
        // withAdapter.notifyDataSetChanged.
        initData();
        // onCreateView can run again while the same instance is still registered until onDestroy.
        // EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the id of the clicked view carried in the event. Only detail waits for the
     * token, because it needs the share URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ExploreEvent exploreEvent) {
        switch (exploreEvent.getId()) {
            case R.id.audit:
                intent = new Intent(activity, ManualReviewActivity.class);
                startActivity(intent);
                break;
            case R.id.detail:
                getUserInfoWithToken(userInfo -> {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "志愿草表");
                    intent.putExtra("left", "方案");
                    intent.putExtra("url", getPageUrl(userInfo));
                    startActivity(intent);
                });
                break;
            case R.id.download:
                intent = new Intent(activity, WishPaperActivity.class);
                startActivity(intent);
                break;
            case R.id.send:
                // Opens a bottom sheet built from the wish_send menu, and each item id picks a
                // share channel. justholdfriend skips the token because it builds no URL. more
                // hands the URL as plain text to the system share chooser. Ids not listed do
                // nothing.
                new BottomSheet.Builder(activity).sheet(R.menu.wish_send)
                        .listener((dialog, which) -> {
                            switch (which) {
                                case R.id.wechatfriend:
                                    shareWechatFriend();
                                    break;
                                case R.id.qqfriend:
                                    shareQQ();
                                    break;
                                case R.id.justholdfriend:
                                    App.getUserInfo(userInfo -> BuddyListActivity.startSendWish(getActivity()));
                                    break;
                                case R.id.more:

                                    getUserInfoWithToken(userInfo -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_SUBJECT, "志愿草表");
                                        intent.putExtra(Intent.EXTRA_TEXT, getPageUrl(userInfo));
                                        Intent chooser = Intent.createChooser(intent, "分享");
                                        activity.startActivity(chooser);

                                    });
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches a fresh token on every resume and overwrites the cached one.
        // getUserInfoWithToken fetches only while the cache is still null.
        Api.service()
                .wishShareToken()
                .compose(RxSchedulers.observableIO2Main(getActivity())).subscribe(new CustomConsumer<String>() {
            @Override public void onSuccess(Response<String> response) {
                shareToken = URLEncoder.encode(response.getData());
            }
        });
    }

    /**
     * The ad image opens its link only once an ad has loaded and its link is non-empty. close
     * hides the whole banner for as long as this view exists. expert opens ExpertActivity.
     */
    @OnClick({R.id.image_view, R.id.close, R.id.expert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                if(ad!=null&&!TextUtils.isEmpty(ad.getLink())) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra("url", ad.getLink());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.close:
                mAdView.setVisibility(View.GONE);
                break;
            case R.id.expert:
                startActivity(new Intent(context, ExpertActivity.class));
                break;
        }
    }
}
