/*
 * Resolves one image request off the calling thread: memory cache first, then the decoded disk
 * file, then a download. Memory and disk hits are rounded here if requested and sent as what 1
 * with the bitmap itself. A successful download is cached in memory and on disk and sent as what 0
 * inside a LoadResult, and ImageHandler does the rounding. A failed download sends no message, so
 * the view keeps its placeholder.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

final class LoadTask2 implements Runnable {

	final String url;

	final String key;

	final boolean rounded;

	final Handler handler;

	LoadTask2(String url, String key, boolean rounded, Handler handler) {
		this.url = url;
		this.key = key;
		this.rounded = rounded;
		this.handler = handler;
	}

	public void run() {
		// The disk name is the cache key, the same name downloadFile writes to.
		String fileName = key;// 获取文件名
		String filePath = ImageLoader2.diskCache.getFilePath(fileName);

		Bitmap bitmap = ImageLoader2.getBitmap(key);
		String tip;
		if (bitmap != null) {
			if (rounded)
				bitmap = ImageLoader2.toRoundBitmap(bitmap,
						ImageLoader2.Fraction.HALF);
			Message msg = handler.obtainMessage();
			msg.obj = bitmap;
			msg.what = 1;
			handler.sendMessage(msg);
			tip = url + "缓存中获取";
			System.out.println(tip);
		} else if (null != ImageLoader2.decodeSampledBitmap(filePath,
				ImageLoader2.reqWidth, ImageLoader2.reqHeight)) {
			bitmap = ImageLoader2.decodeSampledBitmap(filePath,
					ImageLoader2.reqWidth, ImageLoader2.reqHeight);
			// The unrounded bitmap goes into memory, so a later hit can be rounded or not per
			// request.
			ImageLoader2.putBitmap(key, bitmap);
			if (rounded)
				bitmap = ImageLoader2.toRoundBitmap(bitmap,
						ImageLoader2.Fraction.HALF);
			Message msg = handler.obtainMessage();
			msg.obj = bitmap;
			msg.what = 1;
			handler.sendMessage(msg);
			tip = url + "SD卡中获取";
			System.out.println(tip);
		} else {
			File file = ImageLoader2.downloadFile(url);
			bitmap = ImageLoader2.decodeSampledBitmap(file.toString(),
					ImageLoader2.reqWidth, ImageLoader2.reqHeight);
			if (bitmap != null) {
				ImageLoader2.putBitmap(key, bitmap);
				try {
					ImageLoader2.diskCache.saveBitmap(fileName, bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
				ImageLoader2.LoadResult loadResult = new ImageLoader2.LoadResult();
				loadResult.bitmap = bitmap;
				loadResult.url = key;

				tip = url + "下载成功";
				Message msg = handler.obtainMessage();
				msg.obj = loadResult;
				msg.what = 0;
				handler.sendMessage(msg);
			} else {
				tip = url + "下载失败";
			}
			System.out.println(tip);
		}
	}
}
