/*
 * Stand-in for the CarouselBanner library: loads the image at path into a banner page.
 */
package com.hacknife.carouselbanner.interfaces;

import android.widget.ImageView;

public interface CarouselImageFactory {
    void onLoadFactory(String path, ImageView view);
}
