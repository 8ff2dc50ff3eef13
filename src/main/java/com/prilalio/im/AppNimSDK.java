/*
 * Static facade over the NetEase IM SDK and its UIKit. Session screens open through NimUIKit,
 * while friend fields, notification flags, chat history and sending go through NIMClient services.
 * Every send ends in sendMessage. The wish-list and buddy cards are custom messages that carry a
 * MsgCardAttachment and a fixed digest text. sendWish is the one asynchronous path: it chains the
 * user info, a share-token request on the IO scheduler and the send on the main thread.
 */
package com.prilalio.im;

import android.content.Context;

import com.prilalio.App;
import com.prilalio.api.Api;
import com.prilalio.api.ApiConstants;
import com.prilalio.event.BuddyListTouch;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Response;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 云信入口：打开会话、发送文字/志愿表/名片消息、好友备注与免打扰、清空聊天记录
 */
public class AppNimSDK {

    /** Digest text of a wish-list card, shown where the message list has no card view. */
    private static final String DIGEST_WISH = "[志愿表]";
    /** Digest text of a buddy card. */
    private static final String DIGEST_CARD = "[名片]";

    /**
     * Private, so the class is used only through its static methods.
     */
    private AppNimSDK() {
    }

    /**
     * 当前登录用户的云信账号（登录时保存，退出时清空为""）
     */
    public static String getIMAccount() {
        return DataManager.getIMAccId();
    }

    /**
     * 打开单聊
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * 打开群聊
     */
    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    /**
     * 给好友发一条文字消息
     */
    public static void sendTextMessage(String account, String text) {
        // The session type is fixed to P2P, so account must be a person's IM account, not a team
        // id.
        sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text));
    }

    /**
     * 把自己的志愿草表发到会话：一张链接卡片，打开分享页（用户id + 分享token）。
     * Reads the user info (cached after the first read) and a fresh share token, then sends; if
     * either request fails nothing is sent (the observer shows the server's message).
     */
    public static void sendWish(String sessionId, SessionTypeEnum sessionType) {
        App.getUserInfo(userInfo -> Api.service().wishShareToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomConsumer<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // URL_WISH is used as a format string that takes the user id and then the
                        // URL-encoded token. Encoding stops characters such as + or / in the token
                        // from breaking the query.
                        String link = String.format(ApiConstants.URL_WISH, userInfo.info.id,
                                URLEncoder.encode(response.getData()));
                        String name = userInfo.info.name;
                        MsgCardAttachment attachment = new MsgCardAttachment()
                                .setTitle(StrUtils.isNotBlank(name) ? name + "的志愿草表" : "志愿草表")
                                .setContent("我的志愿表")
                                .setAvatar(userInfo.info.avatar)
                                .setLink(link);
                        // sessionId and sessionType come from the caller, so the card can go to a
                        // person or a team.
                        sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, DIGEST_WISH, attachment));
                    }
                }));
    }

    /**
     * 发送好友名片到名片按钮所在的会话：卡片带好友的云信账号，点开是好友资料
     */
    public static void sendBuddyCard(CardAction cardAction, BuddyListTouch event) {
        // Unlike the wish card, this one carries an IM account and no link.
        MsgCardAttachment attachment = new MsgCardAttachment()
                .setImAccid(event.getImAccId())
                .setTitle(event.getBuddyName())
                .setAvatar(event.getAvatar())
                .setContent("个人名片");
        sendMessage(MessageBuilder.createCustomMessage(cardAction.getAccount(), cardAction.getSessionType(), DIGEST_CARD, attachment));
    }

    /**
     * 设置好友备注名（云信好友的别名），结果交给callback
     */
    public static void updateBuddyCommentName(String account, String commentName, RequestCallback<Void> callback) {
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        // A null name is stored as an empty string, so the field map never holds a null value.
        fields.put(FriendFieldEnum.ALIAS, commentName == null ? "" : commentName);
        // The update is asynchronous, and the SDK passes its outcome to the callback.
        NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(callback);
    }

    /**
     * 是否接收该好友的消息提醒（false即免打扰）
     */
    public static boolean isNeedMessageNotify(String account) {
        return NIMClient.getService(FriendService.class).isNeedMessageNotify(account);
    }

    /**
     * Counterpart of isNeedMessageNotify: false mutes the friend and true restores alerts.
     */
    public static void setNeedMessageNotify(String account, boolean notify) {
        NIMClient.getService(FriendService.class).setMessageNotify(account, notify);
    }

    /**
     * 清空与该好友的聊天记录
     */
    public static void clearP2pChatHistory(String account) {
        // Only the P2P session with this account is cleared.
        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
    }

    private static void sendMessage(IMMessage message) {
        // false marks the message as a new send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}
