/*
 * Registered through setRightClickListener in initView. It shows the same share popup as the
 * bottom-bar share button, anchored on the detail_main view.
 */
package com.valsatec.detail;

import android.view.View;

import com.valsatec.R;

class ShareClickListener implements View.OnClickListener {

	final DetailActivity activity;

	ShareClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.show(activity.findViewById(R.id.detail_main));
	}
}
