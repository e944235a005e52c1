/*
 * Stores images as files under an img folder on external storage when it is mounted, and under the
 * app cache directory otherwise. Callers give the names; ImageLoader uses CacheKeys.forUrl, so
 * getCachePath for a url and the other methods for its key point at the same file. Each method
 * works out the directory again, so results follow the current mount state.
 */
package com.component.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.component.network.CacheKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCache {
    private final static String IMAGE_DIR = "/pama/img";
    private static String externalRoot = Environment.getExternalStorageDirectory().getPath();
    /**
     * Static but set by each constructor call, so the last Context given applies to all instances.
     */
    private static String internalRoot = null;

    public ImageFileCache(Context context) {
        internalRoot = context.getCacheDir().getPath();
    }

    /**
     * @return 获取缓存路径
     */
    public String getCacheDir() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                externalRoot + IMAGE_DIR : internalRoot + IMAGE_DIR;
    }

    public String getCachePath(String url) {
        String str = getCacheDir();
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Creates the whole directory chain if it is missing, then appends the url's cache key as
        // the file name.
        return file.toString() + File.separator + CacheKeys.forUrl(url);
    }

    /**
     * 保存图片至缓存dir
     */
    public void saveBitmap(String filename, Bitmap bitmap) throws IOException {
        FileOutputStream fos;
        // A null bitmap writes nothing. The file is PNG-encoded, so the quality of 100 has no
        // effect, and the new bytes replace whatever that file held before.
        if (bitmap == null)
            return;
        String str = getCacheDir();
        File dir = new File(str);
        if (!dir.exists())
            dir.mkdir();
        File file = new File(str + File.separator + filename);
        file.createNewFile();
        fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * 从缓存路径获取图片
     */
    public Bitmap loadBitmap(String filename) {
        boolean fileExists = exists(filename);
        if (fileExists) {
            long fileSize = getFileSize(filename);
            // A zero-length file, such as one made by createNewFile before a failed write, counts
            // as missing.
            if (0 != fileSize) {
                return BitmapFactory.decodeFile(getCacheDir() + File.separator + filename);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 判断缓存文件是否存在
     */
    public boolean exists(String fileName) {
        return new File(getCacheDir() + File.separator + fileName).exists();
    }

    /**
     * Takes a full path, not a cache file name, and returns null when nothing exists there.
     */
    public File getFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * @return 获取文件大小
     */
    public long getFileSize(String fileName) {
        return new File(getCacheDir() + File.separator + fileName).length();
    }

    /**
     * 清除缓存图片
     */
    public void clearCache() {
        File dir = new File(getCacheDir());
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            // Only direct children are deleted before the directory itself.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        dir.delete();
    }

    public String getFilePath(String fileName) {
        // Uses the same checks as loadBitmap but returns the path instead of decoding the file.
        boolean fileExists = exists(fileName);
        if (fileExists) {
            long fileSize = getFileSize(fileName);
            if (0 != fileSize) {
                return getCacheDir() + File.separator + fileName;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
