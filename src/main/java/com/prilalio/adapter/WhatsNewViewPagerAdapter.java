/*
 * Pages through a fixed list of prebuilt views, adding each to the pager when it is needed and
 * removing it when dropped; the view itself serves as the page key.
 */
package com.prilalio.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WhatsNewViewPagerAdapter extends PagerAdapter {

  private List<View> views;

  public WhatsNewViewPagerAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView(views.get(position));
  }

  @Override
  public int getCount() {
    // A null list gives zero pages.
    if (views != null) {
      return views.size();
    }
    return 0;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ((ViewPager) container).addView(views.get(position), 0);
    // The same view returned here is what isViewFromObject later matches by identity.
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == (object);
  }
}
