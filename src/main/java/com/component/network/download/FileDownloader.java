/*
 * Downloads one URL into a file and can resume after a stop. A side file, named like the target
 * plus ".info", keeps one long per worker: the count of bytes that worker has already written.
 * start() runs a LengthTask on a probe thread that reads the size. Its MSG_LENGTH passes through
 * the DownloadHandler to the UI thread, where MessageDispatcher calls startThreads(). Each
 * DownloadThread then requests its byte range, writes into the target with RandomAccessFile and
 * posts MSG_PROGRESS, MSG_DONE or MSG_ERROR the same way, ending in the ProgressListener. The
 * workers add to and subtract from the shared downloaded counter under the instance lock.
 */
package com.component.network.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.component.network.NetworkUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 断点下载
 */
public class FileDownloader {
    /**
     * With one worker, blockSize equals totalLength and the info file holds a single long at
     * offset 0.
     */
    private static final int THREAD_COUNT = 1;
    /**
     * Message codes carried in msg.what; MessageDispatcher also passes them to
     * ProgressListener.onProgress as its first argument.
     */
    public final static int MSG_LENGTH = 0;
    public final static int MSG_PROGRESS = 1;
    public final static int MSG_DONE = 2;
    public final static int MSG_ERROR=3;
    Activity activity;
    URL url;
    File targetFile;
    File infoFile;
    /**
     * Bytes written so far across all workers, including what the info file recorded from an
     * earlier run; start(), cancel() and MSG_DONE reset it to 0.
     */
    int downloaded;
    int totalLength;
    int blockSize;
    /**
     * Percent spacing between progress callbacks; lastPercent grows by this step each time
     * MessageDispatcher reports.
     */
    int stepPercent = 5;
    int lastPercent = 0;
    private Thread probeThread;
    private List<DownloadThread> threads = new ArrayList<>();
    Handler handler;//下载事件回调
    ProgressListener listener;//下载事件监听

    {
        // Set in an instance initializer, so it runs before the constructor body and before its
        // early return; the Handler() constructor binds to the Looper of the thread creating this
        // object.
        handler = new DownloadHandler(this);
    }

    /**
     * On a null or blank url, or when NetworkUtil reports no network, this returns at once and
     * leaves listener, activity, url and both files null.
     */
    public FileDownloader(Activity activity, String url, String dir, ProgressListener listener) {
        if (url == null || "".equals(url.trim()) || NetworkUtil.getNetworkType(activity) == NetworkUtil.TYPE_NONE) {
            return;
        }

        this.listener = listener;
        this.activity = activity;
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            // A malformed url is only printed: url stays null while the file fields below are
            // still set.
            e.printStackTrace();
        }
        //目标文件
        String targetName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        targetFile = new File(dir, targetName);
        //断点文件
        infoFile = new File(dir, targetFile.getName() + ".info");
    }

    /**
     * startDownload
     */
    public void start() {
        // The counter is reset because each worker adds back the count saved in the info file;
        // workers start only after MSG_LENGTH reaches the UI thread.
        downloaded = 0;
        Runnable lengthTask = new LengthTask(this);
        probeThread = new Thread(lengthTask);
        probeThread.start();
    }

    /**
     * start download threads
     */
    final void startThreads() {
        // Runs on the UI thread from MessageDispatcher; workers are appended to threads and never
        // removed, so the list also keeps finished threads from earlier runs.
        for (int i = 0; i < THREAD_COUNT; i++) {
            DownloadThread task = new DownloadThread(i);
            task.start();
            threads.add(task);
        }
    }

    /**
     * 停止下载
     */
    public void cancel() {
        // The probe thread checks its interrupt flag once after reading the length, and each
        // worker checks it before each chunk. The info file is left in place, so a later start()
        // resumes from the saved counts.
        downloaded = 0;
        if (probeThread != null && probeThread.isAlive()) {
            probeThread.interrupt();
        }
        for (DownloadThread thread : threads) {
            if (thread.isAlive()) {
                thread.interrupt();
            }
        }
    }

    /**
     * is downloading
     */
    public boolean isRunning() {
        // Looks only at worker threads, so it returns false while the length probe is still
        // running.
        for (DownloadThread thread : threads) {
            if (thread.isAlive()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 分段下载,并写入目标文件
     */
    private class DownloadThread extends Thread {
        /**
         * Position of this worker: its range starts at index * blockSize and its saved count sits
         * at byte index * 8 of the info file.
         */
        private int index;

        public DownloadThread(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            try {
                // Mode "rwd" writes each change to the file content synchronously to storage. A
                // file shorter than index * 8 + 8 bytes makes readLong throw EOFException.
                RandomAccessFile infoFile = new RandomAccessFile(FileDownloader.this.infoFile, "rwd");
                infoFile.seek(index * 8);
                long downloadedPerThread = infoFile.readLong();
                synchronized (FileDownloader.this) {
                    FileDownloader.this.downloaded += downloadedPerThread;
                }

                // Resume point, e.g. totalLength 1000 with 400 saved gives startOffset 400,
                // endOffset 999 and the header bytes=400-999.
                int startOffset = (int) (index * blockSize + downloadedPerThread);
                int endOffset = (index + 1) * blockSize - 1;
                System.out.println("filelength=" + totalLength + "bytes=" + startOffset + "-" + endOffset);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setRequestProperty("Range", "bytes=" + startOffset + "-" + endOffset);
                InputStream is = connection.getInputStream();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && startOffset > 0) {
                    // The server ignored Range and sends the whole file, so it is written again
                    // from its first byte.
                    synchronized (FileDownloader.this) {
                        FileDownloader.this.downloaded -= downloadedPerThread;
                    }
                    downloadedPerThread = 0;
                    startOffset = 0;
                }
                RandomAccessFile targetFile = new RandomAccessFile(FileDownloader.this.targetFile, "rwd");
                targetFile.seek(startOffset);
                byte[] buf = new byte[1024];
                int len;
                // Each chunk is written to the target before its new count goes to the info file.
                while ((len = is.read(buf)) != -1) {
                    // Checked before each write, so a cancel takes effect at the next chunk and
                    // ends in the silent catch below.
                    if (Thread.currentThread().isInterrupted()) {
                        FileDownloader.this.downloaded = 0;
                        throw new InterruptedException("DownLoad Stopped");
                    }
                    targetFile.write(buf, 0, len);
                    infoFile.seek(index * 8);
                    downloadedPerThread += len;
                    infoFile.writeLong(downloadedPerThread);
                    synchronized (FileDownloader.this) {
                        FileDownloader.this.downloaded += len;
                        // Sent inside the lock so arg1 is the total right after this chunk; arg1
                        // is an int, so only sizes up to Integer.MAX_VALUE fit.
                        Message msg = FileDownloader.this.handler.obtainMessage();
                        msg.what = MSG_PROGRESS;
                        msg.arg1 = FileDownloader.this.downloaded;
                        FileDownloader.this.handler.sendMessage(msg);
                    }
                }
                targetFile.close();
                infoFile.close();
                // Equal only once every byte is counted; the info file is then deleted so the next
                // start begins at zero.
                if (FileDownloader.this.totalLength == FileDownloader.this.downloaded) {
                    FileDownloader.this.infoFile.delete();
                    Message msg = FileDownloader.this.handler.obtainMessage();
                    msg.what = MSG_DONE;
                    msg.obj = FileDownloader.this.targetFile;
                    FileDownloader.this.handler.sendMessage(msg);
                }
            } catch (SocketTimeoutException e) {
                // The connect timeout is 5000 ms; a timeout is reported with the url as obj.
                FileDownloader.this.handler.obtainMessage(MSG_ERROR, FileDownloader.this.url.toString()).sendToTarget();
            } catch (InterruptedIOException e) {
                // Clears the shared total; the info file keeps the saved count for a resume.
                FileDownloader.this.downloaded = 0;
            } catch (FileNotFoundException fe) {
                // A FileNotFoundException, which HttpURLConnection also throws for an HTTP error
                // status, counts as done when the total already reaches totalLength; obj ends up
                // as the url string.
                if (FileDownloader.this.totalLength <= FileDownloader.this.downloaded) {
                    FileDownloader.this.infoFile.delete();
                    Message msg = FileDownloader.this.handler.obtainMessage();
                    msg.what = MSG_DONE;
                    msg.obj = FileDownloader.this.targetFile;
                    msg.obj = FileDownloader.this.url.toString();
                    FileDownloader.this.handler.sendMessage(msg);
                } else {
                    FileDownloader.this.handler.obtainMessage(MSG_ERROR, FileDownloader.this.url.toString()).sendToTarget();
                }
            } catch (EOFException e) {
                // A short info file cannot be resumed, so it is deleted; on the next start()
                // LengthTask writes a fresh zero count.
                FileDownloader.this.infoFile.delete();
                this.interrupt();
                Message msg = FileDownloader.this.handler.obtainMessage();
                msg.what = MSG_ERROR;
                msg.obj = FileDownloader.this.url.toString();
                FileDownloader.this.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                // cancel() stopped the download; nothing to report.
            } catch (Exception e) {
                e.printStackTrace();
                FileDownloader.this.handler.obtainMessage(MSG_ERROR, FileDownloader.this.url.toString()).sendToTarget();
            }
        }
    }

    /**
     * 下载进度回调监听器
     */
    public static interface ProgressListener {
        /**
         * what is one of the MSG_ codes; progress is the total length, a percent, 100 for done or
         * -1 for an error.
         */
        void onProgress(int what, int progress);
    }
}
