/*
 * Bottom popup offering four choices for removing an item. Every choice goes to the caller's
 * single click listener, which must tell them apart by view id. The third row shows the item's
 * source and the fourth an optional extra reason, both set after construction through setSource
 * and setReason. Taps above or below the panel close it.
 */
package com.valsatec.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valsatec.R;

/**
 * @describe 删除理由
 */

public class DeleteReasonPopup extends PopupWindow {
    private TextView reason1View;
    private TextView reason2View;
    private TextView sourceView;
    private TextView reasonView;
    View rootView;

    /**
     * The same listener instance goes to all four rows, and the popup does not dismiss itself when
     * a row is chosen.
     */
    public DeleteReasonPopup(Activity context, View.OnClickListener listener) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 绑定布局
        rootView = mLayoutInflater.inflate(R.layout.pop_del, null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可获取点击事件
        this.setFocusable(true);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb5000000));
        // 点击外部消失
        rootView.setOnTouchListener(new DeleteReasonTouchListener(this));
        // 绑定控件
        bindViews(rootView);
        // 绑定监听
        bindListeners(listener);
    }

    private void bindViews(View view) {
        reason1View = (TextView) view.findViewById(R.id.w_no_insterst_reason1);
        reason2View = (TextView) view.findViewById(R.id.w_no_insterst_reason2);
        sourceView = (TextView) view.findViewById(R.id.w_no_insterst_reason3);
        reasonView = (TextView) view.findViewById(R.id.w_no_insterst_reason4);

    }

    private void bindListeners(View.OnClickListener listener) {
        reason1View.setOnClickListener(listener);
        reason2View.setOnClickListener(listener);
        sourceView.setOnClickListener(listener);
        reasonView.setOnClickListener(listener);
    }

    /**
     * Prefixes the text with a source label; a null source is joined in as the text "null".
     */
    public void setSource(String source) {
        sourceView.setText("来源：" + source);
    }

    public void setReason(String reason) {
        if (reason != null) {
            reasonView.setText(reason);
            reasonView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the panel keeps the same height
            // with or without a reason.
            reasonView.setVisibility(View.INVISIBLE);
        }
    }

    public void show(View parent) {
        // 显示窗口
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
