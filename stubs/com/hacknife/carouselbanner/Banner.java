/*
 * Stand-in for the CarouselBanner library's Banner: holds the app-wide image loader that every
 * banner page goes through.
 */
package com.hacknife.carouselbanner;

import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

public class Banner {

    static CarouselImageFactory factory;

    private Banner() {
    }

    public static void init(CarouselImageFactory imageFactory) {
        factory = imageFactory;
    }
}
