/*
 * Runnable that re-enables touch interception, resets the footer indicator and, for content other
 * than a ListView, advances the content's scroll position by 100 pixels.
 */
package com.component.pullorpush;

import android.widget.ListView;

/**
 * 重置内容滑移及indicator
 */
class ResetScrollTask implements Runnable {

	final PullToRefreshBase refreshView;

	ResetScrollTask(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {

		refreshView.setInterceptTouchEventEnabled(true);
		refreshView.footerIndicator.setState(PullIndicator.IndicatorState.RESET);

		if (!(refreshView.refreshableView instanceof ListView)) {
			refreshView.refreshableView.scrollBy(0, 100);
		}

	}
}
