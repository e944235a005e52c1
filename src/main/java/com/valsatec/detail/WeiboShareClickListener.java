/*
 * Shares from the header with the title, logo and image only; unlike the activity's popup case, no
 * share link is appended to the text.
 */
package com.valsatec.detail;

import android.view.View;

class WeiboShareClickListener implements View.OnClickListener {

	final DetailHeaderHelper helper;

	WeiboShareClickListener(DetailHeaderHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.shareHelper.shareToSina(helper.detailInfo.getTitle(),
				helper.logoBitmap, helper.imageUrl);
	}
}
