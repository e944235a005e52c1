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
        // Only the tagged animation commits the move. Positions then follow toPosition, so the
        // next move starts from the new slot.
        if (animation.toString().equalsIgnoreCase(grid.animationTag))
        {
            ((DragAdapter) grid.getAdapter()).moveItem(grid.fromPosition, grid.toPosition);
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
