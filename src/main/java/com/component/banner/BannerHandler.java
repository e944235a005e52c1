/*
 * Drives the banner's auto-scroll on the handler's thread. Message 100 moves the pager one page
 * forward, wrapping from the last page to 0, and message 101 only waits. Both replace any queued
 * AutoScrollTask with one due in 3000 ms, so ticks don't pile up on this handler.
 */
package com.component.banner;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler
{
  final BannerView bannerView;
  
  BannerHandler(BannerView bannerView)
  {
    this.bannerView = bannerView;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (100 == msg.what)
    {
      // While the user drags, the page stays put, but the scroll time and timer below are still
      // reset.
      if (!this.bannerView.isDragging)
        if (this.bannerView.viewPager.getCurrentItem() == this.bannerView.viewPager.getAdapter().getCount() - 1)
          this.bannerView.viewPager.setCurrentItem(0);
        else
          this.bannerView.viewPager.setCurrentItem(this.bannerView.viewPager.getCurrentItem() + 1);
      this.bannerView.lastScrollTime = System.currentTimeMillis();
      this.bannerView.handler.removeCallbacks(this.bannerView.autoScrollTask);
      this.bannerView.handler.postDelayed(this.bannerView.autoScrollTask, 3000L);
    }
    if (101 == msg.what)
    {
      this.bannerView.handler.removeCallbacks(this.bannerView.autoScrollTask);
      this.bannerView.handler.postDelayed(this.bannerView.autoScrollTask, 3000L);
    }
  }
}
