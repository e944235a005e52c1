/*
 * Grid view that lets a long-pressed item be dragged. On each press, onInterceptTouchEvent records
 * the touch point and column count and installs a fresh long-click listener. While both a bitmap
 * and dragPosition are set, onTouchEvent moves the floating bitmap that dispatchDraw paints, and
 * slides the items between the dragged slot and the one under the finger. A new slide starts only
 * when no animation is running. Lifting or cancelling clears the drag and shows every item again.
 */
package com.valsatec.channel.dragview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;

/**
 * 可拖动排序的GridView: long press an item (not the first), drag it, and the items between
 * slide over; DragGridAnimationListener commits each move to the DragAdapter.
 */
public class DragGrid extends GridView {
	int fromPosition;
	int toPosition;
	/**
	 * -1 means no drag is in progress; onTouchEvent then falls back to normal grid handling.
	 */
	int dragPosition = -1;
	/**
	 * Set when moveItems starts animations; while it is true, move events only reposition the
	 * image.
	 */
	boolean animating;
	String animationTag;
	int itemHeight;
	int itemWidth;
	int itemCount;
	int columnCount;
	int remainder;
	int rowCount;
	/**
	 * Subtracted from the finger position so the bitmap keeps the spot where it was grabbed.
	 */
	int touchOffsetX;
	int touchOffsetY;
	int downX;
	int downY;
	/**
	 * Subtracted from raw screen coordinates in createDragImage to turn them into view
	 * coordinates.
	 */
	int windowX;
	int windowY;
	View dragItemView;
	Vibrator vibrator;
	private Bitmap dragImage;
	private int dragX;
	private int dragY;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			columnCount = getNumColumns();
			// The listener gets a copy made by MotionEvent.obtain, because the framework may
			// recycle the original event after dispatch.
			setOnItemLongClickListener(new DragGridLongClickListener(this, MotionEvent.obtain(ev)));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** Floating copy of the pressed item, placed by the finger's screen position. */
	void createDragImage(Bitmap bm, int rawX, int rawY) {
		dragImage = bm;
		moveDragImage(rawX - windowX, rawY - windowY);
	}

	/**
	 * Hiding the dragged slot in the adapter leaves only the floating bitmap visible.
	 */
	void startDragging() {
		((DragAdapter) getAdapter()).hidePosition = dragPosition;
	}

	private void moveDragImage(int x, int y) {
		dragX = x - touchOffsetX;
		dragY = y - touchOffsetY;
		// invalidate leads to dispatchDraw, which paints the bitmap at the new position.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The bitmap is drawn after the children, so the dragged copy stays on top of them.
		if (dragImage != null) {
			canvas.drawBitmap(dragImage, dragX, dragY, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without both a bitmap and a drag position, the grid scrolls and clicks as usual.
		if (dragImage == null || dragPosition == -1) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveDragImage(x, y);
				// Skipped while a slide runs so moves don't stack; the image still follows the
				// finger.
				if (!animating) {
					moveItems(pointToPosition(x, y));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragImage = null;
				dragPosition = -1;
				requestDisallowInterceptTouchEvent(false);
				DragAdapter adapter = (DragAdapter) getAdapter();
				adapter.hidePosition = -1;
				// The adapter rebuilds its views, so the item at the former hidePosition becomes
				// visible again.
				adapter.notifyDataSetChanged();
				break;
		}
		// Consumes every drag event, so the grid does not scroll underneath.
		return true;
	}

	/** Slides the items between the dragged one and position one slot towards it. */
	private void moveItems(int position) {
		// This check rejects position 0, which stays fixed, and also pointToPosition's -1 for a
		// point between items.
		if (position <= 0 || position == dragPosition) {
			return;
		}
		toPosition = position;
		int step = position > dragPosition ? 1 : -1;
		TranslateAnimation last = null;
		// Example: dragPosition 2 and position 5 give step 1 and i = 3, 4, 5, each view sliding
		// into the slot of i-1. Going from 5 to 2 gives i = 4, 3, 2, each sliding to i+1.
		for (int i = dragPosition + step; i != position + step; i += step) {
			View view = getChildAt(i - getFirstVisiblePosition());
			View target = getChildAt(i - step - getFirstVisiblePosition());
			// Items scrolled off screen have no child view, so they are skipped without animation.
			if (view == null || target == null) {
				continue;
			}
			last = new TranslateAnimation(0, target.getLeft() - view.getLeft(), 0, target.getTop() - view.getTop());
			last.setDuration(300L);
			// Keeps each view at its new place after the slide ends.
			last.setFillAfter(true);
			last.setAnimationListener(new DragGridAnimationListener(this));
			view.startAnimation(last);
		}
		// animating is set only if at least one animation started.
		if (last != null) {
			animating = true;
			animationTag = last.toString();
		}
	}
}
