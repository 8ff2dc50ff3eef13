/*
 * Adapts the image picker's ImageLoader interface to XImageUtils.load, so thumbnails and previews
 * both use the same rounded, center-cropped options; the width and height arguments are ignored.
 */
package com.prilalio.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class XImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        XImageUtils.getInstance().load(imageView, path);
    }


    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

        XImageUtils.getInstance().load(imageView, path);
    }


    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
