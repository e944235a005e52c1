/*
 * Receives download events on the Looper it was created on and reposts each one to the activity's
 * UI thread as a MessageDispatcher run.
 */
package com.component.network.download;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final FileDownloader downloader;

    DownloadHandler(FileDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        downloader.activity.runOnUiThread(new MessageDispatcher(this, msg));
    }
}
