// Stand-in for lib_zxing's CaptureFragment (a support Fragment): scanning needs a camera, which
// this stand-in does not have. It shows so and reports one failed analysis to the callback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean reported;

    public CaptureFragment() {
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("Camera not available: QR codes cannot be scanned here.");
        text.setGravity(Gravity.CENTER);
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        final View v = getView();
        if (reported || v == null) return;
        reported = true;
        v.post(new Runnable() {
            @Override
            public void run() {
                if (analyzeCallback != null && isAdded()) analyzeCallback.onAnalyzeFailed();
            }
        });
    }
}
