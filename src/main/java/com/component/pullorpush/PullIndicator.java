/*
 * Contract for a header or footer indicator: the refresh view reads and sets its state, passes
 * pull distance through onPull, and asks its content size.
 */
package com.component.pullorpush;

public interface PullIndicator {

	/**
	 * 当前状态
	 */
	public IndicatorState getState();

	/**
	 * 设置状态
	 */
	public void setState(IndicatorState state);

	/**
	 * 较正滚动
	 */
	void onPull(float scrollValue);

	int getContentSize();

	/**
	 * 状态
	 *
	 */
	enum IndicatorState {
		NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING,@Deprecated LOADING, NO_MORE_DATA
	}
}
