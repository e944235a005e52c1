/*
 * One-shot layout listener that lets the refresh view revise its pull setup after the next global
 * layout pass, then unregisters itself.
 */
package com.component.pullorpush;

import android.view.ViewTreeObserver;

/**
 * 滞后调整初始高度
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullToRefreshBase refreshView;

	LayoutListener(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	public void onGlobalLayout() {

		refreshView.revisePagePull();

		// Removing itself keeps the revision from rerunning on every later layout pass.
		refreshView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}

}
