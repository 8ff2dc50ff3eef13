/*
 * Page base that keeps itself subscribed to the default EventBus for its lifetime and logs each
 * EventObject it receives; subclasses override the two handlers.
 */
package com.prilalio;

import android.os.Bundle;

import com.prilalio.beans.EventObject;
import com.prilalio.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收 EventObject 的页面：界面建好后注册到事件总线，销毁时反注册；子类覆盖下面两个方法处理事件
 */
public class EventBusActivity extends UiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pending sticky EventObject is delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutView() {
        return 0;
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventvoid(EventObject ev) {
        LogUtil.i("onMainEventvoid activity : " + ev);
    }

    /**
     * Also receives the last sticky EventObject when registering; runs on the posting thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onMoonStickyEvent(EventObject event) {
        LogUtil.i("onMoonStickyEvent activity : " + event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
