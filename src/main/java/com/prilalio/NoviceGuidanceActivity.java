/*
 * Static guide page; only the layout and the action bar are set up.
 */
package com.prilalio;

/**
 * 新手指南：填报志愿的步骤说明
 */
public class NoviceGuidanceActivity extends UiActivity {

    @Override
    public int getLayoutView() {
        return R.layout.activity_novice_guidance;
    }

    @Override
    public void initView() {
        initActionBar();
    }
}
