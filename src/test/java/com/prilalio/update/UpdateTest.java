/*
 * Drives the self-update under Robolectric. Logging in on the main screen brings an offer dialog
 * that names the newer version, and confirming it starts AppUpdateService. The test runs that
 * service by hand and idles the app until an install intent appears. That intent must view a
 * package through the FileProvider with read permission, and the finished download's notification
 * is then followed through NotificationClickReceiver to the same URI. A second test calls
 * UpdateService.checkUpdateSoftware directly with version info parsed by Gson.
 */
package com.prilalio.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.beans.VersionInfo;
import com.prilalio.helper.NotificationClickReceiver;
import com.prilalio.presenter.impl.UpdateService;
import com.prilalio.update.AppUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's self-update: MainActivity checks the version on the backend stand-in and offers
 * the newer one; confirming starts AppUpdateService, which downloads the package and offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void mainOffersTheNewerVersionWhoseDownloadIsInstalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new Screens().logIn("13700000001");
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView content = offer.findViewById(R.id.tv_dialog_msg_content);
        assertTrue(content.getText().toString().contains("4.4.44"));
        offer.findViewById(R.id.tv_confirm).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the captured intent is used to
        // build, create and start the service here.
        Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1);
        Intent install = null;
        // Up to 50 rounds of 100 ms, about 5 seconds, since the download finishes asynchronously;
        // getNextStartedActivity consumes what it returns, so the loop stops at the first intent.
        for (int i = 0; i < 50 && install == null; i++) {
            Screens.idle(100);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.prilalio.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the finished download's notification installs it when tapped
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // The content intent must be a broadcast to NotificationClickReceiver whose file extra
        // holds the downloaded package's path.
        ShadowPendingIntent tap = shadowOf(done.contentIntent);
        assertTrue(tap.isBroadcast());
        Intent click = tap.getSavedIntent();
        assertEquals(NotificationClickReceiver.class.getName(), click.getComponent().getClassName());
        File apk = new File(click.getStringExtra("file"));
        assertEquals("stand-in package prilalio-4.4.44.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Delivering the saved intent by hand acts as the tap; the screen it starts must open the
        // same URI as the first install.
        new NotificationClickReceiver().onReceive(app, click);
        assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void anUpdateIsOfferedWhenNewerOrForcedOnly() {
        UpdateService check = new UpdateService(Robolectric.buildActivity(MainActivity.class).get());
        Gson gson = new Gson();
        // the installed app is 4.3.43 (versionName.versionCode)
        assertEquals("4.3.43", check.getVersionName());
        // An equal version with a forceUpdate below 4.3.43 gives no update; a higher version, or a
        // forceUpdate above 4.3.43, each returns true.
        assertFalse(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.43', forceUpdate:'4.0.40'}", VersionInfo.class)));
        assertTrue(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.44', forceUpdate:'4.0.40'}", VersionInfo.class)));
        assertTrue(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.43', forceUpdate:'4.3.50'}", VersionInfo.class)));
    }
}
