/*
 * Bottom share sheet with seven action buttons and a cancel button. All seven actions go to the
 * caller's single click listener, which must tell them apart by view id. Cancel only dismisses,
 * and releases above the panel dismiss too. rootView is package-visible so the touch listener can
 * measure the panel.
 */
package com.valsatec.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valsatec.R;

public class SharePopup extends PopupWindow {

    private LinearLayout pyqButton;
    private LinearLayout wxButton;
    private LinearLayout qqButton;
    private LinearLayout qzoneButton;
    private LinearLayout sinaButton;
    private LinearLayout complaintButton;
    private LinearLayout hotButton;
    private TextView cancelView;
    View rootView;

    /**
     * The popup does not close itself when an action is clicked. Any dismissing after an action is
     * left to the listener.
     */
    public SharePopup(Activity activity, View.OnClickListener listener) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 绑定布局
        rootView = mLayoutInflater.inflate(R.layout.pop_share, null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen size lets the dim background cover the screen and lets rootView receive taps
        // outside the panel.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可获取点击事件
        this.setFocusable(true);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 点击外部消失
        rootView.setOnTouchListener(new SharePopupTouchListener(this));
        // 绑定控件
        bindViews(rootView);
        // 绑定监听
        bindListeners(listener);
    }

    private void bindViews(View view) {
        pyqButton = (LinearLayout) view.findViewById(R.id.w_pop_share_pyq);
        wxButton = (LinearLayout) view.findViewById(R.id.w_pop_share_wx);
        qqButton = (LinearLayout) view.findViewById(R.id.w_pop_share_qq);
        qzoneButton = (LinearLayout) view.findViewById(R.id.w_pop_share_qzone);
        sinaButton = (LinearLayout) view.findViewById(R.id.w_pop_share_sina);
        complaintButton = (LinearLayout) view.findViewById(R.id.w_pop_share_complaint);
        hotButton = (LinearLayout) view.findViewById(R.id.w_pop_share_hot);
        cancelView = (TextView) view.findViewById(R.id.w_pop_share_cancle);
    }

    private void bindListeners(View.OnClickListener listener) {
        pyqButton.setOnClickListener(listener);
        wxButton.setOnClickListener(listener);
        sinaButton.setOnClickListener(listener);
        qqButton.setOnClickListener(listener);
        qzoneButton.setOnClickListener(listener);
        complaintButton.setOnClickListener(listener);
        hotButton.setOnClickListener(listener);
        // Cancel gets its own listener, so the caller's listener never sees cancel clicks.
        cancelView.setOnClickListener(new SharePopupCancelListener(this));
    }

    /**
     * Anchors the sheet at the bottom centre of parent's window with no offset.
     */
    public void show(View parent) {
        // 显示窗口
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
