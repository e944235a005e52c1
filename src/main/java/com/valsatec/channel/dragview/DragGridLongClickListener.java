/*
 * When an item other than the first is long-pressed, this records where the drag starts, measures
 * the item and the grid's row layout, takes a bitmap snapshot of the item and hands it to the grid
 * to float under the finger while the real cell is hidden. Coordinates come from the MotionEvent
 * given to the constructor, not from the long-click callback, so that event is what fixes the
 * window and touch offsets.
 */
package com.valsatec.channel.dragview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 类描述: 长按监听事件
 */
class DragGridLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
    final DragGrid grid;
    final MotionEvent event;

    DragGridLongClickListener(DragGrid dragGrid, MotionEvent motionEvent)
    {
        super();
        grid = dragGrid;
        event = motionEvent;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        grid.fromPosition = position;
        grid.dragPosition = position;
        // position 0 cannot be dragged
        if (grid.fromPosition <= 0)
        {
            return false;
        }
        // Children are indexed from the first visible position: position 12 with position 8 at the
        // top is child 4. The cast means every item view must be a TextView.
        TextView dragger = (TextView) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        dragger.setSelected(true);
        dragger.setEnabled(false);
        grid.itemHeight = dragger.getHeight();
        grid.itemWidth = dragger.getWidth();
        grid.itemCount = grid.getCount();
        // Row count is rounded up: 11 items in 4 columns gives 2 full rows, remainder 3, so 3
        // rows.
        int fullRows = grid.itemCount / grid.columnCount;
        grid.remainder = (grid.itemCount % grid.columnCount);
        if (grid.remainder != 0)
        {
            grid.rowCount = fullRows + 1;
        }
        else
        {
            grid.rowCount = fullRows;
        }

        if (grid.dragPosition != -1)
        {
            // Offset of the touch inside the item, so the floating image keeps the same point
            // under the finger.
            grid.touchOffsetX = grid.downX - dragger.getLeft();
            grid.touchOffsetY = grid.downY - dragger.getTop();
            // Raw minus local coordinates gives the screen origin of the view that received the
            // event.
            grid.windowX = (int) (event.getRawX() - x);
            grid.windowY = (int) (event.getRawY() - y);
            grid.dragItemView = dragger;
            // Selection and disabled state are set before the cache is rebuilt, so the snapshot
            // shows that state; the bitmap is copied from the cache.
            dragger.destroyDrawingCache();
            dragger.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());
            grid.vibrator.vibrate(50L);
            grid.createDragImage(bm, (int) event.getRawX(), (int) event.getRawY());
            grid.startDragging();
            // Hiding the cell only after the image exists makes it look lifted out of the grid;
            // returning true consumes the long click.
            dragger.setVisibility(View.INVISIBLE);
            grid.animating = false;
            grid.requestDisallowInterceptTouchEvent(true);
            return true;
        }

        return false;
    }
}
