package com.valsatec.detail;

import com.valsatec.detail.inter.DetailLoadCallback;

class DialogDismissCallback implements DetailLoadCallback {

	final DetailActivity activity;

	DialogDismissCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDetailLoaded() {
		activity.loadComments(activity.kindId, false, "0");
	}
}
