/*
 * Handles the notice request result. When error_no is "0", the list is stored on the activity and
 * the empty view is shown for a null or empty list. The adapter then gets the list. Any other
 * error_no toasts error_msg, and onSuccessText toasts the raw text. Every path hides the loading
 * indicator.
 */
package com.valsatec.notify;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.notify.bean.Notify;

import java.util.List;

class NotifyResponseCallback implements ResultCallback {
	final NotifyActivity activity;

	NotifyResponseCallback(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<String> headers, Object object) {
		Notify notifyBase = (Notify) object;
		if ("0".equals(notifyBase.getError_no())) {
			activity.notifies = notifyBase.getData().getList();
			if (null != activity.notifies && activity.notifies.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			activity.adapter.setNotifies(activity.notifies);
		} else {
			activity.showToast(notifyBase.getError_msg());
		}
		activity.hideLoading();
	}

	@Override
	public void onSuccessText(List<String> headers, String object) {
		activity.showToast(object);
		activity.hideLoading();
	}
}
