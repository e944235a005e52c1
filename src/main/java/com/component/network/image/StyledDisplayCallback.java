/*
 * Sets the bitmap that LoadHandler already rounded to the requested CornerStyle; used by the
 * styled overload.
 */
package com.component.network.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class StyledDisplayCallback implements ImageLoader.DisplayCallback {
    @Override
    public void apply(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
