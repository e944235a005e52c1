package com.component.banner;

class AutoScrollTask
  implements Runnable
{
  final BannerView banner;

  AutoScrollTask(BannerView paramBannerView)
  {
    this.banner = paramBannerView;
  }

  @Override
  public void run()
  {
    if (System.currentTimeMillis() - this.banner.lastScrollTime > 2500L)
    {
      this.banner.handler.sendEmptyMessage(100);
      return;
    }
    this.banner.handler.sendEmptyMessage(101);
  }
}
