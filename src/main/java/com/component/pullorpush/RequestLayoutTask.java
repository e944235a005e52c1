/*
 * Runnable that asks the refresh view for a new layout pass each time it is run, such as when
 * posted.
 */
package com.component.pullorpush;

class RequestLayoutTask implements Runnable {
	final PullToRefreshBase refreshView;

	RequestLayoutTask(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.requestLayout();
	}

}
