/*
 * Full-screen popup that announces a new app version. It fills the title and update notes from a
 * VersionBean, closes on taps outside its panel, and hands the download button to
 * CheckVersionDownloadListener. The activity, versionInfo and rootView fields are package-visible
 * because the helper listeners read them.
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
import com.valsatec.setting.bean.VersionBean;

public class CheckVersionPopup extends PopupWindow {
    Activity activity;
    VersionBean versionInfo;

    private TextView titleText;
    private TextView contentText;
    private TextView downloadButton;
    View rootView;

    public CheckVersionPopup(Activity activity, VersionBean versionInfo) {
        this.activity = activity;
        // versionInfo must be assigned before bindViews runs, because bindViews reads its title
        // and update notes straight away.
        this.versionInfo = versionInfo;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 绑定布局
        rootView = mLayoutInflater.inflate(R.layout.pop_checkversion, null);
        setContentView(rootView);
        // Both dimensions match the parent, so the dim background covers the screen and taps
        // outside the panel still land on rootView.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可获取点击事件
        this.setFocusable(true);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 点击外部消失
        rootView.setOnTouchListener(new CheckVersionTouchListener(this));
        // 绑定控件
        bindViews(rootView);
    }

    private void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.w_cv_title);
        contentText = (TextView) view.findViewById(R.id.w_cv_content);
        downloadButton = (TextView) view.findViewById(R.id.w_cv_down);
        // 赋值
        titleText.setText(versionInfo.getTitle());
        contentText.setText(versionInfo.getUpdate_info());
        // 下载
        downloadButton.setOnClickListener(new CheckVersionDownloadListener(this));
    }

    /**
     * Centres the window over parent's window with no offset.
     */
    public void show(View parent) {
        // 显示窗口
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
