// Stand-in for zxinglib's CaptureActivity: scanning needs a camera, which this stand-in does not
// have. It says so on screen and answers RESULT_CANCELED (no KEY_DATA) when closed.
package com.skateboard.zxinglib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    /** Result extra holding the decoded text. */
    public static final String KEY_DATA = "key_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView text = new TextView(this);
        text.setText("Camera not available: QR codes cannot be scanned here.");
        text.setGravity(Gravity.CENTER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
    }
}
