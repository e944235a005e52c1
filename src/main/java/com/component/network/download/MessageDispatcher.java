/*
 * Handles one download event on the UI thread and turns it into listener calls. MSG_LENGTH also
 * starts the workers, and MSG_DONE resets and cancels the download.
 */
package com.component.network.download;

import android.os.Message;

/**
 * 在UI线程分发下载事件
 */
class MessageDispatcher implements Runnable {
    final DownloadHandler handler;
    final Message message;

    MessageDispatcher(DownloadHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        switch (message.what) {
            case FileDownloader.MSG_LENGTH:
                handler.downloader.totalLength = message.arg1;
                handler.downloader.startThreads();
                if (handler.downloader.listener != null) {
                    handler.downloader.listener.onProgress(FileDownloader.MSG_LENGTH, handler.downloader.totalLength);
                }
                break;
            case FileDownloader.MSG_PROGRESS:
                if (handler.downloader.listener != null) {
                    // Percent of totalLength, e.g. 450 of 1000 bytes gives 45.
                    int percent = (int) ((double) message.arg1 / (double) handler.downloader.totalLength * 100);

                    // The first report always goes out and sets lastPercent to 5; later ones need
                    // percent >= lastPercent + stepPercent, e.g. with lastPercent 10, 14 is
                    // dropped and 15 is reported, raising lastPercent to 15.
                    if (handler.downloader.lastPercent != 0 && percent - handler.downloader.stepPercent < handler.downloader.lastPercent)
                        break;

                    handler.downloader.lastPercent += handler.downloader.stepPercent;
                    handler.downloader.listener.onProgress(FileDownloader.MSG_PROGRESS, percent);
                }
                break;
            case FileDownloader.MSG_DONE:
                if (handler.downloader.listener != null)
                    handler.downloader.listener.onProgress(FileDownloader.MSG_DONE, 100);
                handler.downloader.downloaded=0;
                // cancel() interrupts the probe and any worker still alive; the finishing worker
                // has already deleted the info file.
                handler.downloader.cancel();
                break;
            case FileDownloader.MSG_ERROR:
                if (handler.downloader.listener != null)
                    handler.downloader.listener.onProgress(FileDownloader.MSG_ERROR, -1);
                break;
        }
    }
}
