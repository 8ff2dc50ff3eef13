/*
 * Scans a QR code with the camera and returns the decoded text to the activity that started this
 * one. start launches it for a result with request code 1. onCreate has
 * QRScanActivityPermissionsDispatcher check the camera permission. Once the permission is held,
 * startCapture places a CaptureFragment wired to analyzeCallback into the container. Each callback
 * sets a result and finishes the activity.
 */
package com.prilalio.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.prilalio.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class QRScanActivity extends FragmentActivity {
    /**
     * start passes this as the request code, so the caller's onActivityResult receives it with the
     * scan result.
     */
    public static final int REQUEST_CODE_QRCODE = 1;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, QRScanActivity.class), REQUEST_CODE_QRCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan);
        setTitle("扫一扫");
        QRScanActivityPermissionsDispatcher.startCaptureWithPermissionCheck(this);
    }

      /**
       * Both outcomes return RESULT_OK, so callers tell them apart by result_type: 1 means a
       * decoded string, and 2 means a failed scan with an empty result_string.
       */
      CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            QRScanActivity.this.setResult(RESULT_OK, resultIntent);
            QRScanActivity.this.finish();
        }
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            QRScanActivity.this.setResult(RESULT_OK, resultIntent);
            QRScanActivity.this.finish();
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that a granted camera request starts capture. If the permission is denied,
        // nothing runs and the container stays empty.
        QRScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached through the dispatcher, which checks the CAMERA permission before calling it.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void startCapture() {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace means a second call swaps in a fresh fragment instead of stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }
}
