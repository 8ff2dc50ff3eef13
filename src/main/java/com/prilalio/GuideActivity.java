/*
 * First-run guide: a ViewPager shows the intro images and one button switches between skip and
 * start text. A click picks the next screen by whether a token is stored. The adapter builds each
 * page as a bare ImageView, so the page view is also the key the pager tracks.
 */
package com.prilalio;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.utils.PreferensesUtil;

/**
 * 首次启动的引导页：左右翻看介绍图，"跳过"或最后一页的"立即体验"进入登录（已登录则进入主页）
 */
public class GuideActivity extends UiActivity implements View.OnClickListener {
    /**
     * Page order; the page count and the last-page test in onPageSelected both follow this array's
     * length.
     */
    private static final int[] PAGES = {R.mipmap.welcome_1, R.mipmap.welcome_2, R.mipmap.welcome_3};
    private TextView tvStart;

    @Override
    public void initView() {
        ViewPager pager = findView(R.id.vp_guide);
        tvStart = findView(R.id.tv_start);
        tvStart.setOnClickListener(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuideActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(PAGES[position]);
                // The adapter adds the page here and removes it in destroyItem; the pager does
                // neither.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the start text, and going back restores
                // skip. Page 0 keeps the layout's text, since no selection event fires on open.
                tvStart.setText(position == PAGES.length - 1 ? R.string.guide_start : R.string.guide_skip);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String token = new PreferensesUtil(this).getString("Token");
        // No stored token means a new login; otherwise the token is restored into the application
        // before the main screen opens.
        if (TextUtils.isEmpty(token)) {
            intent.setClass(this, LoginActivity.class);
        } else {
            BaseApplication.getInstance().setToken(token);
            // Clearing the task keeps back from returning to the guide.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_welcome_guide;
    }
}
