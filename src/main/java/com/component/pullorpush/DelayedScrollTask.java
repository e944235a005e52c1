/*
 * Runnable that marks the header refreshing and then scrolls the refresh view to minus the header
 * height, revealing the whole header.
 */
package com.component.pullorpush;

/**
 * 延时刷新任务
 */
class DelayedScrollTask implements Runnable {

	final boolean smoothScroll;
	final PullToRefreshBase refreshView;

	DelayedScrollTask(PullToRefreshBase refreshView, boolean smoothScroll) {
		this.refreshView = refreshView;
		this.smoothScroll = smoothScroll;
	}

	@Override
	public void run() {
		int newScrollValue = -refreshView.headerHeight;
		// A smooth scroll animates over 200 ms; otherwise a 0 ms duration jumps straight to the
		// target.
		int duration = smoothScroll ? 200 : 0;
		refreshView.setHeaderRefreshing();
		refreshView.smoothScrollTo(newScrollValue, duration, 0L);
	}
}
