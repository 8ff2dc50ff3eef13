/*
 * Checks the server for a newer app build and notifies the view only when an update applies. The
 * fetched info goes through checkUpdateSoftware, which compares it with the installed version
 * string from getVersionName using compareVersion. It marks the info as forced when the
 * forced-update threshold is above the installed version. Request errors and no-update results
 * produce no callback and no message.
 */
package com.prilalio.presenter.impl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prilalio.BaseApplication;
import com.prilalio.beans.VersionInfo;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.presenter.service.IUpdateService;
import com.prilalio.utils.LogUtil;

public class UpdateService extends DialogService implements IUpdateService.IUpdateModel {
    private IUpdateService.IUpdateView iView;
    private HttpUtilsHelp httpUtilHelp;

    public UpdateService(IUpdateService.IUpdateView iView) {
        super(iView.getCurrentContext());
        this.iView = iView;
        httpUtilHelp = new HttpUtilsHelp();
    }

    @Override
    public void getLastApkUpdate() {
        httpUtilHelp.getLastApkUpdate(new HttpCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo versionInfo) {
                // Null info, or a version not newer than the installed one, ends without any view
                // call.
                if (versionInfo != null && checkUpdateSoftware(versionInfo)) {
                    iView.onGetLastApkUpdateResult(versionInfo);
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns true when an update should be offered. Version strings are compared component by
     * component as numbers, so "1.10.3" sorts after "1.9.3".
     */
    public boolean checkUpdateSoftware(VersionInfo versionInfo) {
        boolean ret = true;
        String versionCodeCur = getVersionName();
        LogUtil.v("checkUpdateSoftware  newCode = " + versionInfo.getVersion() + " versionCodeCur = " + versionCodeCur);
        // The forced threshold is checked first. If it is above the installed version, the update
        // is flagged forced and offered regardless of the ordinary version field; for example,
        // installed "1.2.5" with forceUpdate "1.3" is flagged.
        if (compareVersion(versionInfo.getForceUpdate(), versionCodeCur) > 0) {
            versionInfo.setForce(true);
            return ret;
        }
        if (compareVersion(versionInfo.getVersion(), versionCodeCur) <= 0) {
            ret = false;
        }
        return ret;
    }

    public String getVersionName() {
        PackageManager pkManager = BaseApplication.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = pkManager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            // The installed version is the name with the build code appended; for example, name
            // "2.3" and code 15 give "2.3.15", so server strings are compared against that extra
            // trailing component.
            return packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned only when the package lookup throws.
        return "1.0.1";
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Loops to the longer array's length, padding the shorter one with "0".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // Parts are compared as numbers first. If either part is not a number, they are
                // compared as strings instead, where "10" sorts before "9".
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            // The first differing component decides; for example "2.0" against "1.99.5" stops at 2
            // vs 1 and returns a positive value.
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
