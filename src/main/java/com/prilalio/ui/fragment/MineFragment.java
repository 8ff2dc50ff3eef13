/*
 * Shows the signed-in user's profile page: avatar, name, VIP badge, score standing and invite
 * progress, plus buttons that open related screens. onCreateView inflates the layout and binds
 * views, onActivityCreated creates the badge and subscribes to EventBus, and onResume reloads the
 * user and then fetches the invite list and score rank together. The score line is first set as
 * plain text and later replaced with the formatted server result. Unread friend-request counts
 * reach onMessageEvent through EventBus and are drawn on the contacts row.
 */
package com.prilalio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseFragment;
import com.prilalio.event.UnreadMessage;
import com.prilalio.im.UserPreferences;
import com.prilalio.model.BuddyInfo;
import com.prilalio.model.Score;
import com.prilalio.model.UserInfo;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.IntelligentActivity;
import com.prilalio.ui.activity.InviteActivity;
import com.prilalio.ui.activity.PreviousYearsActivity;
import com.prilalio.ui.activity.RedBadge;
import com.prilalio.ui.activity.ScoreSettingActivity;
import com.prilalio.ui.activity.SetActivity;
import com.prilalio.ui.activity.ShakeActivity;
import com.prilalio.ui.activity.WalletActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.userinfo.ProfileActivity;
import com.prilalio.view.ItemView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Format for the score line: %.2f%% prints the rate with two decimals and a literal percent
     * sign, and %d prints the rank; rate 12.345 and rank 7 give "12.35%" and "7", each wrapped in
     * the colored font tag.
     */
    private static final String html1="超过 <font color='#19A9F1'>%.2f%%</font> 的同类考生 (<font color='#19A9F1'>%d名</font>)";
    /**
     * Format for the invite line; the %d is the size of the invite list, and onCreateView fills it
     * with 0 until the server answers.
     */
    private static final String html="邀请50位好友可永久免费,<font color='red'>已邀请%d位</font>";

    /**
     * The bound fields have package access because the binding class assigns them directly.
     */
    View rootView;
    @BindView(R.id.avatar)
    ImageView mAvatar;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.diamond)
    TextView mDiamond;

    @BindView(R.id.score_rate)
    TextView mScoreRate;

    @BindView(R.id.count)
    TextView mCount;

    @OnClick(R.id.wallet)
    public void wallet(){
        mStartA(WalletActivity.class);
    }

    @OnClick(R.id.vip)
    public void vip(){
        // The session token is appended to the page address so the web page can identify the user.
        WebViewActivity.start(context,"https://static.vendor.example/pay/payvip.html?token="+DataManager.getToken());
    }


    @OnClick(R.id.mine_profile)
    public void mine_profile(){
        mStartA(ProfileActivity.class);
    }

    @OnClick(R.id.set)
    public void set(){
        // Like the other navigation handlers, this passes a "title" extra and a "back" extra that
        // the target screen reads for its header.
        Intent intent = new Intent(context, SetActivity.class);
        intent.putExtra("title","设置");
        intent.putExtra("back","我");
        startActivity(intent);
    }

    @BindView(R.id.userlist)
    ItemView buddyView;


    @OnClick(R.id.intelligence)
    public void intelligence(){
        Intent intent = new Intent(getContext(), IntelligentActivity.class);
        intent.putExtra("title","智能推荐");
        intent.putExtra("back","我");
        getContext().startActivity(intent);
    }

    @OnClick(R.id.previousyears)
    public void previousyears(){
        Intent intent = new Intent(context, PreviousYearsActivity.class);
        intent.putExtra("title","往年去向");
        intent.putExtra("back","我");
        startActivity(intent);
    }

    @OnClick(R.id.invite)
    public void invite(){
        Intent intent = new Intent(getContext(), InviteActivity.class);
        intent.putExtra("title","邀请好友");
        intent.putExtra("url","http://static.vendor.example/set/jfgz.html");
        startActivity(intent);
    }

    @OnClick(R.id.userlist)
    public void buddyList(){
        Intent intent = new Intent(context, BuddyListActivity.class);
        intent.putExtra("title","通讯录");
        intent.putExtra("back","我");
        startActivity(intent);
    }


    @OnClick(R.id.test)
    public void test(){
        // The user id and token fill the two %s slots in the query string, in that order.
        WebViewActivity.startWithBack(getActivity(),String.format("https://static.vendor.example/test/test.html?id=%s&token=%s",
                DataManager.getUserId(),DataManager.getToken()));
    }

    @OnClick(R.id.achievement)
    public void achievement(){
        Intent intent = new Intent(context, ScoreSettingActivity.class);
        intent.putExtra("title","设置成绩");
        intent.putExtra("back","我");
        startActivity(intent);
    }

    @OnClick(R.id.shake)
    public void shake(){
        Intent intent = new Intent(getContext(), ShakeActivity.class);
        intent.putExtra("title","摇一摇");
        // Unlike the other handlers, this passes a different "back" label.
        intent.putExtra("back","探索");
        getContext().startActivity(intent);
    }

    /**
     * Created in onActivityCreated; onMessageEvent ignores events while it is still null.
     */
    RedBadge badge;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        badge = new RedBadge(getContext());
        // EventBus throws if the same subscriber registers twice, so the check matters when this
        // method runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // type 1: pending friend requests
        EventBus.getDefault().post(new UnreadMessage(1,
                UserPreferences.getFriendRequestAccount().size()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to its
        // container.
        rootView = inflater.inflate(R.layout.fragment_mine,null);
        ButterKnife.bind(this,rootView);
        // Shows 0 invited until onResume's request completes.
        mCount.setText(Html.fromHtml(String.format(html,0)));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onActivityCreated so the bus stops holding and calling
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header and both network requests refresh whenever the page
        // becomes visible again.
        App.getUserInfo((UserInfo info) -> {
                if(!TextUtils.isEmpty(info.info.avatar)) Glide.with(activity).load(info.info.avatar).into(mAvatar);
                mName.setText(info.info.name);
                if(info.info.vip){
                    mDiamond.setVisibility(View.VISIBLE);
                    // A vipType of 0 picks the standard icon; any other value picks the blue one.
                    int resId = info.info.vipType==0?R.mipmap.vip:R.mipmap.vip_blue;
                    mDiamond.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
                    // The expiry timestamp is shown as relative time, for example "in 3 days",
                    // followed by a suffix.
                    mDiamond.setText(DateUtils.getRelativeTimeSpanString(info.info.vipExpireTime)+"过期");

                }else mDiamond.setVisibility(View.GONE);


                // Interim plain-text rate from the cached user info; onSuccess overwrites it with
                // the server's rate and rank.
                mScoreRate.setText("超过 "+info.info.scoreRate+"% 的同类考生");


                // zip waits for both requests and emits one combined response, so the UI updates
                // only once, with both results present.
                Observable.zip(Api.service().inviteBuddyList(),
                        Api.service().getScoreRate(info.info.province, info.info.course,
                                info.info.scoreTotal - info.info.scoreAdd, info.info.scoreAdd),
                        new BiFunction<Response<List<BuddyInfo>>,Response<Score>,Response<Map<String,Object>>>(){
                            @Override
                            public Response<Map<String, Object>> apply(Response<List<BuddyInfo>> listResponse,
                                                                       Response<Score> scoreResponse) throws Exception {
                                Response<Map<String,Object>> resp = new Response<>();
                                // The invite list is checked first, so when both requests fail its
                                // message is the one reported.
                                if(!listResponse.success()){
                                    resp.setMessage(listResponse.getMessage());
                                    return resp;
                                }

                                if(!scoreResponse.success()){
                                    resp.setMessage(scoreResponse.getMessage());
                                    return resp;
                                }

                                // Status 1 is set only on this path, after both checks have
                                // passed; the early returns leave it unset and carry only the
                                // failing message.
                                resp.setStatus(1);
                                Map<String,Object> data = new HashMap<>();
                                // The two results travel under the keys "buddy" and "score", and
                                // onSuccess reads them back by the same keys and casts them to
                                // their types.
                                data.put("buddy",listResponse.getData());
                                data.put("score",scoreResponse.getData());
                                resp.setData(data);
                                return resp;
                            }
                        }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressObserver<Map<String, Object>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Map<String, Object>> mapResponse) {
                        List<BuddyInfo> data = (List<BuddyInfo>) mapResponse.getData().get("buddy");
                        Score score = (Score) mapResponse.getData().get("score");
                        // The invite count is the size of the returned list.
                        mCount.setText(Html.fromHtml(String.format(html,data.size())));
                        mScoreRate.setText(Html.fromHtml(String.format(html1,score.rate,score.rank)));
                    }
                });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessage unreadMessage) {
        // Events that arrive before onActivityCreated has created the badge are dropped.
        if(badge == null)return;
        // only friend request counts are shown here
        if (unreadMessage.getType() != 1) return;
        // Writes the count into the contacts row's right-hand text view, under the key that names
        // this badge.
        badge.setBadgeNumber("message_buddy_request_count",buddyView.getRightTextView(), unreadMessage.getCount());
    }

    public void messageEvent(){

    }
}
