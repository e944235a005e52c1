/*
 * Shares the article through the helper's shareHelper. It passes the detail title and short title
 * along with the logo bitmap, image URL and share URL that DetailHeaderHelper holds.
 */
package com.valsatec.detail;

import android.view.View;

class WeixinCircleShareClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    WeixinCircleShareClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
        host.shareHelper.shareToWeixinCircle(host.detailInfo.getTitle(), host.detailInfo.getShort_title(), host.logoBitmap, host.imageUrl, host.shareUrl);
    }
}
