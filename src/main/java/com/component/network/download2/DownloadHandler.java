/*
 * Turns download status messages into notification updates on the handler's thread. START sizes
 * the progress bar and launches the workers, and PROGRESS redraws it in steps. Code 3 shows a
 * failure text, and FINISH attaches and opens the APK installer. Every update reposts id 1000,
 * which replaces the notification FileDownloader first posted.
 */
package com.component.network.download2;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler extends Handler
{
  final FileDownloader downloader;

  DownloadHandler(FileDownloader downloader)
  {
    this.downloader = downloader;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    default:
      return;
    case FileDownloader.STATUS_START:
      this.downloader.totalLength = msg.arg1;
      this.downloader.notification.contentView.setProgressBar(this.downloader.progressBarId, this.downloader.totalLength, 0, false);
      this.downloader.notificationManager.notify(1000, this.downloader.notification);
      // Workers start only after the prepare task has set totalLength and blockSize.
      this.downloader.startThreads();
      return;
    case FileDownloader.STATUS_PROGRESS:
      // arg1 is the running byte total; for example, 12000 of 200000 gives 6.
      int percent = (int)((double)msg.arg1 / this.downloader.totalLength * 100.0D);
      // The first message always redraws and raises the mark to 5, so 6% redraws but 7–9% don't,
      // and 10% does; each redraw raises the mark by only one step.
      if ((this.downloader.lastNotifyPercent == 0) || (percent - this.downloader.progressStep >= this.downloader.lastNotifyPercent))
      {
        this.downloader.lastNotifyPercent += this.downloader.progressStep;
        this.downloader.notification.contentView.setProgressBar(this.downloader.progressBarId, this.downloader.totalLength, msg.arg1, false);
        this.downloader.notification.contentView.setTextViewText(this.downloader.textViewId, percent + " %");
        this.downloader.notificationManager.notify(1000, this.downloader.notification);
      }
      return;
    case 3:
      this.downloader.notification.contentView.setTextViewText(this.downloader.textViewId, "下载失败");
      this.downloader.notificationManager.notify(1000, this.downloader.notification);
      return;
    case FileDownloader.STATUS_FINISH:
      File downloadFile = (File)msg.obj;
	  Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(downloadFile),
              "application/vnd.android.package-archive");
	  PendingIntent pendingIntent =
			  PendingIntent.getActivity(downloader.context, 0, intent, 0);
	  // Tapping the notification later reopens the installer for the same file.
	  this.downloader.notification.contentIntent = pendingIntent;
      this.downloader.openFile(downloadFile);
      this.downloader.notificationManager.notify(1000, this.downloader.notification);
    }
  }
}
