/*
 * Keeps the tab strip in step with swiping. Once the pager selects a page, CategoryManager
 * highlights and centers the tab at that index; scroll callbacks are ignored.
 */
package com.valsatec.home.category;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CategoryManager manager;

    PageChangeListener(CategoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        manager.scrollToTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
