/*
 * Stacks a header indicator, the subclass's content view and a footer indicator vertically, and
 * scrolls the whole layout to reveal them. Touches are intercepted only when the subclass reports
 * the content at its top or bottom. Moves then scroll at half the finger distance and update the
 * matching indicator. On release, a footer in the release state turns refreshing, stays open and
 * notifies the listener, while a header in that state goes through startRefreshing. Callers end
 * either refresh with the matching complete method, which scrolls back to 0 over 200 ms.
 */
package com.component.pullorpush;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.component.pullorpush.PullIndicator.IndicatorState;

/**
 * 头部、内容、底部纵向排列；下拉超过头部高度松开即刷新，上拉超过底部高度松开即加载
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements RefreshableView<T>,
		ValueAnimator.AnimatorUpdateListener {

	public interface OnRefreshListener<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * These heights are 0 until revisePagePull sets them, and release uses them as scroll targets.
	 */
	int headerHeight;
	int footerHeight;
	T refreshableView;
	LoadingLayout headerIndicator;
	LoadingLayout footerIndicator;
	OnRefreshListener<T> refreshListener;
	boolean pullRefreshEnabled = true;
	boolean pullLoadEnabled = true;
	boolean scrollLoadEnabled;
	boolean interceptEnabled = true;
	/**
	 * The last interception decision is kept between events, so moves within the touch slop repeat
	 * it.
	 */
	boolean handled;
	float lastMotionY;
	final int touchSlop;
	ValueAnimator scroller;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerIndicator = new LoadingLayout(context, false);
		footerIndicator = new LoadingLayout(context, true);
		refreshableView = createRefreshableView(context, attrs);
		// Header and footer are both sized to their content height, 60dp each.
		addView(headerIndicator, LayoutParams.MATCH_PARENT, headerIndicator.getContentSize());
		addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(footerIndicator, LayoutParams.MATCH_PARENT, footerIndicator.getContentSize());
		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 头部、底部移出可见区域 */
	void revisePagePull() {
		headerHeight = headerIndicator.getContentSize();
		footerHeight = footerIndicator.getContentSize();
		// With this padding, scrollY -headerHeight shows the header exactly, and +footerHeight
		// shows the footer.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The content is forced to the layout's own height, so it fills the view while the
		// indicators stay outside it.
		refreshableView.getLayoutParams().height = h;
		post(new RequestLayoutTask(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With interception disabled, or both directions off, every touch goes to the content
		// view.
		if (!interceptEnabled || (!pullRefreshEnabled && !pullLoadEnabled)) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionY = ev.getY();
			// A new gesture starts unclaimed.
			handled = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - lastMotionY;
			// The decision is re-evaluated only past the touch slop, or while already scrolled, so
			// an open header or footer keeps the gesture.
			if (Math.abs(dy) > touchSlop || getScrollY() != 0) {
				lastMotionY = ev.getY();
				// Downward moves are claimed when the content is at its top or the header is
				// already showing, and upward moves are claimed symmetrically.
				handled = pullRefreshEnabled && isReadyForPullDown() && (dy > 0 || getScrollY() < 0)
						|| pullLoadEnabled && isReadyForPullUp() && (dy < 0 || getScrollY() > 0);
			}
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			// The move is halved: dragging 40px down from scrollY 0 gives y = -20, revealing 20px
			// of header.
			int y = getScrollY() - (int) ((ev.getY() - lastMotionY) / 2);
			// A pull in a disabled direction pins the scroll at 0.
			if (y < 0 && !pullRefreshEnabled || y > 0 && !pullLoadEnabled) {
				y = 0;
			}
			scrollTo(0, y);
			if (y != 0) {
				(y < 0 ? headerIndicator : footerIndicator).onPull(y);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			release();
		}
		// Each event becomes the base for measuring the next move.
		lastMotionY = ev.getY();
		// The gesture is kept only while some pulling is possible.
		return interceptEnabled && (pullRefreshEnabled || pullLoadEnabled);
	}

	void release() {
		// The header is checked before the footer, so it wins if both somehow show the release
		// state.
		if (headerIndicator.getState() == IndicatorState.RELEASE_TO_REFRESH) {
			startRefreshing();
		} else if (footerIndicator.getState() == IndicatorState.RELEASE_TO_REFRESH) {
			footerIndicator.setState(IndicatorState.REFRESHING);
			// Scrolling to footerHeight keeps the whole footer visible while loading.
			smoothScrollTo(footerHeight, 200, 0L);
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		} else {
			// A pull released before the threshold returns to the idle state.
			if (headerIndicator.getState() == IndicatorState.PULL_TO_REFRESH) {
				headerIndicator.setState(IndicatorState.RESET);
			}
			if (footerIndicator.getState() == IndicatorState.PULL_TO_REFRESH) {
				footerIndicator.setState(IndicatorState.RESET);
			}
			// An indicator that is already refreshing stays open; otherwise the layout scrolls
			// back to 0.
			smoothScrollTo(headerIndicator.getState() == IndicatorState.REFRESHING ? -headerHeight
					: footerIndicator.getState() == IndicatorState.REFRESHING ? footerHeight : 0, 200, 0L);
		}
	}

	public void startRefreshing() {
		// This is a no-op while the header is already refreshing, so the refresh is not triggered
		// twice.
		if (headerIndicator.getState() != IndicatorState.REFRESHING) {
			post(new DelayedScrollTask(this, true));
		}
	}

	/** 头部转为刷新状态并通知刷新 */
	void setHeaderRefreshing() {
		headerIndicator.setState(IndicatorState.REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	void smoothScrollTo(int newScrollValue, int duration, long delayMillis) {
		if (scroller != null) {
			// Any running animation is cancelled so that two animators do not fight over scrollY.
			scroller.cancel();
		}
		scroller = ValueAnimator.ofInt(getScrollY(), newScrollValue);
		scroller.setDuration(duration);
		scroller.setStartDelay(delayMillis);
		scroller.addUpdateListener(this);
		scroller.start();
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		// Each animation frame sets the scroll to the current animated value.
		scrollTo(0, (Integer) animation.getAnimatedValue());
	}

	public void onPullDownRefreshComplete() {
		if (headerIndicator.getState() == IndicatorState.REFRESHING) {
			// Interception stays off during the 200 ms collapse, and the task is posted to run
			// after it ends.
			setInterceptTouchEventEnabled(false);
			smoothScrollTo(0, 200, 0L);
			postDelayed(new ResetStateTask(this), 200);
		}
	}

	public void onPullUpRefreshComplete() {
		if (footerIndicator.getState() == IndicatorState.REFRESHING) {
			// Like the header path, but it posts a different task once the collapse finishes.
			setInterceptTouchEventEnabled(false);
			smoothScrollTo(0, 200, 0L);
			postDelayed(new ResetScrollTask(this), 200);
		}
	}

	void setInterceptTouchEventEnabled(boolean enabled) {
		interceptEnabled = enabled;
	}

	public T getContentView() {
		return refreshableView;
	}

	public LoadingLayout getHeaderLoadingLayout() {
		return headerIndicator;
	}

	public LoadingLayout getFooterLoadingLayout() {
		return footerIndicator;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerIndicator.setLastUpdatedLabel(label);
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	/**
	 * This only stores the flag; subclasses act on it.
	 */
	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}
}
