/*
 * Base activity with a typed view lookup and a dialer shortcut.
 */
package com.prilalio;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * UiActivity 的基类：查找控件、拨打电话（打开拨号盘，由用户确认呼叫）
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void CallPhone(String mobile) {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }
}
