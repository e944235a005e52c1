/*
 * Loads images from a url into ImageViews through a memory cache, a disk cache and a download, and
 * can crop bitmaps to a rounded square. display sets any placeholder, tags the view with the url's
 * cache key, and queues a LoadTask2 whose results come back through an ImageHandler. The memory
 * cache, disk cache and requested size are static and shared by every call. So setSize affects all
 * later loads, and the disk cache is whichever one display created last. downloadFile,
 * decodeSampledBitmap, getBitmap and putBitmap are the steps LoadTask2 runs in the background.
 */
package com.component.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.component.network.CacheKeys;
import com.component.network.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader2 {

	private static int maxMemory = (int) Runtime.getRuntime().maxMemory();
	/**
	 * The limit is 1/20 of the maximum heap in bytes. For example, a 256 MB heap gives 13421772.
	 * The cache counts each bitmap by its byte count.
	 */
	private static int cacheSize = maxMemory / 20;
	static ImageFileCache diskCache = null;

	/**
	 * Target decode size for decodeSampledBitmap; both values stay 0 until setSize is called.
	 */
	static protected int reqWidth;
	static protected int reqHeight;

	private static TaskExecutor executor = TaskExecutor.getInstance();
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			cacheSize) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static void display(Context context, ImageView imageView, String url) {
		display(context, imageView, url, 0, false);
	}

	public static void display(Context context, ImageView imageView,
			String url, boolean sign) {
		display(context, imageView, url, 0, sign);
	}

	public static void display(Context context, ImageView imageView,
			String url, int defaultImage) {
		display(context, imageView, url, defaultImage, false);
	}

	public static void display(Context context, ImageView imageView,
			String url, int defaultImage, boolean rounded) {
		if (defaultImage != 0) {
			imageView.setImageResource(defaultImage);
			// With rounded set, the placeholder is replaced at once by a rounded copy decoded from
			// the same resource.
			if (rounded) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), defaultImage);
				imageView.setImageBitmap(toRoundBitmap(bitmap,
						ImageLoader2.Fraction.HALF));
			}
		}

		// A null or blank url stops after the placeholder and leaves the view's tag unchanged.
		if (url == null || "".equals(url.trim()))
			return;

		// Replaced on every call with a cache built from this context. LoadTask2 and downloadFile
		// read this static field.
		diskCache = new ImageFileCache(context);
		final String key = CacheKeys.forUrl(url);
		// The tag lets ImageHandler drop a downloaded result if the view has since been given
		// another url.
		imageView.setTag(key);
		ImageHandler imageHandler = new ImageHandler(rounded, imageView, key);
		LoadTask2 loadTask = new LoadTask2(url, key, rounded, imageHandler);
		executor.execute(loadTask);
	}

	/**
	 * Synchronized on the class, so only one download runs at a time across all tasks. The file at
	 * the cache path is created first, so a failed or non-200 request returns an empty file, which
	 * later decodes to null.
	 */
	static synchronized File downloadFile(String url) {
		File file = new File(diskCache.getCachePath(url));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		HttpURLConnection conn = null;
		BufferedOutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(1000 * 10);
			conn.setReadTimeout(1000 * 10);
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				BufferedInputStream in = new BufferedInputStream(
						conn.getInputStream(), 1024 * 8);
				out = new BufferedOutputStream(new FileOutputStream(file),
						1024 * 8);

				int bit = 0;
				// Bytes are copied one at a time, through 8 KB buffers on both sides.
				while ((bit = in.read()) != -1)
					out.write(bit);

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (conn != null)
				conn.disconnect();
		}
		return file;
	}

	public static void setSize(int reqWidth, int reqHeight) {
		ImageLoader2.reqWidth = reqWidth;
		ImageLoader2.reqHeight = reqHeight;
	}

	public static void setSize(int size) {
		setSize(size, size);
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The first pass fills only outWidth and outHeight; the second decodes pixels at the
		// chosen sample size. A missing or undecodable file gives null.
		BitmapFactory.decodeFile(filePath, opts);
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, opts);
	}

	/**
	 * Starts from the rounded ratio of the shorter side (height when landscape, else width), then
	 * raises the factor until the pixel count is at most twice the requested area. For 4000×3000
	 * into 400×300: round(3000/300) = 10, and 12000000 / 100 = 120000 is within 240000, so 10 is
	 * returned. An image no larger than the request returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}

			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * Keeps the first bitmap stored for a key. Later puts for the same key, and null bitmaps, are
	 * ignored.
	 */
	public static void putBitmap(String key, Bitmap bitmap) {
		if (memoryCache.get(key) == null && bitmap != null)
			memoryCache.put(key, bitmap);
	}

	/**
	 * Returns the cached bitmap or null. A hit also marks the entry as recently used.
	 */
	static Bitmap getBitmap(String key) {
		if (memoryCache.get(key) != null)
			return memoryCache.get(key);
		else
			return null;
	}

	public static enum Fraction {
		HALF, QUARTER, ONE_EIGHTH, ONE_SIXTEENTH, ONE_THIRTY_TWO;
	}

	/**
	 * width is divided as an int before widening, so 101 with HALF gives 50.0, not 50.5.
	 */
	public static float computeRadius(int width, Fraction fraction) {
		float radius = 0;
		switch (fraction) {
		case HALF:
			radius = width / 2;
			break;
		case QUARTER:
			radius = width / 4;
			break;
		case ONE_EIGHTH:
			radius = width / 8;
			break;
		case ONE_SIXTEENTH:
			radius = width / 16;
			break;
		case ONE_THIRTY_TWO:
			radius = width / 32;
			break;
		}
		return radius;
	}
	
	/**
	 * 转为圆角
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, Fraction fraction) {
		if (bitmap == null)
			return null;

		// The side is the smaller of width and height, and the source rect starts at 0,0. So a
		// 200×100 bitmap yields its left 100×100 square.
		int width = bitmap.getWidth();
		if (bitmap.getWidth() < bitmap.getHeight())
			width = bitmap.getWidth();
		else
			width = bitmap.getHeight();

		Bitmap roundBitmap = null;
		try {
			roundBitmap = Bitmap.createBitmap(width, width,
					Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			return roundBitmap;
		}

		Canvas canvas;
		try {
			canvas = new Canvas(roundBitmap);
		} catch (NullPointerException npex) {
			return null;
		}
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, width);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// The mask is drawn in an opaque colour. SRC_IN then keeps the source bitmap only where
		// the mask is, leaving the corners transparent. With HALF the corner radius is half the
		// side, which gives a circle.
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, computeRadius(width, fraction),
				computeRadius(width, fraction), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundBitmap;
	}

	/**
	 * Carries a downloaded bitmap to ImageHandler; url holds the cache key, not the address.
	 */
	static class LoadResult {

		public Bitmap bitmap;

		public String url;
	}
}
