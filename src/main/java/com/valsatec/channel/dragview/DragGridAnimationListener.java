package com.valsatec.channel.dragview;

import android.view.animation.Animation;

/**
 * 类描述:动画监听事件
 */
class DragGridAnimationListener implements Animation.AnimationListener
{
    final DragGrid grid;

    DragGridAnimationListener(DragGrid dragGrid)
    {
        super();
        grid = dragGrid;
    }

    public void onAnimationEnd(Animation animation)
    {
        // Only the tagged animation commits the swap. Positions then follow toPosition, so the
        // next swap starts from the new slot.
        if (animation.toString().equalsIgnoreCase(grid.animationTag))
        {
            ((DragAdapter) grid.getAdapter()).swapItems(grid.fromPosition, grid.toPosition);
            grid.fromPosition = grid.toPosition;
            grid.dragPosition = grid.toPosition;
            grid.animating = false;
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        // Cleared only when the tagged animation ends.
        grid.animating = true;
    }
}
