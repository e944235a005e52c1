/*
 * Tracks the user's swipes for the banner. It raises the dragging flag that pauses auto-advance,
 * stamps the scroll time when the pager comes to rest, and maps each selected page to an indicator
 * dot.
 */
package com.component.banner;

import android.support.v4.view.ViewPager;

class BannerPageListener
  implements ViewPager.OnPageChangeListener
{
  final int count;
  final BannerView banner;
  final ViewPager pager;

  BannerPageListener(BannerView banner, int count, ViewPager pager)
  {
    this.banner = banner;
    this.count = count;
    this.pager = pager;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    if (state == ViewPager.SCROLL_STATE_DRAGGING)
    {
      this.banner.isDragging = true;
      return;
    }
    if (state == ViewPager.SCROLL_STATE_IDLE)
    {
      this.banner.lastScrollTime = System.currentTimeMillis();
      // Snaps, without animation, to the page last reported by onPageSelected.
      this.pager.setCurrentItem(this.banner.currentPosition, false);
    }
    this.banner.isDragging = false;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.banner.currentPosition = position;
    // Pages beyond the dot count wrap: with 3 dots, page 4 lights dot 1.
    this.banner.indicator.select(position % this.count);
  }
}
