/*
 * Fragment that shows a charter text. It inflates its layout, binds the single text view and loads
 * no data, so any text comes from the layout itself.
 */
package com.prilalio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;

public class RecruitCharterFragment extends BaseFragment {
    @BindView(R.id.tv_charter)
    TextView tvCharter;

    @Override
    protected View initView(LayoutInflater infater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class decides where the returned view is placed.
        View view = infater.inflate(R.layout.view_charter, null);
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
