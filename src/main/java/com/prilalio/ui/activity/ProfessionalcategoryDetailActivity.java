/*
 * Inflates the major category detail layout and binds its views through ButterKnife. No data is
 * loaded and the bound recyclerView gets no adapter.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class ProfessionalcategoryDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profeesional_category_detail);
        ButterKnife.bind(activity);

    }
}
