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
  private int downloadedBytes;
  URL url;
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
  Handler handler = new DownloadHandler(this);
  NotificationManager notificationManager = null;

  public FileDownloader(Context paramContext, String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.context = paramContext;
    this.progressBarId = paramInt3;
    this.textViewId = paramInt4;
    try
    {
      this.url = new URL(paramString);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    String str = paramString.substring(1 + paramString.lastIndexOf("/"));
    this.targetFile = new File(SAVE_DIR, str);
    this.infoFile = new File(SAVE_DIR, this.targetFile.getName() + ".info");
    showNotification(paramInt1, str, paramInt2);
  }

  final void openFile(File paramFile)
  {
    Intent localIntent = new Intent();
    localIntent.addFlags(268435456);
    localIntent.setAction("android.intent.action.VIEW");
    localIntent.setDataAndType(Uri.fromFile(paramFile), "application/vnd.android.package-archive");
    this.context.startActivity(localIntent);
  }

  private void showNotification(int paramInt1, String paramString, int paramInt2)
  {
    long l = System.currentTimeMillis();
    this.notification = new Notification();
    this.notification.icon = paramInt1;
    this.notification.tickerText = paramString;
    this.notification.when = (l + 1000L);
    this.notification.flags = 4;
    RemoteViews localRemoteViews = new RemoteViews(this.context.getPackageName(), paramInt2);
    this.notification.contentView = localRemoteViews;
    this.notificationManager = ((NotificationManager)this.context.getSystemService("notification"));
    this.notificationManager.notify(1000, this.notification);
  }

  public void prepare()
  {
    Runnable localRunnable = new DownloadPrepareTask(this);
    new Thread(localRunnable).start();
  }

  public void startThreads()
  {
    for (int i = 0; i < 3; i++)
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
        RandomAccessFile localRandomAccessFile1 = new RandomAccessFile(FileDownloader.this.infoFile, "rwd");
        localRandomAccessFile1.seek(8 * this.index);
        long l = localRandomAccessFile1.readLong();
        synchronized (FileDownloader.this)
        {
          FileDownloader.this.downloadedBytes = ((int)(l + FileDownloader.this.downloadedBytes));
        }
        int i = 0 + this.index * FileDownloader.this.blockSize;
        int j = -1 + (i + FileDownloader.this.blockSize);
        int k = (int)(i + l);
        // A block finished before a restart needs no request; its bytes are counted above.
        if (k > Math.min(j, FileDownloader.this.totalLength - 1))
        {
          localRandomAccessFile1.close();
          return;
        }
        HttpURLConnection localHttpURLConnection = (HttpURLConnection)FileDownloader.this.url.openConnection();
        localHttpURLConnection.setConnectTimeout(5000);
        localHttpURLConnection.setRequestProperty("Range", "bytes=" + k + "-" + j);
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        // A server that ignores Range sends the whole file, which does not belong at offset k.
        if (localHttpURLConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
          throw new IOException("HTTP " + localHttpURLConnection.getResponseCode());
        RandomAccessFile localRandomAccessFile2 = new RandomAccessFile(FileDownloader.this.targetFile, "rwd");
        localRandomAccessFile2.seek(k);
        byte[] arrayOfByte = new byte[1024];
        while (true)
        {
          int m = localInputStream.read(arrayOfByte);
          if (-1 == m)
            break;
          localRandomAccessFile2.write(arrayOfByte, 0, m);
          localRandomAccessFile1.seek(8 * this.index);
          l += m;
          localRandomAccessFile1.writeLong(l);
          synchronized (FileDownloader.this)
          {
            FileDownloader.this.downloadedBytes = (m + FileDownloader.this.downloadedBytes);
            Message localMessage = FileDownloader.this.handler.obtainMessage();
            localMessage.what = 1;
            localMessage.arg1 = FileDownloader.this.downloadedBytes;
            FileDownloader.this.handler.sendMessage(localMessage);
          }
        }
        localRandomAccessFile2.close();
        localRandomAccessFile1.close();
        // Only the thread that deletes the info file reports the finish, so the installer opens once.
        if (FileDownloader.this.totalLength == FileDownloader.this.downloadedBytes && FileDownloader.this.infoFile.delete())
        {
          Message localMessage = FileDownloader.this.handler.obtainMessage();
          localMessage.what = 2;
          localMessage.obj = FileDownloader.this.targetFile;
          FileDownloader.this.handler.sendMessage(localMessage);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        FileDownloader.this.handler.sendEmptyMessage(3);
      }
    }
  }
}
