// Stand-in for the NetEase IM SDK's NIMClient: an offline, in-memory IM client. It keeps the
// context, login info, options and strings it is given, and getService hands out in-memory
// service objects (MsgService/MsgServiceObserve keep the filters, per session the messages sent
// or saved as arrived with their unread count, and tell observers of changed sessions;
// FriendService the mute switches and friend fields; SystemMessageObserver its observers);
// nothing goes over the network, so a message arrives only through saveMessageToLocal.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIMClient {
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static NimStrings strings;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        loginInfo = info;
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    /** The account given to init (null before init). */
    public static String getCurrentAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    /** An in-memory service for MsgService, FriendService and SystemMessageObserver; a do-nothing one for other interfaces. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
                service = services.get(clazz == MsgService.class ? MsgServiceObserve.class : MsgService.class);
                if (service == null) service = new MemoryMsgService();
            } else if (clazz == FriendService.class) {
                service = new MemoryFriendService();
            } else if (clazz == SystemMessageObserver.class) {
                service = new MemorySystemMessageObserver();
            } else if (clazz != null && clazz.isInterface()) {
                // Any other interface gets a proxy whose methods do nothing and return defaults.
                // The SDK's services carry out the request instead.
                service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new NoOpHandler());
            } else {
                return null;
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    private static class MemoryMsgService implements MsgService, MsgServiceObserve {
        final List<IMMessageFilter> filters = new ArrayList<>();
        final List<Observer<List<RecentContact>>> observers = new ArrayList<>();

        @Override
        public synchronized void registerIMMessageFilter(IMMessageFilter filter) {
            if (filter != null && !filters.contains(filter)) filters.add(filter);
        }

        /** Session key to the session's messages, oldest first; the latest session last. */
        final Map<String, Session> sessions = new LinkedHashMap<>();

        private static String key(String sessionId, SessionTypeEnum sessionType) {
            return sessionType + "/" + sessionId;
        }

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            // The message is only stored in memory and reaches no server. It counts as sent at
            // once, with no sending or failed status as in the SDK.
            if (msg != null) store(msg, false, resend);
            return new Done<>(null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
            if (msg != null) {
                // a filter may drop an arriving message, as the SDK does
                for (IMMessageFilter f : new ArrayList<>(filters)) if (f.shouldIgnore(msg)) return new Done<>(null);
                store(msg, notify && !java.util.Objects.equals(msg.getFromAccount(), getCurrentAccount()), false);
            }
            return new Done<>(null);
        }

        private void store(IMMessage msg, boolean unread, boolean resend) {
            Session session;
            synchronized (this) {
                session = sessions.remove(key(msg.getSessionId(), msg.getSessionType()));
                if (session == null) session = new Session(msg.getSessionId(), msg.getSessionType());
                sessions.put(key(msg.getSessionId(), msg.getSessionType()), session);
                if (!resend || !session.messages.contains(msg)) session.messages.add(msg);
                if (unread) session.unread++;
            }
            changed(session);
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            Session session;
            synchronized (this) {
                session = sessions.remove(key(account, sessionType));
            }
            if (session != null) changed(session);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            Session session;
            synchronized (this) {
                session = sessions.get(key(account, sessionType));
                if (session == null || session.unread == 0) return;
                session.unread = 0;
            }
            changed(session);
        }

        @Override
        public synchronized List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> out = new ArrayList<>(sessions.values());
            Collections.reverse(out);
            return out;
        }

        @Override
        public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
            Session session = sessions.get(key(sessionId, sessionType));
            return session == null ? new ArrayList<>() : new ArrayList<>(session.messages);
        }

        @Override
        public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            if (observer == null) return;
            observers.remove(observer);
            if (register) observers.add(observer);
        }

        private void changed(Session session) {
            List<Observer<List<RecentContact>>> list;
            synchronized (this) {
                list = new ArrayList<>(observers);
            }
            List<RecentContact> changed = new ArrayList<>();
            changed.add(session);
            // Observers run synchronously on the thread that stored or cleared the message. The
            // SDK delivers observer events on the main thread, which is why RecentContactsFragment
            // posts its reload to its view.
            for (Observer<List<RecentContact>> o : list) o.onEvent(changed);
        }
    }

    /** One conversation: its messages and how many of them are unread. */
    private static class Session implements RecentContact {
        final String id;
        final SessionTypeEnum type;
        final List<IMMessage> messages = new ArrayList<>();
        int unread;

        Session(String id, SessionTypeEnum type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public synchronized String getFromAccount() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1).getFromAccount();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public synchronized String getContent() {
            return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent();
        }

        @Override
        public synchronized int getUnreadCount() {
            return unread;
        }
    }

    private static class MemoryFriendService implements FriendService {
        final Set<String> muted = new HashSet<>();
        final Map<String, Map<FriendFieldEnum, Object>> fields = new HashMap<>();

        @Override
        public synchronized boolean isNeedMessageNotify(String account) {
            // Mute switches live only in this object, so every account notifies until
            // setMessageNotify(account, false). The SDK keeps them with the friend relation on its
            // server.
            return !muted.contains(account);
        }

        @Override
        public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
            if (notify) muted.remove(account); else muted.add(account);
            return new Done<>(null);
        }

        @Override
        public synchronized InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> changed) {
            Map<FriendFieldEnum, Object> f = fields.get(account);
            if (f == null) {
                f = new HashMap<>();
                fields.put(account, f);
            }
            if (changed != null) f.putAll(changed);
            return new Done<>(null);
        }
    }

    /** A request already carried out: the callback gets the result as soon as it is set. */
    private static class Done<T> implements InvocationFuture<T> {
        private final T result;

        Done(T result) {
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            // The callback runs at once, on the thread that sets it, and always through onSuccess.
            // The SDK calls back later and may call onFailed or onException instead.
            if (callback != null) callback.onSuccess(result);
        }
    }

    private static class MemorySystemMessageObserver implements SystemMessageObserver {
        final List<Observer<SystemMessage>> observers = new ArrayList<>();

        @Override
        public synchronized void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
            if (observer == null) return;
            if (register) {
                if (!observers.contains(observer)) observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    /** Answers every call with the return type's default (null, false, 0). */
    private static class NoOpHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "NIMClient offline service";
                }
            }
            Class<?> t = method.getReturnType();
            if (!t.isPrimitive() || t == void.class) return null;
            if (t == boolean.class) return false;
            if (t == char.class) return (char) 0;
            if (t == float.class) return 0f;
            if (t == double.class) return 0d;
            if (t == long.class) return 0L;
            if (t == int.class) return 0;
            if (t == short.class) return (short) 0;
            return (byte) 0;
        }
    }
}
