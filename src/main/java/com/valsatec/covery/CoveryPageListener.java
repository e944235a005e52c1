/*
 * Keeps a DotIndicator in step with a ViewPager. Each page selection highlights the dot at the
 * same index, and scroll progress and scroll-state changes are ignored.
 */
package com.valsatec.covery;

import android.support.v4.view.ViewPager;

import com.component.banner.DotIndicator;

class CoveryPageListener implements ViewPager.OnPageChangeListener {
    final CoveryActivity activity;
    final DotIndicator indicator;

    CoveryPageListener(CoveryActivity activity, DotIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.select(position);
    }
}
