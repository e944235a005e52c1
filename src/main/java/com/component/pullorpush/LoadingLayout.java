/*
 * Stacks a state line and an optional label line, centered, for a pull-to-refresh header or
 * footer. setState stores the state and picks the text, with footer wording for the release and
 * idle cases. onPull moves between the pull and release states as the drag crosses getContentSize.
 */
package com.component.pullorpush;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 头部/底部提示：显示当前状态文字
 */
public class LoadingLayout extends LinearLayout implements PullIndicator {

	final boolean footer;
	final TextView stateText;
	final TextView labelText;
	IndicatorState state = IndicatorState.NONE;

	public LoadingLayout(Context context, boolean footer) {
		super(context);
		this.footer = footer;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		stateText = new TextView(context);
		labelText = new TextView(context);
		labelText.setVisibility(GONE);
		addView(stateText);
		addView(labelText);
		// NONE would also fall to the default text, but RESET gives the indicator a definite
		// starting state.
		setState(IndicatorState.RESET);
	}

	public IndicatorState getState() {
		return state;
	}

	public void setState(IndicatorState state) {
		this.state = state;
		switch (state) {
		case RELEASE_TO_REFRESH:
			stateText.setText(footer ? "松开加载" : "松开刷新");
			break;
		case REFRESHING:
		case LOADING:
			stateText.setText("正在加载...");
			break;
		case NO_MORE_DATA:
			stateText.setText("没有更多数据了");
			break;
		default:
			stateText.setText(footer ? "上拉加载更多" : "下拉刷新");
		}
	}

	public void onPull(float scrollValue) {
		// While refreshing, further drags leave the state and text as they are.
		if (state != IndicatorState.REFRESHING) {
			// The absolute value is used because header drags arrive as negative scroll values and
			// footer drags as positive ones.
			setState(Math.abs(scrollValue) > getContentSize() ? IndicatorState.RELEASE_TO_REFRESH
					: IndicatorState.PULL_TO_REFRESH);
		}
	}

	public int getContentSize() {
		// This is 60dp in pixels; at density 2.0 it gives 120, so a drag beyond 120px shows the
		// release text.
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	void setLastUpdatedLabel(CharSequence label) {
		labelText.setText(label);
		// An empty or null label hides the line instead of leaving a blank row.
		labelText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
	}
}
