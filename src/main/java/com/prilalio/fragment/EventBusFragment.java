/*
 * Registers itself on the default EventBus in initData and unregisters in onDestroy. In between,
 * two subscriber methods log each EventObject they receive, one for ordinary posts and one that
 * also takes sticky events. The fragment has no layout of its own.
 */
package com.prilalio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilalio.beans.EventObject;
import com.prilalio.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventBusFragment extends BaseFragment {
    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 为了在此页面接收到eventbus事件，需要先注册自己到事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is inflated; the fragment only listens for events.
        return null;
    }

    // 此处的threadMode为MAIN，即主线程，执行在主线程，不能接收黏性事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventvoid(EventObject ev){
        LogUtil.i("onMainEventvoid fragment : " + ev);
    }

    // 此处的sticky=true，表明需要接收黏性事件，在发送事件的线程中执行
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onMoonStickyEvent(EventObject event){
        LogUtil.i("onMoonStickyEvent fragment : " + event);
    }


    /**
     * Pairs with the registration in initData, so events stop reaching this instance once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }
}
