/*
 * Shows a fixed layout with no data loading: initView inflates and binds it, initData does
 * nothing, and the fragment supplies a null tag.
 */
package com.prilalio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prilalio.R;

public class FindActivityFragment extends BaseFragment {
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_activity, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setFragmentTag() {
        return null;
    }
}
