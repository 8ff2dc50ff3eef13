// Stand-in for AndroidX appcompat's AppCompatResources, which materialratingbar 1.4.0 (built on
// AndroidX) calls while the app runs on the support library (PLAN §2: one library family): hands
// on to the support library's twin, android.support.v7.content.res.AppCompatResources.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return android.support.v7.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
