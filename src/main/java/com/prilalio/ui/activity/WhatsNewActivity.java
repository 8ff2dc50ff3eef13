/*
 * Shows a swipeable four-page welcome guide and records that it has been seen. onCreate wraps each
 * image resource in a full-size ImageView, loads it through Glide and hands the list to
 * WhatsNewViewPagerAdapter. A tap closes the guide only on the last page, and pausing the screen
 * also closes it. Both routes go through finish(), which stores the "frist" preference as "false".
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.adapter.WhatsNewViewPagerAdapter;
import com.prilalio.repository.sp.Sputil;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager vp;
    private List<View> views;
    private WhatsNewViewPagerAdapter adapter;
    /**
     * Page images in display order. Index 3 is the last page, which onClick checks for.
     */
    private static final int pics[] = {
            R.mipmap.welcome_0,
            R.mipmap.welcome_1,
            R.mipmap.welcome_2,
            R.mipmap.welcome_3
    };

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so a tap on the last page and onPause both mark the guide as
        // seen.
        Sputil.putString("frist", "false");
    }

    @Override
    public void onClick(View v) {
        // The hard-coded 3 equals pics.length - 1, and taps on earlier pages do nothing. Adding or
        // removing images means changing this check.
        if (vp.getCurrentItem() == 3) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        views = new ArrayList<>();
        vp = (ViewPager) findViewById(R.id.vp_guide);
        views.clear();
        for (int i = 0; i < pics.length; i++) {
            ImageView image = new ImageView(getApplication());
            image.setOnClickListener(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(pics[i])
                    .into(image);
            views.add(image);
        }
        adapter = new WhatsNewViewPagerAdapter(views);
        vp.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the activity, for example by switching apps, ends the guide, so it is never
        // resumed half-way.
        finish();
    }
}
