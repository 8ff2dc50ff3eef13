package com.prilalio.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;

/**
 * Shows one picture, given by its "url" extra, full screen on black, with zoom and pan. A single
 * tap closes it. BuddyProfileActivity and MessageInfoActivity open it on a user's avatar.
 */
public class PhotoPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No toolbar: the picture takes the whole window.
        setContentViewRes(R.layout.activity_photo_preview);
        PhotoView photoView = findViewById(R.id.photoview);
        photoView.setOnClickListener(v -> finish());
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .apply(RequestOptions.errorOf(R.mipmap.mine_icon))
                .into(photoView);
    }
}
