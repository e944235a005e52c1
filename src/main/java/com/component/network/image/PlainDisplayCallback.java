/*
 * Sets the loaded bitmap on the view unchanged; used by the plain display overload.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PlainDisplayCallback implements ImageLoader.DisplayCallback {
    @Override
    public void apply(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
