/*
 * Handles the response of the version check started by SettingActivity.checkVersion. On success it
 * shows the update dialog or toasts that the app is current. Any other error_no toasts the server
 * message, and onSuccessText toasts the raw text. Every path calls hideLoading, which balances the
 * showLoading in checkVersion.
 */
package com.valsatec.setting;

import com.component.network.http.ResultCallback;
import com.valsatec.setting.bean.Version;
import com.valsatec.setting.bean.VersionBean;
import com.valsatec.util.AppUtils;

import java.util.List;

class VersionCheckCallback implements ResultCallback {
	final SettingActivity activity;

	VersionCheckCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<String> headers, Object object) {
		Version version = (Version) object;
		// "0" means success; the single VersionBean's version is compared with the installed one
		// by AppUtils.needsUpdate.
		if ("0".equals(version.getError_no())) {
			VersionBean versionBean = version.getData().getList();
			if (AppUtils.needsUpdate(activity, versionBean.getVersion())) {
				activity.showUpdateDialog(versionBean);
			} else {
				activity.showToast("当前为最新版本");
			}
		} else {
			activity.showToast(version.getError_msg());
		}
		activity.hideLoading();
	}

	@Override
	public void onSuccessText(List<String> headers, String object) {
		activity.showToast(object);
		activity.hideLoading();
	}
}
