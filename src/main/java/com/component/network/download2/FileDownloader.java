/*
 * Downloads one file from a URL into a pama folder on external storage. Three threads each fetch
 * their own byte range and keep their byte count in a .info file, so an interrupted download can
 * resume. Callers construct it, which posts a notification, then call prepare. The prepare task
 * measures the file and sends START; the handler then calls startThreads, workers send PROGRESS,
 * and the worker that completes the file sends FINISH so the handler opens it as an APK. Errors
 * send code 3.
 */
package com.component.network.download2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader
{
  public static final int STATUS_START = 0;
  public static final int STATUS_PROGRESS = 1;
  public static final int STATUS_FINISH = 2;
  private static final int THREAD_COUNT = 3;
  private static final int NOTIFICATION_ID = 1000;
  private static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pama";
  /**
   * Bytes done across all workers, including counts read back from the .info file; changed only
   * while holding the FileDownloader lock.
   */
  private int downloadedBytes;
  URL url;
  /**
   * Bytes per worker, a third of the length rounded up, set by the prepare task.
   */
  int blockSize;
  Context context;
  File targetFile;
  File infoFile;
  int totalLength;
  int progressBarId;
  Notification notification = null;
  int progressStep = 5;
  int lastNotifyPercent = 0;
  int textViewId;
  /**
   * Built on the constructing thread, so its messages are handled on that thread's Looper.
   */
  Handler handler = new DownloadHandler(this);
  NotificationManager notificationManager = null;

  public FileDownloader(Context context, String url, int iconId, int layoutId, int progressBarId, int textViewId)
  {
    this.context = context;
    this.progressBarId = progressBarId;
    this.textViewId = textViewId;
    try
    {
      // A malformed URL is only printed and leaves url null, so the prepare task fails later and
      // reports code 3.
      this.url = new URL(url);
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    // The text after the last slash names both files: a URL ending in app.apk saves app.apk and
    // app.apk.info.
    String fileName = url.substring(url.lastIndexOf("/") + 1);
    this.targetFile = new File(SAVE_DIR, fileName);
    this.infoFile = new File(SAVE_DIR, this.targetFile.getName() + ".info");
    showNotification(iconId, fileName, layoutId);
  }

  final void openFile(File file)
  {
    Intent intent = new Intent();
    // Needed to start an activity from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    this.context.startActivity(intent);
  }

  private void showNotification(int iconId, String tickerText, int layoutId)
  {
    long now = System.currentTimeMillis();
    this.notification = new Notification();
    this.notification.icon = iconId;
    this.notification.tickerText = tickerText;
    this.notification.when = (now + 1000L);
    this.notification.flags = 4;
    RemoteViews contentView = new RemoteViews(this.context.getPackageName(), layoutId);
    this.notification.contentView = contentView;
    this.notificationManager = ((NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE));
    this.notificationManager.notify(NOTIFICATION_ID, this.notification);
  }

  public void prepare()
  {
    new Thread(new DownloadPrepareTask(this)).start();
  }

  public void startThreads()
  {
    // Worker i handles block i, from 0 to 2, matching the three longs in the .info file.
    for (int i = 0; i < THREAD_COUNT; i++)
      new DownloadThread(i).start();
  }

  private class DownloadThread extends Thread
  {
    private int index;

    public DownloadThread(int index)
    {
      this.index = index;
    }

    @Override
    public void run()
    {
      try
      {
        RandomAccessFile infoAccess = new RandomAccessFile(FileDownloader.this.infoFile, "rwd");
        // Each worker's saved count sits at byte 8 * index of the .info file.
        infoAccess.seek(8 * this.index);
        long blockDownloaded = infoAccess.readLong();
        synchronized (FileDownloader.this)
        {
          FileDownloader.this.downloadedBytes = ((int)(blockDownloaded + FileDownloader.this.downloadedBytes));
        }
        // With a blockSize of 4, worker 2 covers 8 to 11, and a saved count of 1 resumes at 9.
        int blockStart = this.index * FileDownloader.this.blockSize;
        int blockEnd = blockStart + FileDownloader.this.blockSize - 1;
        int startOffset = (int)(blockStart + blockDownloaded);
        // A block finished before a restart needs no request; its bytes are counted above.
        if (startOffset > Math.min(blockEnd, FileDownloader.this.totalLength - 1))
        {
          infoAccess.close();
          return;
        }
        HttpURLConnection connection = (HttpURLConnection)FileDownloader.this.url.openConnection();
        connection.setConnectTimeout(5000);
        // For the final block the end may pass the last byte; HTTP servers cut such a range at the
        // file's end.
        connection.setRequestProperty("Range", "bytes=" + startOffset + "-" + blockEnd);
        InputStream in = connection.getInputStream();
        // A server that ignores Range sends the whole file, which does not belong at startOffset.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
          throw new IOException("HTTP " + connection.getResponseCode());
        RandomAccessFile targetAccess = new RandomAccessFile(FileDownloader.this.targetFile, "rwd");
        // Blocks don't overlap, so each worker writes only its own region of the target file.
        targetAccess.seek(startOffset);
        byte[] buf = new byte[1024];
        while (true)
        {
          int len = in.read(buf);
          if (-1 == len)
            break;
          targetAccess.write(buf, 0, len);
          // The count is saved only after its bytes are written, so after a crash it is at most
          // what was stored.
          infoAccess.seek(8 * this.index);
          blockDownloaded += len;
          infoAccess.writeLong(blockDownloaded);
          // Adding to the shared total and reading it under one lock keeps each message's arg1
          // matched to the bytes counted so far.
          synchronized (FileDownloader.this)
          {
            FileDownloader.this.downloadedBytes = (len + FileDownloader.this.downloadedBytes);
            Message msg = FileDownloader.this.handler.obtainMessage();
            msg.what = STATUS_PROGRESS;
            msg.arg1 = FileDownloader.this.downloadedBytes;
            FileDownloader.this.handler.sendMessage(msg);
          }
        }
        targetAccess.close();
        infoAccess.close();
        // Only the thread that deletes the info file reports the finish, so the installer opens once.
        if (FileDownloader.this.totalLength == FileDownloader.this.downloadedBytes && FileDownloader.this.infoFile.delete())
        {
          Message msg = FileDownloader.this.handler.obtainMessage();
          msg.what = STATUS_FINISH;
          msg.obj = FileDownloader.this.targetFile;
          FileDownloader.this.handler.sendMessage(msg);
        }
      }
      catch (Exception e)
      {
        // A failed worker stops but leaves its saved count in the .info file, so a later download
        // of the same URL resumes that block.
        e.printStackTrace();
        FileDownloader.this.handler.sendEmptyMessage(3);
      }
    }
  }
}
