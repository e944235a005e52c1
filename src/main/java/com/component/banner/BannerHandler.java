package com.component.banner;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler
{
  final BannerView bannerView;
  
  BannerHandler(BannerView paramBannerView)
  {
    this.bannerView = paramBannerView;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (100 == paramMessage.what)
    {
      if (!this.bannerView.isDragging)
        if (this.bannerView.viewPager.getCurrentItem() == -1 + this.bannerView.viewPager.getAdapter().getCount())
          this.bannerView.viewPager.setCurrentItem(0);
        else
          this.bannerView.viewPager.setCurrentItem(1 + this.bannerView.viewPager.getCurrentItem());
      this.bannerView.lastScrollTime = System.currentTimeMillis();
      this.bannerView.handler.removeCallbacks(this.bannerView.autoScrollTask);
      this.bannerView.handler.postDelayed(this.bannerView.autoScrollTask, 3000L);
    }
    if (101 == paramMessage.what)
    {
      this.bannerView.handler.removeCallbacks(this.bannerView.autoScrollTask);
      this.bannerView.handler.postDelayed(this.bannerView.autoScrollTask, 3000L);
    }
  }
}
