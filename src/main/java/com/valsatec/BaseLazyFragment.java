/*
 * Lazy-loading fragment for ViewPager pages: visibility hints and lifecycle callbacks become
 * onVisible, onInvisible and onInvisibleFirst hooks, and loadData runs only after both the
 * activity has been created and the page has first become visible. Subclasses override the hooks
 * and loadData.
 */
package com.valsatec;

import android.os.Bundle;

/**
 * 使用Fragment生命周期来实现ViewPager+Fragment情况下的懒加载。
 */
public class BaseLazyFragment extends BaseFragment {

    private static final String TAG = BaseLazyFragment.class.getSimpleName();

    /**
     * 第一次onResume不回调onVisible，首次加载交给lazyLoad
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;
    /**
     * Set by the first lazyLoad call; the next call sees it and loads.
     */
    private boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page marked visible reports hiding on pause, so off-screen neighbours stay
        // silent.
        if (getUserVisibleHint()) {
            onInvisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            if(firstHidden) {
                firstHidden = false;
                onInvisibleFirst();
            } else {
                onInvisible();
            }
        }
    }

    public void onVisible() {

    }

    /**
     * 第一次不可见回调
     */
    public void onInvisibleFirst() {

    }

    public void onInvisible() {

    }

    /**
     * 第二次调用时（onActivityCreated与首次可见都已发生）才加载数据
     */
    public synchronized void lazyLoad() {
        // Whichever comes second, onActivityCreated or the first true visibility hint, triggers
        // loadData; e.g. hint first sets loaded, then onActivityCreated loads. A later
        // onActivityCreated call loads again.
        if (loaded) {
            loadData();
        } else {
            loaded = true;
        }
    }

    /**
     * The default only shows the inherited loading dialog.
     */
    public void loadData() {
        showLoading();
    }
}
