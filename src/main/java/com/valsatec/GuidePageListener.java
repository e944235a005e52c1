/*
 * Keeps the guide's dots and enter button in step with the selected pager page; scroll callbacks
 * are ignored.
 */
package com.valsatec;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.component.banner.DotIndicator;

class GuidePageListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;
    final DotIndicator dotsIndicator;

    GuidePageListener(WelcomeActivity activity, DotIndicator dotIndicator) {
        this.activity = activity;
        this.dotsIndicator = dotIndicator;
    }

    @Override
    public void onPageSelected(int position) {
        // 页面被选中时，更新轮播点；最后一页显示进入按钮
        dotsIndicator.select(position);
        // With three guide images only position 2 shows the button; swiping back to 0 or 1 hides
        // it again.
        if(position == activity.guideImages.length - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
        } else {
            activity.enterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
