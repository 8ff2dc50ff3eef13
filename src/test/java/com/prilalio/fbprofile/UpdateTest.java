package com.prilalio.fbprofile;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.prilalio.Screens;
import com.prilalio.beans.VersionInfo;
import com.prilalio.helper.NotificationClickReceiver;
import com.prilalio.presenter.impl.UpdateService;
import com.prilalio.presenter.service.IUpdateService;
import com.prilalio.update.AppUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's self-update (job 57): the version check on the backend stand-in, then AppUpdateService
 * downloads the package and offers to install it. Family B's main screen, which ran the check and
 * started the service (IUpdateView), is not in the program (PLAN §1): the test is that host.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static UpdateService check(List<VersionInfo> found) {
        return new UpdateService(new IUpdateService.IUpdateView() {
            @Override
            public Context getCurrentContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void onGetLastApkUpdateResult(VersionInfo versionInfo) {
                found.add(versionInfo);
            }
        });
    }

    @Test
    public void theCheckFindsTheNewerVersionWhoseDownloadIsInstalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.server.port();
        List<VersionInfo> found = new ArrayList<>();
        check(found).getLastApkUpdate();
        Screens.idle(800);
        assertEquals("4.4.44", found.get(0).getVersion());

        Intent start = new Intent(app, AppUpdateService.class)
                .putExtra("url", "http://app-bucket.storage.example/apk/prilalio-" + found.get(0).getVersion() + ".apk");
        Robolectric.buildService(AppUpdateService.class, start).create().startCommand(0, 1);
        Intent install = null;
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
        ShadowPendingIntent tap = shadowOf(done.contentIntent);
        assertTrue(tap.isBroadcast());
        Intent click = tap.getSavedIntent();
        assertEquals(NotificationClickReceiver.class.getName(), click.getComponent().getClassName());
        File apk = new File(click.getStringExtra("file"));
        assertEquals("stand-in package prilalio-4.4.44.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        new NotificationClickReceiver().onReceive(app, click);
        assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void anUpdateIsOfferedWhenNewerOrForcedOnly() {
        UpdateService check = check(new ArrayList<>());
        Gson gson = new Gson();
        // the installed app is 4.3.43 (versionName.versionCode)
        assertEquals("4.3.43", check.getVersionName());
        assertFalse(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.43', forceUpdate:'4.0.40'}", VersionInfo.class)));
        assertTrue(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.44', forceUpdate:'4.0.40'}", VersionInfo.class)));
        assertTrue(check.checkUpdateSoftware(gson.fromJson("{version:'4.3.43', forceUpdate:'4.3.50'}", VersionInfo.class)));
    }
}
