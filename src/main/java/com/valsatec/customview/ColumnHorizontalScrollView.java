/*
 * Horizontal scroller that shows or hides a left and a right arrow depending on how far its
 * content is scrolled. init supplies the activity, a width threshold and the views, and both
 * onScrollChanged and updateArrows read them. Each scroll runs updateArrows first and then its own
 * checks, so when all views are set, the later checks decide the final visibility.
 */
package com.valsatec.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {

    // 控件
    private Activity activity;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private View headerView;
    private View footerView;
    private View contentView;

    // 属性
    private int offset = 0;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrows();
        if (activity.isFinishing()) {
            return;
        }
        if (contentView == null || leftArrow == null || rightArrow == null
                || headerView == null || footerView == null) {
            return;
        }
        // Content no wider than the threshold fits without scrolling, so neither arrow is needed.
        if (contentView.getWidth() <= offset) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }
        if (l == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (contentView.getWidth() - l + headerView.getWidth()
                + footerView.getLeft() == offset) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called before the first scroll callback, because both arrow methods read these
     * fields.
     */
    public void init(Activity activity, int offset, View contentView,
                     ImageView leftArrow, ImageView rightArrow, View headerLayout,
                     View footerLayout) {
        this.activity = activity;
        this.offset = offset;
        this.contentView = contentView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.headerView = headerLayout;
        this.footerView = footerLayout;
    }

    /**
     * 更新箭头状态
     */
    public void updateArrows() {
        if (activity.isFinishing() || contentView == null) {
            return;
        }
        // Measures with unspecified constraints, so getMeasuredWidth reports the natural content
        // width rather than the on-screen width.
        this.measure(0, 0);
        if (offset >= this.getMeasuredWidth()) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }
        // As in onScrollChanged: scrolled fully left, then scrolled to the end.
        if (getScrollX() == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (getScrollX() == this.getMeasuredWidth() - offset) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

}
