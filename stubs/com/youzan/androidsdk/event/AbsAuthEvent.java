// Stand-in for the Youzan SDK's AbsAuthEvent: called when the shop page asks the app to log in.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needSyncAlways);
}
