/*
 * Loads each stored toggle into its switch, sets the sub-switches' state from the master switch,
 * and only then attaches listeners that write each change straight back. The master listener also
 * re-runs showEnabled; ignore is not among the dimmed switches, so it stays usable while
 * notifications are off.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.im.UserPreferences;
import com.suke.widget.SwitchButton;

/**
 * 新消息通知: the message notification switches, opened from the settings screen. Each switch is
 * stored at once in the IM account's UserPreferences; the sub-switches are only enabled while
 * notifications are on.
 */
public class NotifyActivity extends BaseActivity {

    /**
     * Found with findViewById in onCreate rather than bound by ButterKnife.
     */
    SwitchButton notify;
    SwitchButton ring;
    SwitchButton led;
    SwitchButton content;
    SwitchButton ignore;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        setTitle("新消息通知");
        notify = findViewById(R.id.notify_toggle);
        ring = findViewById(R.id.ring_toggle);
        led = findViewById(R.id.led_toggle);
        content = findViewById(R.id.content_toggle);
        ignore = findViewById(R.id.ignore_toggle);

        // Stored values are shown before the listeners are attached, so showing them saves nothing.
        notify.setChecked(UserPreferences.getNotificationToggle());
        ring.setChecked(UserPreferences.getRingToggle());
        led.setChecked(UserPreferences.getLedToggle());
        content.setChecked(UserPreferences.getNoticeContentToggle());
        ignore.setChecked(UserPreferences.getMsgIgnore());
        // Uses the master switch's just-loaded state, so the sub-switches start enabled or dimmed
        // to match what is stored.
        showEnabled(notify.isChecked());

        notify.setOnCheckedChangeListener((view, isChecked) -> {
            UserPreferences.setNotificationToggle(isChecked);
            // Sub-switch values are kept as they are when the master goes off; they are only
            // disabled, not cleared.
            showEnabled(isChecked);
        });
        ring.setOnCheckedChangeListener((view, isChecked) -> UserPreferences.setRingToggle(isChecked));
        led.setOnCheckedChangeListener((view, isChecked) -> UserPreferences.setLedToggle(isChecked));
        content.setOnCheckedChangeListener((view, isChecked) -> UserPreferences.setNoticeContentToggle(isChecked));
        ignore.setOnCheckedChangeListener((view, isChecked) -> UserPreferences.setMsgIgnore(isChecked));
    }

    private void showEnabled(boolean on) {
        for (View view : new View[]{ring, led, content}) {
            view.setEnabled(on);
            // Disabled switches are also faded to 40% opacity so they read as inactive.
            view.setAlpha(on ? 1f : 0.4f);
        }
    }
}
