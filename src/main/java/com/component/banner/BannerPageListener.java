package com.component.banner;

import android.support.v4.view.ViewPager;

class BannerPageListener
  implements ViewPager.OnPageChangeListener
{
  final int count;
  final BannerView banner;
  final ViewPager pager;

  BannerPageListener(BannerView paramBannerView, int paramInt, ViewPager paramViewPager)
  {
    this.banner = paramBannerView;
    this.count = paramInt;
    this.pager = paramViewPager;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    if (paramInt == 1)
    {
      this.banner.isDragging = true;
      return;
    }
    if (paramInt == 0)
    {
      this.banner.lastScrollTime = System.currentTimeMillis();
      this.pager.setCurrentItem(this.banner.currentPosition, false);
    }
    this.banner.isDragging = false;
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    this.banner.currentPosition = paramInt;
    this.banner.indicator.select(paramInt % this.count);
  }
}
