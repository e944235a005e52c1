/*
 * Shows three swipeable guide images in the welcome layout, with a row of dots that follows the
 * current page. No button is shown for leaving the guide.
 */
package com.valsatec.covery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.component.banner.DotIndicator;
import com.valsatec.GuideAdapter;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;

/**
 * @describe 封面介绍
 */

public class CoveryActivity extends SecondBaseActivity {
    private LinearLayout topLayout;
    private RelativeLayout startLayout;
    private ViewPager guidesPager;
    private LinearLayout pointsLayout;
    private GuideAdapter adapter;
    /**
     * The pager's page count and the dot row's size both come from this array's length, so adding
     * an image adds a page and a dot together.
     */
    private int[] guideImages = {R.mipmap.guide_first, R.mipmap.guide_second,
            R.mipmap.guide_third};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        hideLoading();
        setTitleText("封面介绍");
        topLayout = (LinearLayout) findViewById(R.id.w_top);
        startLayout = (RelativeLayout) findViewById(R.id.w_start_rl);
        guidesPager = (ViewPager) findViewById(R.id.w_guides);
        pointsLayout = (LinearLayout) findViewById(R.id.w_pots);
        // 初始化
        topLayout.setVisibility(View.VISIBLE);
        // The top bar is shown and the start area hidden, so this screen only browses the guide
        // pages.
        startLayout.setVisibility(View.GONE);
        // 填充底部小圆点
        DotIndicator indicator = new DotIndicator(this, pointsLayout,
                guideImages.length, R.mipmap.icon_page_normal,
                R.mipmap.icon_page_selected);
        // 引导页的适配器
        adapter = new GuideAdapter(this, guideImages);
        adapter.setCanEnter(false);
        // The adapter is attached first, and page changes then reach the dots through
        // CoveryPageListener, which passes each new index to indicator.select.
        guidesPager.setAdapter(adapter);
        // 监听器
        guidesPager.addOnPageChangeListener(new CoveryPageListener(this, indicator));
    }

}
