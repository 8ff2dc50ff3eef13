/*
 * Shows the friend list in a ListView with a letter index, loaded from the API when created and
 * again when flagged. The "openMode" extra picks one of four behaviours: default browsing, invited
 * friends, sending a friend card, or sending a wish. Only default mode adds the new-friend,
 * group-chat and invited-friend headers and the count footer. Row taps arrive as BuddyListTouch
 * EventBus events and are acted on only while the instance is resumed. UnreadMessage events update
 * a red badge on the new-friend header. Static state carries the pending CardAction and a reload
 * flag between instances.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.adapter.Buddy2Adapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.BuddyListTouch;
import com.prilalio.event.UnreadMessage;
import com.prilalio.im.AppNimSDK;
import com.prilalio.im.UserPreferences;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.LetterIndex;
import com.prilalio.view.LetterIndexView;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuddyListActivity extends BaseActivity
{
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.letter_view)
    LetterIndexView letterIndexView;
    @BindView(R.id.letter_hit)
    View letterHit;
    Buddy2Adapter adapter;
    LetterIndex letterIndex;
    View newFriendText;
    View countFooter;

    /**
     * Set by startSendFriendCard before launch and read when a row is tapped in send-card mode;
     * being static, it holds the last action passed in, across instances.
     */
    private static CardAction cardAction;


    public static final String openModeInvite = "invite";
    public static final String openModeSendFriendCard = "sendFriendCard";
    public static final String openModeSendWish = "sendWish";
    /**
     * A missing extra gives null, which makes every isOpenMode* check false, so null means default
     * mode.
     */
    String openMode;

    public boolean isOpenModeInvite()
    {
        return openModeInvite.equals(openMode);
    }
    public boolean isOpenModeSendFriendCard()
    {
        return openModeSendFriendCard.equals(openMode);
    }
    public boolean isOpenModeSendWish()
    {
        return openModeSendWish.equals(openMode);
    }

    RedBadge badge;

    /**
     * When true, the next onResume clears it and reloads the list from the API.
     */
    public static boolean refreshBuddyList;

    /**
     * EventBus registration lasts from onCreate to onDestroy, so instances lower in the back stack
     * still receive events; this flag limits tap handling to the foreground instance, for example
     * an invite-mode list opened from the default list.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buddy_list);
        ButterKnife.bind(this);


        badge = new RedBadge(this);
        // Must be read before initView, which decides from it whether headers and the footer are
        // added.
        openMode=getIntent().getStringExtra("openMode");
        initView();
        initData();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;

        // Feeds the stored friend-request count through the same handler as live events, using
        // type 1, so the badge is correct each time the screen returns.
        int count= UserPreferences.getFriendRequestAccount().size();
        onMessageEvent(new UnreadMessage(1,count));

        if (refreshBuddyList){
            refreshBuddyList=false;
            initData();

        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    private void initData()
    {
        Observable<Response<List<BuddyInfo>>> observable;
        ProgressObserver<List<BuddyInfo>> progressObserver;


        // Invite mode fetches the invited-friends list and every other mode fetches the full
        // friend list; both results go to showBuddyList.
        if (isOpenModeInvite())
        {
            observable = Api.service().inviteBuddyList().compose(RxSchedulers.observableIO2Main(this));

            progressObserver = new ProgressObserver<List<BuddyInfo>>(this) {
                @Override
                public void onSuccess(Response<List<BuddyInfo>> response) {
                    showBuddyList(response.getData());
                }
            };
        }
        else
        {
            observable = Api.service().buddyList().compose(RxSchedulers.observableIO2Main(this));

            progressObserver = new ProgressObserver<List<BuddyInfo>>(this) {
                @Override
                public void onSuccess(Response<List<BuddyInfo>> response) {
                    showBuddyList(response.getData());
                }
            };
        }

        observable.subscribe(progressObserver);
    }

    private void initView()
    {
        adapter = new Buddy2Adapter(this, new ArrayList<>(), R.layout.item_buddy_list_no_gender);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);

        // Headers and footer exist only in default mode, which is why newFriendText and
        // countFooter stay null in the other modes.
        if (!isOpenModeSendWish() && !isOpenModeInvite() && !isOpenModeSendFriendCard()) {
            listView.addHeaderView(newFriendHeader());
            listView.addHeaderView(teamHeader());
            listView.addHeaderView(inviteFriendHeader());

            listView.addFooterView(buddyCountFooter());
        }

        listView.setAdapter(adapter);
        // Built after the headers and adapter are attached to the list, and given the list, the
        // adapter and both index views.
        letterIndex = new LetterIndex(listView, adapter, letterIndexView, letterHit);
    }



    private void showBuddyList(List<BuddyInfo> buddyList)
    {
        adapter.setDatas(buddyList);
        adapter.notifyDataSetChanged();

        // A null result is shown as zero friends rather than throwing.
        int count = buddyList == null ? 0 : buddyList.size();

        // The count footer exists only in the default open mode
        if (countFooter == null) return;

        TextView buddyCountView = countFooter.findViewById(R.id.footer);

        buddyCountView.setText(String.format("共 %d 位好友", count));
    }

    private View teamHeader()
    {
        View header = LayoutInflater.from(this).inflate(R.layout.item_buddy_header, null);
        TextView nameView = header.findViewById(R.id.name);
        ImageView imageView=header.findViewById(R.id.avatar);
        nameView.setText("群聊");
        imageView.setBackgroundResource(R.mipmap.teamchat);
        header.setOnClickListener(v -> mStartA(TeamListActivity.class,"群聊列表"));

        return header;
    }

    private View newFriendHeader()
    {
        View header = LayoutInflater.from(this).inflate(R.layout.item_buddy_header, null);
        TextView nameView = header.findViewById(R.id.name);
        ImageView imageView=header.findViewById(R.id.avatar);
        nameView.setText("新的朋友");
        // Kept for the badge; onMessageEvent(UnreadMessage) returns early while it is null.
        newFriendText = nameView;
        imageView.setBackgroundResource(R.mipmap.newfriend);
        header.setOnClickListener(v -> {
            Intent intent=new Intent(this,BuddyListNoNavActivity.class);
            intent.putExtra(BuddyListNoNavActivity.extraDataType,BuddyListNoNavActivity.dataTypeNewBuddy);
            startActivity(intent);
            // Clears the stored request count after opening the new-friend screen, so the next
            // onResume feeds a smaller count to the badge.
            UserPreferences.clearFriendRequestCount();
        });

        return header;
    }

    private View buddyCountFooter()
    {
        // Stored so showBuddyList can find the footer text view; this method runs only in default
        // mode.
        countFooter = LayoutInflater.from(this).inflate(R.layout.item_count_footer, null);

        return countFooter;
    }

    private View inviteFriendHeader()
    {
        View header = LayoutInflater.from(this).inflate(R.layout.item_buddy_header, null);
        TextView nameView = header.findViewById(R.id.name);
        ImageView imageView=header.findViewById(R.id.avatar);
        nameView.setText("邀请的好友");
        imageView.setBackgroundResource(R.mipmap.friendinvite);
        // Opens a second instance of this activity in invite mode.
        header.setOnClickListener(v -> { startInvite(this); });
        return header;
    }

    private static void startInvite(Context context)
    {
        Intent intent = new Intent(context, BuddyListActivity.class);
        intent.putExtra("openMode", openModeInvite);
        intent.putExtra("title", "邀请的好友");
        context.startActivity(intent);
    }



    public static void startSendFriendCard(CardAction cardAction)
    {
        // Must be stored before startActivity, because the new instance reads it when the user
        // taps a friend.
        BuddyListActivity.cardAction = cardAction;
        Intent intent = new Intent(cardAction.getActivity(), BuddyListActivity.class);
        intent.putExtra("openMode", openModeSendFriendCard);
        intent.putExtra("title", "通讯录");
        cardAction.getActivity().startActivity(intent);
    }

    public static void startSendWish(Context context)
    {
        Intent intent = new Intent(context, BuddyListActivity.class);
        intent.putExtra("openMode", openModeSendWish);
        intent.putExtra("title", "通讯录");
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(BuddyListTouch event) {
        // Taps delivered while paused are dropped; see the resumed field.
        if (!resumed) return;
        // Wish and card modes send to the tapped friend and then finish the picker; default mode
        // opens the profile and returns so this list stays open.
        if (isOpenModeSendWish())
        {
            AppNimSDK.sendWish(event.getImAccId(), SessionTypeEnum.P2P);
            ToastUtil.showToast("已发送");
        }
        else if ( isOpenModeSendFriendCard() )
        {
            AppNimSDK.sendBuddyCard(cardAction, event);
        }
        else
        {
            Intent intent = new Intent(this, BuddyProfileActivity.class);
            intent.putExtra("userId", event.getBuddyId());
            startActivity(intent);
            return;
        }

        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(UnreadMessage message) {
        if (badge==null || newFriendText==null) return;
        // Only type 1 (friend requests) is drawn on the new-friend header under the badge key used
        // here.
        if (message.getType() == 1)
            badge.setBadgeNumber("message_buddy_request_count", newFriendText, message.getCount());
    }
};
