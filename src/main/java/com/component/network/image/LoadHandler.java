/*
 * Applies a LoadTask result on the Looper it was built with, which belongs to the thread that
 * called ImageLoader.display. what 0 means no image was found, and what 1 carries a LoadResult.
 */
package com.component.network.image;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class LoadHandler extends Handler {
    final ImageLoader.CornerStyle cornerStyle;
    final ImageView imageView;
    final ImageLoader.DisplayCallback callback;
    final int placeholderRes;

    LoadHandler(ImageLoader.CornerStyle cornerStyle, ImageView imageView, ImageLoader.DisplayCallback callback, int placeholderRes) {
        super();
        this.cornerStyle = cornerStyle;
        this.imageView = imageView;
        this.callback = callback;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                //加载失败时显示占位图
                if (placeholderRes != 0) {
                    imageView.setImageResource(placeholderRes);
                }
                break;
            case 1:
                ImageLoader.LoadResult result = (ImageLoader.LoadResult) msg.obj;
                //bitmap圆角化
                result.bitmap = ImageLoader.roundBitmap(result.bitmap, cornerStyle);
                // loadImage tags the view with the key of its latest request, so a view reused for
                // another url drops this older result.
                String currKey = (String) imageView.getTag();
                // 判断当前回调函数中的key和当前的key是否一致，一致就替换bitmap，不一致就取消
                if (result.key.equals(currKey)) {
                    callback.apply(imageView, result.bitmap);
                }
                break;
        }
    }
}
