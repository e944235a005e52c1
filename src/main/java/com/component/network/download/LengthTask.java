/*
 * Probes the size of the download off the UI thread, before any worker starts. It makes sure the
 * info file exists with a zero count, then sets totalLength and blockSize on the shared
 * FileDownloader. It posts MSG_LENGTH through the handler so the workers start, then sizes the
 * target file. Any failure becomes MSG_ERROR.
 */
package com.component.network.download;

import android.os.Message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 断点下载 文件长度获取
 */
class LengthTask implements Runnable {
    final FileDownloader downloader;

    LengthTask(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        HttpURLConnection connection;
        try {
            // An existing info file is kept as it is, which is how a download resumes; a new one
            // gets one zero long per worker, and the loop bound of 1 matches THREAD_COUNT.
            if (!downloader.infoFile.exists()) {
                RandomAccessFile fos = new RandomAccessFile(downloader.infoFile, "rwd");
                for (int i = 0; i < 1; i++) {
                    fos.writeLong(0);
                }
                fos.close();
            }
            connection = (HttpURLConnection) downloader.url.openConnection();
            connection.setConnectTimeout(5000);
            int responseCode = connection.getResponseCode();
            // Only HTTP 200 with a length goes on; any other answer is reported as MSG_ERROR.
            if (HttpURLConnection.HTTP_OK == responseCode && connection.getContentLength() >= 0) {
                downloader.totalLength = connection.getContentLength();
                // 计算每条线程下载的数据长度
                downloader.blockSize = (downloader.totalLength + 0) / 1;
                // A cancel during the probe stops here, before MSG_LENGTH, so no worker is
                // started.
                if (Thread.currentThread().isInterrupted()) {
                    downloader.downloaded = 0;
                    throw new InterruptedException("lengthThread stopped");
                }
                Message message = downloader.handler.obtainMessage();
                message.what = FileDownloader.MSG_LENGTH;
                message.arg1 = downloader.totalLength;
                downloader.handler.sendMessage(message);
                RandomAccessFile fos = new RandomAccessFile(downloader.targetFile, "rwd");
                // Sets the target length to totalLength so workers can seek to their offsets;
                // setLength also truncates a longer leftover file.
                fos.setLength(downloader.totalLength);
                fos.close();
            } else {
                throw new IOException("HTTP " + responseCode + ", length " + connection.getContentLength());
            }
        } catch (InterruptedException ex) {
            // cancel() stopped it before the download threads started.
        } catch (Exception ex) {
            ex.printStackTrace();
            downloader.handler.obtainMessage(FileDownloader.MSG_ERROR, downloader.url.toString()).sendToTarget();
        }
    }
}
