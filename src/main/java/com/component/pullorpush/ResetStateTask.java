/*
 * Runnable that re-enables touch interception on the refresh view and sets the header indicator
 * back to RESET.
 */
package com.component.pullorpush;

class ResetStateTask implements Runnable {

	final PullToRefreshBase refreshView;

	ResetStateTask(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		// 状态交由indicator再次恢复
		refreshView.setInterceptTouchEventEnabled(true);
		refreshView.headerIndicator.setState(PullIndicator.IndicatorState.RESET);
	}
}
