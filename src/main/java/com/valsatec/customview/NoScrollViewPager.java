/*
 * ViewPager whose swipe paging can be switched off. Paging starts switched off, so pages change
 * only through setCurrentItem until setNoScroll(false) is called.
 */
package com.valsatec.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @describe 不带滑动切换页面的Viewpager
 */

public class NoScrollViewPager extends ViewPager {
    // 控制ViewPager是否可以滑动
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false here and in onInterceptTouchEvent leaves touches to children and
        // parents, so a swipe never moves the page.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    /**
     * These overrides and scrollTo only delegate, so programmatic paging, including smooth
     * scrolling, works whatever noScroll holds.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
