package com.component.pullorpush;

import android.view.View;

/**
 * Contract for a container that adds pull-to-refresh and load-more to a wrapped view of type T,
 * returned by getContentView.
 */
public interface RefreshableView<T extends View> {

	boolean isScrollLoadEnabled();

	public void setScrollLoadEnabled(boolean scrollLoadEnabled);

	public void onPullDownRefreshComplete();

	public LoadingLayout getHeaderLoadingLayout();

	public LoadingLayout getFooterLoadingLayout();

	public boolean isReadyForPullDown();

	public boolean isReadyForPullUp();

	public T getContentView();

	public void setLastUpdatedLabel(CharSequence label);

	void startRefreshing();

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<T> refreshListener);

	public void setPullRefreshEnabled(boolean pullRefreshEnabled);

	public void setPullLoadEnabled(boolean pullLoadEnabled);
}
