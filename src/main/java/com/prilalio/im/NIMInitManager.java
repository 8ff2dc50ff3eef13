/*
 * Single shared instance that wires app-wide hooks into the NIM SDK. init first registers a
 * message filter. It then registers or unregisters the global and system-message observers
 * depending on isMainProcess, and finally installs a default NimStrings. Friend-verify requests
 * that arrive as system messages are recorded in UserPreferences. The number of requesting
 * accounts is then posted on the default EventBus as an UnreadMessage.
 */
package com.prilalio.im;

import android.content.Context;

import com.prilalio.event.UnreadMessage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NIMInitManager {
    private static final String TAG = "NIMInitManager";

    private NIMInitManager() {
    }

    private static class InstanceHolder {
        /**
         * Created once, the first time getInstance loads this holder class.
         */
        static NIMInitManager receivers = new NIMInitManager();
    }

    public static NIMInitManager getInstance() {
        return InstanceHolder.receivers;
    }

    private void onReceiveAddFriendNotify(AddFriendNotify notify) {
        switch (notify.getEvent()) {
            case RECV_ADD_FRIEND_VERIFY_REQUEST:
                // A Set holds each account once, so repeated requests from the same account do not
                // raise the posted count.
                Set<String> senders = UserPreferences.appendFriendRequestAccount(notify.getAccount());
                EventBus.getDefault().post(new UnreadMessage(1, senders.size()));
                break;
        }
    }

    private void registerIMMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
            // Filtering applies only when the msgIgnore preference is on and the message has an
            // attachment. In that case, team updates that touch the ICON field and AV chat
            // attachments return true; everything else returns false.
            if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                if (message.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                } else if (message.getAttachment() instanceof AVChatAttachment) {
                    return true;
                }
            }
            return false;
        });
    }


    /**
     * 注册观察者
     */
    private void registerGlobalObservers(boolean register) {
        registerBroadcastMessages(register);
    }

    private void registerBroadcastMessages(boolean register) {
    }

    /**
     * 监听收到的系统消息，处理好友申请
     */
    private void registerSystemMessageObservers(boolean register) {
        // The register flag is passed straight through, so false removes this observer instead of
        // adding it.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(new Observer<SystemMessage>() {
            @Override
            public void onEvent(SystemMessage systemMessage) {
                Object attachObject = systemMessage.getAttachObject();
                if (attachObject != null) {
                    // Other attachment types and messages without an attachment are ignored.
                    if (attachObject instanceof AddFriendNotify) {
                        onReceiveAddFriendNotify((AddFriendNotify) attachObject);
                    }
                }
            }
        }, register);
    }

    private void updateLocale() {
        NimStrings strings = new NimStrings();
        NIMClient.updateStrings(strings);
    }

    public void init(Context context, boolean isMainProcess) {
        registerIMMessageFilter();

        // The observers follow isMainProcess and are registered only in the main process, while
        // the message filter above is registered in every process.
        registerGlobalObservers(isMainProcess);
        registerSystemMessageObservers(isMainProcess);

        updateLocale();
    }
}
