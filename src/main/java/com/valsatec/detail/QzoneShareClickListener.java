/*
 * Shares the article from the header's share row, using the helper's detail info, logo, image and
 * share link, which are set by initHeader and the detail response.
 */
package com.valsatec.detail;

import android.view.View;

class QzoneShareClickListener implements View.OnClickListener {

	final DetailHeaderHelper helper;

	QzoneShareClickListener(DetailHeaderHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.shareHelper.shareToQzone(helper.detailInfo.getTitle(),
				helper.detailInfo.getShort_title(), helper.logoBitmap,
				helper.imageUrl, helper.shareUrl);
	}
}
