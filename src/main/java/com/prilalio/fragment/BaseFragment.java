/*
 * Fixes the setup order for subclasses: onAttach stores the context, onCreate calls initData, and
 * onCreateView returns whatever initView builds. checkVIP and isLogout cast the host activity to
 * UiActivity, so a subclass must be hosted by one.
 */
package com.prilalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilalio.UiActivity;

/**
 * fragment 包（HomeFragment、MeFragment 等）的基类：onCreate 里 initData，onCreateView 里 initView；VIP、登录失效交给宿主 UiActivity
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, and null before the fragment is attached, so startIntentClass needs an
     * attached fragment.
     */
    protected Context context;

    protected abstract String setFragmentTag();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initView, so data prepared here is ready when the view is built.
        // savedInstanceState is null on a first creation.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public boolean checkVIP() {
        return ((UiActivity) getActivity()).checkVIP();
    }

    public void isLogout() {
        ((UiActivity) getActivity()).isLogout();
    }

    public void startIntentClass(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
