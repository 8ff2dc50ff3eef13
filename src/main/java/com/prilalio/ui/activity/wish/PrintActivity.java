/*
 * An activity that only runs the base onCreate, with no layout or views of its own.
 */
package com.prilalio.ui.activity.wish;

import android.os.Bundle;

import com.prilalio.base.BaseActivity;

public class PrintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
