/*
 * Receives the outcome of every ShareHelper share and shows a short toast that names the platform
 * with a success, failure or cancel message. The toasts use the helper's activity as their
 * context.
 */
package com.valsatec.umeng;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final ShareHelper helper;

    ShareListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(helper.activity, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(helper.activity, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(helper.activity, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
