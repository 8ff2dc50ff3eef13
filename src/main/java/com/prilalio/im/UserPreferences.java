/*
 * Stores app settings in SharedPreferences, one file per IM account. Every getter and setter goes
 * through getSharedPreferences, which names the file "justim" plus AppNimSDK.getIMAccount(), so a
 * value is read back only while the same account is returned. Boolean and long settings map
 * straight to keys. The friend-request account set is kept as a Gson JSON string, and the
 * status-bar notification config is flattened field by field into a fastjson object that getConfig
 * rebuilds. Every write uses commit(), so it finishes before the call returns.
 */
package com.prilalio.im;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilalio.App;
import com.prilalio.event.UnreadMessage;
import com.prilalio.utils.StrUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * SharedPreferences封装。
 */

public class UserPreferences {

    private static final String KEY_DOWNTIME_TOGGLE = "down_time_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";
    private static final String KEY_RING_TOGGLE = "KEY_RING_TOGGLE";
    private static final String KEY_LED_TOGGLE = "KEY_LED_TOGGLE";
    private static final String KEY_NOTICE_CONTENT_TOGGLE = "KEY_NOTICE_CONTENT_TOGGLE";
    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";
    private static final String KEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";
    private static final String KEY_NOTIFICATION_FOLDED_TOGGLE = "KEY_NOTIFICATION_FOLDED";
    private static final String KEY_SUBSCRIBE_TIME = "KEY_SUBSCRIBE_TIME";
    private static final String KEY_TEAM_ANNOUNCE_CLOSED = "team_announce_closed";
    /**
     * Holds a JSON array of account strings; an empty string means the set is empty.
     */
    private static final String KEY_FRIEND_REQUEST_ACCOUNT = "KEY_FRIEND_REQUEST_ACCOUNT";

    /**
     * Read-modify-write: it loads the stored set, adds the account, saves the whole set again as
     * JSON and returns it. Adding an account already present leaves the set unchanged. For
     * example, stored ["a"] plus "b" saves both, in HashSet order.
     */
    public static Set<String> appendFriendRequestAccount(String account) {
        Set<String> accounts = getFriendRequestAccount();
        accounts.add(account);
        saveString(KEY_FRIEND_REQUEST_ACCOUNT, new Gson().toJson(accounts));
        return accounts;
    }

    /**
     * The empty string written here is read back by getFriendRequestAccount as an empty set.
     * Afterwards UnreadMessage(1,0) is posted on EventBus for subscribers.
     */
    public static void clearFriendRequestCount() {
        saveString(KEY_FRIEND_REQUEST_ACCOUNT, "");
        EventBus.getDefault().post(new UnreadMessage(1,0));
    }



    /**
     * Defaults when never saved: notification, ring, LED and folded default to true; notice
     * content, message ignore and downtime default to false.
     */
    public static boolean getNotificationToggle() {
        return getBoolean(KEY_SB_NOTIFY_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        saveBoolean(KEY_SB_NOTIFY_TOGGLE, on);
    }

    public static boolean getRingToggle() {
        return getBoolean(KEY_RING_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        saveBoolean(KEY_RING_TOGGLE, on);
    }

    public static boolean getLedToggle() {
        return getBoolean(KEY_LED_TOGGLE, true);
    }

    public static void setLedToggle(boolean on) {
        saveBoolean(KEY_LED_TOGGLE, on);
    }


    /**
     * A missing or blank value yields a fresh empty HashSet; otherwise Gson parses the JSON into a
     * new HashSet<String>. Changes to the returned set persist only if they are saved back, as
     * appendFriendRequestAccount does.
     */
    public static Set<String> getFriendRequestAccount() {
        String s = getSharedPreferences().getString(KEY_FRIEND_REQUEST_ACCOUNT, "");
        if (StrUtils.isBlank(s)) {
            return new HashSet<>();
        }
        return new Gson().fromJson(s, new TypeToken<HashSet<String>>() {
        }.getType());
    }

    public static boolean getNoticeContentToggle() {
        return getBoolean(KEY_NOTICE_CONTENT_TOGGLE, false);
    }

    public static void setNoticeContentToggle(boolean on) {
        saveBoolean(KEY_NOTICE_CONTENT_TOGGLE, on);
    }

    public static boolean getMsgIgnore() {
        return getBoolean(KEY_MSG_IGNORE, false);
    }

    public static void setMsgIgnore(boolean set) {
        saveBoolean(KEY_MSG_IGNORE, set);
    }

    public static boolean getDownTimeToggle() {
        return getBoolean(KEY_DOWNTIME_TOGGLE, false);
    }

    public static void setDownTimeToggle(boolean on) {
        saveBoolean(KEY_DOWNTIME_TOGGLE, on);
    }

    public static boolean getNotificationFoldedToggle() {
        return getBoolean(KEY_NOTIFICATION_FOLDED_TOGGLE, true);
    }

    public static void setNotificationFoldedToggle(boolean on) {
        saveBoolean(KEY_NOTIFICATION_FOLDED_TOGGLE, on);
    }

    /**
     * Returns 0 when no time has been saved yet.
     */
    public static long getOnlineStateSubsTime() {
        return getLong(KEY_SUBSCRIBE_TIME, 0);
    }

    public static void setOnlineStateSubsTime(long time) {
        saveLong(KEY_SUBSCRIBE_TIME, time);
    }

    /**
     * The key is the prefix with the team id appended, so each team has its own flag; team "123"
     * uses "team_announce_closed123".
     */
    public static boolean getTeamAnnounceClosed(String teamId) {
        return getBoolean(KEY_TEAM_ANNOUNCE_CLOSED + teamId, false);
    }

    public static void setTeamAnnounceClosed(String teamId, boolean close) {
        saveBoolean(KEY_TEAM_ANNOUNCE_CLOSED + teamId, close);
    }


    public static void setStatusConfig(StatusBarNotificationConfig config) {
        saveStatusBarNotificationConfig(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config);
    }

    /**
     * Returns null when parsing the stored string yields no object, for example when nothing was
     * saved. It returns a full config on success and a partly filled one if reading a field
     * throws.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        return getConfig(KEY_STATUS_BAR_NOTIFICATION_CONFIG);
    }
    /**
     * ******************************************* 通用存取 *****************************************************
     */

    /**
     * 获取SharedPreferences
     */
    static SharedPreferences getSharedPreferences() {
        // Because the account id is part of the file name, a different account reads and writes a
        // different file. The file is opened in private mode.
        return App.getInstance().getSharedPreferences("justim" + AppNimSDK.getIMAccount(), Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(String key, boolean value) {
        return getSharedPreferences().getBoolean(key, value);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static long getLong(String key, long value) {
        return getSharedPreferences().getLong(key, value);
    }

    private static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * All puts share one try block. If one throws, for example getName() on a null
     * notificationEntrance, the later fields are skipped, but the partial JSON is still written
     * after the catch.
     */
    private static void saveStatusBarNotificationConfig(String key, StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("downTimeBegin", config.downTimeBegin);
            jsonObject.put("downTimeEnd", config.downTimeEnd);
            jsonObject.put("downTimeToggle", config.downTimeToggle);
            jsonObject.put("ring", config.ring);
            jsonObject.put("vibrate", config.vibrate);
            jsonObject.put("notificationSmallIconId", config.notificationSmallIconId);
            jsonObject.put("notificationSound", config.notificationSound);
            jsonObject.put("hideContent", config.hideContent);
            jsonObject.put("ledargb", config.ledARGB);
            jsonObject.put("ledonms", config.ledOnMs);
            jsonObject.put("ledoffms", config.ledOffMs);
            jsonObject.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
            jsonObject.put("notificationFolded", config.notificationFolded);
            // Stores the entrance activity by class name so that getConfig can load it again with
            // Class.forName.
            jsonObject.put("notificationEntrance", config.notificationEntrance.getName());
            jsonObject.put("notificationColor", config.notificationColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putString(key, jsonObject.toString());
        editor.commit();
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }



    private static StatusBarNotificationConfig getConfig(String key) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String configString = getSharedPreferences().getString(key, "");
        try {
            JSONObject jsonObject = JSONObject.parseObject(configString);
            // A null parse result returns null rather than the default-constructed config created
            // above.
            if (jsonObject == null) {
                return null;
            }
            config.downTimeBegin = jsonObject.getString("downTimeBegin");
            config.downTimeEnd = jsonObject.getString("downTimeEnd");
            config.downTimeToggle = jsonObject.getBoolean("downTimeToggle");
            config.ring = jsonObject.getBoolean("ring");
            config.vibrate = jsonObject.getBoolean("vibrate");
            config.notificationSmallIconId = jsonObject.getIntValue("notificationSmallIconId");
            config.notificationSound = jsonObject.getString("notificationSound");
            config.hideContent = jsonObject.getBoolean("hideContent");
            config.ledARGB = jsonObject.getIntValue("ledargb");
            config.ledOnMs = jsonObject.getIntValue("ledonms");
            config.ledOffMs = jsonObject.getIntValue("ledoffms");
            config.titleOnlyShowAppName = jsonObject.getBoolean("titleOnlyShowAppName");
            config.notificationFolded = jsonObject.getBoolean("notificationFolded");
            // Rebuilds the entrance class from its stored name. If the name no longer resolves, it
            // throws, and the catch returns a config holding only the fields set before this line.
            config.notificationEntrance = (Class<? extends Activity>) Class.forName(jsonObject.getString("notificationEntrance"));
            config.notificationColor = jsonObject.getInteger("notificationColor");
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}
