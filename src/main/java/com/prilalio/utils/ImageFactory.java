/*
 * Connects the carousel banner's image-loading hook to the XImageUtils singleton, which loads each
 * path into its ImageView.
 */
package com.prilalio.utils;

import android.widget.ImageView;

import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

public class ImageFactory implements CarouselImageFactory {

    @Override
    public void onLoadFactory(String path, ImageView view) {
        XImageUtils.getInstance().load(view, path);
    }
}
