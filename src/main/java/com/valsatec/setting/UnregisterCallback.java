/*
 * Receives the response of the push unregister request sent at logout. Both success and failure
 * are ignored, and logout goes on without waiting for it.
 */
package com.valsatec.setting;

import com.component.network.http.ResponseListener;

import java.util.List;

class UnregisterCallback implements ResponseListener {
	final SettingActivity activity;

	UnregisterCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<String> headers, String object) {
	}

	@Override
	public void onFailure(List<String> headers, String object) {
	}
}
