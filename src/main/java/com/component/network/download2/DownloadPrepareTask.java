/*
 * Gets a download ready off the main thread. It creates the save directory and the progress file,
 * asks the server for the file's length, and splits that length into three blocks. It then reports
 * START to the handler and sizes the target file to that length. Any exception reports code 3
 * instead.
 */
package com.component.network.download2;

import android.os.Message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

class DownloadPrepareTask implements Runnable
{
  final FileDownloader downloader;

  DownloadPrepareTask(FileDownloader downloader)
  {
    this.downloader = downloader;
  }

  @Override
  public void run()
  {
    try
    {
      this.downloader.infoFile.getParentFile().mkdirs();
      // Three zeroed longs, one saved byte count per worker; an existing file is kept, so workers
      // resume from their counts.
      if (!this.downloader.infoFile.exists())
      {
        RandomAccessFile infoAccess = new RandomAccessFile(this.downloader.infoFile, "rwd");
        for (int i = 0; i < 3; i++)
          infoAccess.writeLong(0L);
        infoAccess.close();
      }
      HttpURLConnection connection = (HttpURLConnection)this.downloader.url.openConnection();
      connection.setConnectTimeout(5000);
      // An error answer, or one without a length, gives no blocks to download.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || connection.getContentLength() < 0)
        throw new IOException("HTTP " + connection.getResponseCode());
      this.downloader.totalLength = connection.getContentLength();
      connection.disconnect();
      // Rounds up so the three blocks cover every byte: 10 bytes gives blocks of 4, covering 0-3,
      // 4-7 and 8-9.
      this.downloader.blockSize = ((2 + this.downloader.totalLength) / 3);
      Message msg = this.downloader.handler.obtainMessage();
      msg.what = FileDownloader.STATUS_START;
      msg.arg1 = this.downloader.totalLength;
      this.downloader.handler.sendMessage(msg);
      RandomAccessFile targetAccess = new RandomAccessFile(this.downloader.targetFile, "rwd");
      targetAccess.setLength(this.downloader.totalLength);
      targetAccess.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.downloader.handler.sendEmptyMessage(3);
    }
  }
}
