/*
 * Handles the version popup's download button. It closes the popup, then starts downloading the
 * version's download URL, with a notification layout that shows a progress bar and progress text.
 */
package com.valsatec.customview;

import android.view.View;

import com.component.network.download2.FileDownloader;
import com.valsatec.R;

class CheckVersionDownloadListener implements View.OnClickListener {
    final CheckVersionPopup popup;

    CheckVersionDownloadListener(CheckVersionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 关闭popup
        popup.dismiss();
        // 下载文件
        FileDownloader fileDownloader = new FileDownloader(popup.activity,
                popup.versionInfo.getDownurl(), R.mipmap.logo,
                R.layout.downloadnotify, R.id.pb_download, R.id.tv_progress);
        fileDownloader.prepare();
    }
}
