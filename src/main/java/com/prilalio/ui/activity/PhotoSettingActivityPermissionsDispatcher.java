/*
 * Runs photo choosing or photo taking only once the needed runtime permissions are held. If they
 * are missing, it asks the system for them. Each action has its own permission set and request
 * code. The hosting activity must forward its permission result to onRequestPermissionsResult,
 * which matches the request code and then either runs the action or shows a denial message.
 */
package com.prilalio.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhotoSettingActivityPermissionsDispatcher {

    /**
     * The request codes tell the two flows apart when the result comes back, so they must stay
     * distinct.
     */
    private static final int REQUEST_CHOOSEPHOTO = 1;

    private static final int REQUEST_TAKEPHOTO = 2;

    /**
     * Choosing a photo needs both storage permissions. Taking one also needs the camera
     * permission.
     */
    private static final String[] PERMISSION_CHOOSEPHOTO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private PhotoSettingActivityPermissionsDispatcher() {
    }

    static void choosePhotoWithPermissionCheck(PhotoSettingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
            target.choosePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
        }
    }

    static void takePhotoWithPermissionCheck(PhotoSettingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    /**
     * Nothing calls this on its own. The activity must pass its own result through here. An
     * unknown request code is ignored, and the action runs only if verifyPermissions accepts every
     * grant result.
     */
    static void onRequestPermissionsResult(PhotoSettingActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.choosePhoto();
                } else {
                    target.showDeniedForStorage();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }
}
