/*
 * Asks for the two storage permissions before saving a wish paper to the phone: saveToPhoneImpl
 * runs at once when they are already held, otherwise the system is asked for them and the save
 * resumes from onRequestPermissionsResult.
 */
package com.prilalio.ui.activity.wish;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WishPaperActivityPermissionsDispatcher {

  /**
   * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
   * that carry this same code.
   */
  private static final int REQUEST_SAVETOPHONEIMPL = 4;

  private static final String[] PERMISSION_SAVETOPHONEIMPL = new String[] {Manifest.permission
      .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private WishPaperActivityPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(WishPaperActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVETOPHONEIMPL:
        // The save runs only when PermissionUtils reports the returned results as granted; on a
        // denial the request is dropped silently.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.saveToPhoneImpl();
        }
        break;
      default:
        break;
    }
  }

  static void saveToPhoneImplWithPermissionCheck(WishPaperActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVETOPHONEIMPL)) {
      target.saveToPhoneImpl();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVETOPHONEIMPL, REQUEST_SAVETOPHONEIMPL);
    }
  }
}
