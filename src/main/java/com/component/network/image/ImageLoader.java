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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous load image from url to view.
 */
public class ImageLoader {

    /**
     * 目标显示尺寸，用于计算缩放比例
     */
    protected static int viewWidth, viewHeight;
    private static int maxMemory = (int) Runtime.getRuntime().maxMemory();
    //图片内存缓存大小, in bytes
    private static int CACHE_SIZE = 2048 * 1024;
    //默认线程池
    private static TaskExecutor executor = TaskExecutor.getInstance();
    //内存缓存
    private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    //文件缓存
    static ImageFileCache diskCache = null;


    /**
     * Display bitmap to image view from url.
     *
     * @param imageView used to display bitmap
     * @param url       used to download bitmap
     */
    public static void display(Context context, ImageView imageView, String url) {
        display(context, imageView, url, 0, null, new PlainDisplayCallback());
    }

    /**
     * Display bitmap to image view from url.
     *
     * @param imageView   used to display bitmap
     * @param url         used to download bitmap
     * @param cornerStyle used to draw rounded corner bitmap, if null, will draw raw bitmap
     */
    public static void display(Context context, ImageView imageView, String url, CornerStyle cornerStyle) {
        display(context, imageView, url, 0, cornerStyle, new StyledDisplayCallback());
    }

    /**
     * Display bitmap to image view from url.
     *
     * @param imageView       used to display bitmap
     * @param url             used to download bitmap
     * @param defaultImageRes image showed before download complete
     */
    public static void display(Context context, ImageView imageView, String url, int defaultImageRes) {
        display(context, imageView, url, defaultImageRes, null, new PlaceholderDisplayCallback());
    }

    /**
     * Display bitmap to image view from url.
     *
     * @param context         used to get resource, can't be null
     * @param imageView       used to display bitmap, can't be null
     * @param url             used to download bitmap, if empty, only defaultImageRes is shown
     * @param defaultImageRes image showed before download complete, if 0, no image will show
     * @param cornerStyle     used to draw rounded corner bitmap, if null, will draw raw bitmap
     */
    public static void display(Context context, ImageView imageView, String url, int defaultImageRes, CornerStyle cornerStyle, DisplayCallback callback) {
        // With a null cornerStyle, roundBitmap returns the decoded placeholder unchanged.
        if (defaultImageRes != 0) {
            //设置默认背景图
            imageView.setImageResource(defaultImageRes);
            imageView.setImageBitmap(roundBitmap(BitmapFactory.decodeResource(context.getResources(), defaultImageRes), cornerStyle));
        }
        // An empty url leaves only the placeholder shown.
        if (url == null || "".equals(url.trim())) {
            return;
        }
        //加载网络图片
        loadImage(context, imageView, url, defaultImageRes, cornerStyle, callback);
    }

    private static void loadImage(Context context, ImageView imageView, String url, int defaultImageRes, CornerStyle cornerStyle, DisplayCallback callback) {
        // Measured sizes are 0 until the view has been laid out.
        viewWidth = imageView.getMeasuredWidth();
        viewHeight = imageView.getMeasuredHeight();
        String key = CacheKeys.forUrl(url);
        // Each call replaces the static diskCache and its static internalRoot.
        diskCache = new ImageFileCache(context);
        String filePath = diskCache.getFilePath(key);
        // The tag is set before the async load so LoadHandler can drop results meant for a view
        // that has since been reused.
        imageView.setTag(key);
        //1.内存取
        Bitmap bitmap = getMemory(key);
        if (bitmap != null) {
            // A memory hit is shown synchronously and no task is queued.
            imageView.setImageBitmap(roundBitmap(bitmap, cornerStyle));
        } else {
            //2.sd卡取,3.网络取
            LoadHandler handler = new LoadHandler(cornerStyle, imageView, callback, defaultImageRes);
            LoadTask task = new LoadTask(url, key, filePath, cornerStyle, handler, viewWidth, viewHeight);
            executor.execute(task);
        }
    }

    /**
     * LoadTask 专用
     * 1.内存中获取
     * 2.SD卡中获取
     */
    static Bitmap loadBitmap(String url, String key, String filePath, CornerStyle cornerStyle, int width, int height) {
        // Returns a rounded copy; the memory cache always holds the unrounded decode.
        Bitmap bitmap = getMemory(key);
        Bitmap result;
        if (bitmap != null) {
            //内存中获取
            result = roundBitmap(bitmap, cornerStyle);
        } else {
            //SD卡中获取
            Bitmap bm = decodeSampled(filePath, width, height);
            if (bm != null) {
                //内存缓存
                putMemory(key, bm);
                result = roundBitmap(bm, cornerStyle);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * 下载网络文件
     *
     * @return image file
     */
    static File downloadFile(String url) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        int contentLength=0;
        File file = new File(diskCache.getCachePath(url));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            // Identity encoding keeps the body uncompressed, so Content-Length matches the bytes
            // written to disk.
            urlConnection .setRequestProperty("Accept-Encoding", "identity");
            contentLength = urlConnection .getContentLength();
            urlConnection.connect();
            final int httpStatusCode = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == httpStatusCode) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);//8k
                out = new BufferedOutputStream(new FileOutputStream(file), 8 * 1024);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
            } else {
                out = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // The file is kept only if its size equals Content-Length, or, with no such header
            // (-1), if it is not empty. Returning inside finally means this method never throws.
            if (contentLength < 0 ? file.length() == 0 : file.length() != contentLength) {
                file.delete();
                file = null;
            }
            return file;
        }
    }

    /**
     * setting size
     */
    public static void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public static void setSizeBoth(int both) {
        setSize(both, both);
    }

    /**
     * 通过路径解析图片，优化异常全局捕获
     */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        Bitmap b = null;
        // Also rejects the literal "null" that string concatenation of a null path produces.
        if (path == null || "null".equals(path)) {
            return b;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, with no pixel memory allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try (InputStream in = new FileInputStream(new File(path))) {
            b = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError ex) {
            // Out of memory deletes the cached file and returns null, so the next load downloads
            // again.
            if (diskCache.getFile(path) != null) {
                diskCache.getFile(path).delete();
            }
            System.gc();
        } catch (IOException exnotfound) {
        }
        return b;
    }

    /**
     * 图片拉伸比例
     */
    public static int calculateSampleSize(BitmapFactory.Options options,
                                          int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // For example, a 4000x3000 source with a 400x300 target: round(3000/300) = 10, and the
        // pixel loop keeps it (12,000,000/(10*10) = 120,000). BitmapFactory uses the nearest
        // lower power of two, 8. A side of 0 (a view not measured yet) sets no target size.
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            // 计算出实际宽高和目标宽高的比率
            if (width > height) {
                // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            //防止图片太大,将内存挤爆
            float totalPixels=width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * 添加Bitmap到内存缓存
     *
     * @param key    图片的缓存键
     */
    public static void putMemory(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept; later ones are ignored.
        if (memoryCache.get(key) == null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 从内存缓存中获取Bitmap
     *
     * @param key 图片的缓存键
     * @return Bitmap 图片的bitmap对象
     */
    private static Bitmap getMemory(String key) {
        Bitmap bitmap = null;
        if (memoryCache.get(key) != null) {
            bitmap = memoryCache.get(key);
        }
        return bitmap;
    }

    /**
     * 获取圆角半径
     */
    public static float cornerRadius(int diameter, CornerStyle s) {
        // Integer division happens first, e.g. width 100 gives HALF 50, QUARTER 25, ONE_THIRTY_TWO
        // 3. DEF is always 1 pixel whatever the width.
        float r;
        switch (s) {
            case HALF: // 1/2
                r = diameter / 2;
                break;
            case QUARTER: // 1/4
                r = diameter / 4;
                break;
            case ONE_EIGHTH: // 1/8
                r = diameter / 8;
                break;
            case ONE_SIXTEENTH: // 1/16
                r = diameter / 16;
                break;
            case ONE_THIRTY_TWO: // 1/32
                r = diameter / 32;
                break;
            case DEF:
                r = 1.0f;
                break;
            default:
                r = 0;
                break;
        }
        return r;
    }

    /**
     * bitmap圆角处理,cornerStyle为null时返回原图
     */
    public static Bitmap roundBitmap(Bitmap bitmap, CornerStyle cornerStyle) {
        int width = 0;
        Bitmap output = null;
        if (bitmap == null) {
            return null;
        } else if (cornerStyle == null) {
            return bitmap;
        }
        // Crops to a square of the shorter side; the same src/dst rect takes the top-left region.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            width = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
        }
        try {
            output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oom) {
            // Out of memory yields null, so nothing is shown for this load.
            return null;
        }
        Canvas canvas;
        try {
            canvas = new Canvas(output);
        } catch (NullPointerException npe) {
            return null;
        }
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, width);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerRadius(width, cornerStyle), cornerRadius(width, cornerStyle), paint);
        // The rounded rect acts as a mask; SRC_IN keeps bitmap pixels only where it is opaque, so
        // only its alpha matters, not its color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public enum CornerStyle {
        HALF,            // 半径为宽度的一半
        QUARTER,        // 半径为宽度的四分之一
        ONE_EIGHTH,        // 等
        ONE_SIXTEENTH,    // 等
        ONE_THIRTY_TWO,    // 等
        DEF                // 默认
    }

    /**
     * Display callback to apply on ImageView ui thread.
     */
   interface DisplayCallback {
        void apply(ImageView imageView, Bitmap bitmap);
    }

   /**
    * key must match the view's tag for the bitmap to be shown.
    */
   static class LoadResult {
        public Bitmap bitmap;
        public String key;
    }
}
