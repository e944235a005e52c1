package com.component.network.download2;

import android.os.Message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

class DownloadPrepareTask implements Runnable
{
  final FileDownloader downloader;

  DownloadPrepareTask(FileDownloader paramFileDownloader)
  {
    this.downloader = paramFileDownloader;
  }

  @Override
  public void run()
  {
    try
    {
      this.downloader.infoFile.getParentFile().mkdirs();
      if (!this.downloader.infoFile.exists())
      {
        RandomAccessFile localRandomAccessFile1 = new RandomAccessFile(this.downloader.infoFile, "rwd");
        for (int i = 0; i < 3; i++)
          localRandomAccessFile1.writeLong(0L);
        localRandomAccessFile1.close();
      }
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)this.downloader.url.openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      // An error answer, or one without a length, gives no blocks to download.
      if (localHttpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK || localHttpURLConnection.getContentLength() < 0)
        throw new IOException("HTTP " + localHttpURLConnection.getResponseCode());
      this.downloader.totalLength = localHttpURLConnection.getContentLength();
      localHttpURLConnection.disconnect();
      this.downloader.blockSize = ((2 + this.downloader.totalLength) / 3);
      Message localMessage = this.downloader.handler.obtainMessage();
      localMessage.what = 0;
      localMessage.arg1 = this.downloader.totalLength;
      this.downloader.handler.sendMessage(localMessage);
      RandomAccessFile localRandomAccessFile2 = new RandomAccessFile(this.downloader.targetFile, "rwd");
      localRandomAccessFile2.setLength(this.downloader.totalLength);
      localRandomAccessFile2.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.downloader.handler.sendEmptyMessage(3);
    }
  }
}
