/*
 * Stand-in for the CarouselBanner library: a tap on banner page position, whose image is data.
 */
package com.hacknife.carouselbanner.interfaces;

public interface OnCarouselItemClickListener {
    void onItemClick(int position, String data);
}
