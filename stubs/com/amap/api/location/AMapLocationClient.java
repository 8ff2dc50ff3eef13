// Stand-in for AMap's AMapLocationClient: positioning is a device and service this stand-in does
// not have, so startLocation reports one failure (no fix) to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code of the reported failure: no location could be had. */
    private static final int ERROR_NO_FIX = 4;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean destroyed;

    public AMapLocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (!destroyed && l != null) l.onLocationChanged(new AMapLocation(ERROR_NO_FIX, "location is not available"));
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
