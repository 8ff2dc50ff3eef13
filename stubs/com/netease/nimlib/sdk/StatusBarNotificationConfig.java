// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig: plain notification settings.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public int notificationColor;
    public String notificationSound;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean downTimeToggle;
    public boolean ring;
    public boolean vibrate;
    public boolean hideContent;
    public boolean titleOnlyShowAppName;
    public boolean notificationFolded;
}
