/*
 * Applies bitmaps loaded in the background to one ImageView, on the thread whose Looper created
 * this handler. A downloaded result (what 0) is rounded here if requested. It is shown only while
 * the view's tag still equals this request's key. A cached bitmap (what 1) arrives ready and is
 * set directly.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler{

	final boolean rounded;

	final ImageView imageView;

	final String tag;

	ImageHandler(boolean rounded, ImageView imageView, String tag) {
		this.rounded = rounded;
		this.imageView = imageView;
		this.tag = tag;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ImageLoader2.LoadResult loadResult = (ImageLoader2.LoadResult) msg.obj;
			if (rounded) {
				loadResult.bitmap = ImageLoader2.toRoundBitmap(
						loadResult.bitmap, ImageLoader2.Fraction.HALF);
			}
			String tag = (String) imageView.getTag();
			if (this.tag.equals(tag)) {
				imageView.setImageBitmap(loadResult.bitmap);
			}
			break;
		case 1:
			Bitmap bitmap = (Bitmap) msg.obj;
			imageView.setImageBitmap(bitmap);
			break;
		}
	}
}
