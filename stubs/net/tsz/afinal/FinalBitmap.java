// Stand-in for afinal's FinalBitmap (not served): downloads each image into the cache dir on a
// background thread, decodes it and sets it on the view on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {
	private static final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();
	private final Context context;
	private final File dir;
	private int loadingImage, failImage;

	private FinalBitmap(Context context, String dir) {
		this.context = context.getApplicationContext();
		this.dir = new File(dir);
	}

	public static FinalBitmap create(Context context, String dir) {
		return new FinalBitmap(context, dir);
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		failImage = resId;
		return this;
	}

	/**
	 * Unlike afinal's FinalBitmap, which looks in a memory cache first and loads on a shared pool
	 * of threads, this stub starts one new thread per call and keeps only the downloaded file.
	 */
	public void display(final ImageView view, final String url) {
		setImage(view, loadingImage);
		final Object call = new Object();
		pending.put(view, call);
		Thread t = new Thread() {
			public void run() {
				final Bitmap bitmap = load(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (pending.get(view) != call) {
							return; // the view was given another image meanwhile
						}
						pending.remove(view);
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							setImage(view, failImage);
						}
					}
				});
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private void setImage(ImageView view, int resId) {
		if (resId != 0) {
			view.setImageDrawable(context.getResources().getDrawable(resId));
		}
	}

	private Bitmap load(String url) {
		try {
			File file = new File(dir, String.valueOf(url.hashCode()));
			if (!file.exists()) {
				dir.mkdirs();
				File tmp = new File(dir, file.getName() + ".tmp");
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(tmp);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				conn.disconnect();
				tmp.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			return null;
		}
	}
}
