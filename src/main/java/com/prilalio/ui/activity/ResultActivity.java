/*
 * Displays the activity_result layout and does nothing else: no data loading or click handling.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

    }
}
