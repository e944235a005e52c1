/*
 * Runs every auto-scroll tick: after more than 2500 ms without a scroll it sends 100 to advance
 * the banner, otherwise 101 to wait.
 */
package com.component.banner;

class AutoScrollTask
  implements Runnable
{
  final BannerView banner;

  AutoScrollTask(BannerView banner)
  {
    this.banner = banner;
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
