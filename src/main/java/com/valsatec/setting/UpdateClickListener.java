/*
 * Starts a download from the bean's download URL when the user confirms the update dialog.
 * FileDownloader gets the app logo and the notification layout ids for the progress bar and
 * progress text.
 */
package com.valsatec.setting;

import android.content.DialogInterface;

import com.component.network.download2.FileDownloader;
import com.valsatec.R;
import com.valsatec.setting.bean.VersionBean;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	final VersionBean bean;

	UpdateClickListener(SettingActivity activity, VersionBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new FileDownloader(activity, bean.getDownurl(), R.mipmap.logo,
						R.layout.downloadnotify, R.id.pb_download,
						R.id.tv_progress).prepare();
	}
}
