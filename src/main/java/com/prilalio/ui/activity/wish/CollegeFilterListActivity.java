/*
 * Shows the activity_subjectlist layout with no view binding, listeners or data loading.
 */
package com.prilalio.ui.activity.wish;

import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class CollegeFilterListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectlist);
    }
}
