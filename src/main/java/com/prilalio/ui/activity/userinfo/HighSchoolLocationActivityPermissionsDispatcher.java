/*
 * Runs initLocation on the activity only once both location permissions are held. When they are
 * not, it asks for them with request code 0 and finishes the job when the matching result arrives.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HighSchoolLocationActivityPermissionsDispatcher {
    private static final int REQUEST_INITLOCATION = 0;

    private static final String[] PERMISSION_INITLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private HighSchoolLocationActivityPermissionsDispatcher() {
    }

    static void initLocationWithPermissionCheck(HighSchoolLocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
            target.initLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, REQUEST_INITLOCATION);
        }
    }

    /**
     * Other request codes are ignored. A refusal leaves location uninitialised, so the location
     * row never gets a fix.
     */
    static void onRequestPermissionsResult(HighSchoolLocationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLocation();
                }
                break;
            default:
                break;
        }
    }
}
