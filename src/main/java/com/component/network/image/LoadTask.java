/*
 * Runs on the TaskExecutor pool and fetches one image. It tries the memory or disk cache first;
 * otherwise it downloads and decodes the image and stores it in both caches. It reports with what
 * 1 and a LoadResult holding the bitmap and key, or with an empty what 0 on any failure.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

/**
 * 下载任务,回调执行
 */
final class LoadTask implements Runnable {
    final String url;
    final String key;
    final String filePath;
    final ImageLoader.CornerStyle cornerStyle;
    final Handler handler;
    /** The view's size when display was called, which the bitmap is decoded for. */
    final int width, height;

    LoadTask(String url, String key, String filePath, ImageLoader.CornerStyle cornerStyle, Handler handler, int width, int height) {
        this.url = url;
        this.key = key;
        this.filePath = filePath;
        this.cornerStyle = cornerStyle;
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // A cache hit comes back already rounded by cornerStyle; LoadHandler rounds the result
        // again before display.
        Bitmap bitmap = ImageLoader.loadBitmap(url, key, filePath, cornerStyle, width, height);
        if (bitmap != null) {
            ImageLoader.LoadResult result = new ImageLoader.LoadResult();
            result.bitmap = bitmap;
            result.key = key;
            Message message = handler.obtainMessage();
            message.obj = result;
            message.what = 1;
            handler.sendMessage(message);
        } else {
            //没有图片缓存则去下载图片
            File file = ImageLoader.downloadFile(url);
            // downloadFile returns null and leaves no file when the transfer fails or the size
            // does not match.
            if (file != null) {
                Bitmap bm = ImageLoader.decodeSampled(file.toString(), width, height);
                if (bm != null) {
                    //内存缓存
                    ImageLoader.putMemory(key, bm);
                    //缓存到SD中
                    try {
                        // key is CacheKeys.forUrl(url), the same name downloadFile wrote, so the
                        // downloaded bytes are replaced by a PNG of the decoded, possibly
                        // downsampled bitmap; a save failure is only printed and the image is
                        // still shown.
                        ImageLoader.diskCache.saveBitmap(key, bm);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ImageLoader.LoadResult result = new ImageLoader.LoadResult();
                    result.bitmap = bm;
                    result.key = key;
                    Message message = handler.obtainMessage();
                    message.obj = result;
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // The downloaded file could not be decoded, so the failure path runs.
                    handler.sendEmptyMessage(0);
                }
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
