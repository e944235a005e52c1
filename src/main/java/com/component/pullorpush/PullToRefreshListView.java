/*
 * Supplies a ListView as the content and judges top and bottom from its first and last visible
 * children. With scroll loading on, a footer added inside the list turns refreshing and calls
 * onPullUpToRefresh when scrolling stops at the bottom while hasMoreData holds. Completion, or
 * setHasMoreData, puts that footer back to idle or to the no-more-data text.
 */
package com.component.pullorpush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.component.pullorpush.PullIndicator.IndicatorState;

/**
 * 内含ListView；开启滚动加载且还有数据时，滑到底部即加载更多
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	final LoadingLayout loadMoreLayout;
	boolean hasMoreData = true;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadMoreLayout = new LoadingLayout(context, true);
		// The list reports scroll-state changes here, which drive scroll loading.
		refreshableView.setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	public boolean isReadyForPullDown() {
		View first = refreshableView.getChildAt(0);
		// An empty list counts as at the top; otherwise item 0 must be shown with its top not cut
		// off.
		return first == null || refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= 0;
	}

	public boolean isReadyForPullUp() {
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		// The last adapter item must be visible with its bottom inside the list; once the
		// load-more footer is added, getCount includes it.
		return last == null || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight();
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		// The guard keeps the footer view from being added twice or removed when absent.
		if (scrollLoadEnabled != isScrollLoadEnabled()) {
			super.setScrollLoadEnabled(scrollLoadEnabled);
			if (scrollLoadEnabled) {
				// Passing false makes the footer row not selectable.
				refreshableView.addFooterView(loadMoreLayout, null, false);
			} else {
				refreshableView.removeFooterView(loadMoreLayout);
			}
		}
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		// The footer the caller manages depends on which loading mode is active.
		return isScrollLoadEnabled() ? loadMoreLayout : footerIndicator;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		loadMoreLayout.setState(hasMoreData ? IndicatorState.RESET : IndicatorState.NO_MORE_DATA);
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		// The load-more footer is reset even when the base footer was not refreshing.
		loadMoreLayout.setState(hasMoreData ? IndicatorState.RESET : IndicatorState.NO_MORE_DATA);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only when the list comes to rest at the bottom with more data and no load
		// already running.
		if (isScrollLoadEnabled() && hasMoreData && scrollState == SCROLL_STATE_IDLE
				&& loadMoreLayout.getState() != IndicatorState.REFRESHING && isReadyForPullUp()) {
			loadMoreLayout.setState(IndicatorState.REFRESHING);
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
