/*
 * Used by the placeholder overload; shows the bitmap as given, since LoadHandler has already done
 * any rounding.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PlaceholderDisplayCallback implements ImageLoader.DisplayCallback {
    @Override
    public void apply(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
