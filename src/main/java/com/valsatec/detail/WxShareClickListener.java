/*
 * Shares the article from the header's share row with its title, short title, logo, image and the
 * share link derived in DetailInfoResponse.
 */
package com.valsatec.detail;

import android.view.View;

class WxShareClickListener implements View.OnClickListener {

	final DetailHeaderHelper helper;

	WxShareClickListener(DetailHeaderHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.shareHelper.shareToWeixin(helper.detailInfo.getTitle(),
				helper.detailInfo.getShort_title(), helper.logoBitmap,
				helper.imageUrl, helper.shareUrl);
	}
}
