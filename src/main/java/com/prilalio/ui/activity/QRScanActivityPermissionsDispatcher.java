/*
 * Calls QRScanActivity.startCapture only when the camera permission is held. If it is already
 * granted, the call happens at once. Otherwise it happens after the permission request with code 3
 * returns and verifyPermissions accepts the results. Other request codes and denials are ignored.
 */
package com.prilalio.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class QRScanActivityPermissionsDispatcher {
  private static final int REQUEST_STARTCAPTURE = 3;

  private static final String[] PERMISSION_STARTCAPTURE = new String[] {"android.permission.CAMERA"};

  private QRScanActivityPermissionsDispatcher() {
  }

  static void startCaptureWithPermissionCheck(@NonNull QRScanActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAPTURE)) {
      target.startCapture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCAPTURE, REQUEST_STARTCAPTURE);
    }
  }

  static void onRequestPermissionsResult(@NonNull QRScanActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCAPTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startCapture();
      }
      break;
      default:
      break;
    }
  }
}
