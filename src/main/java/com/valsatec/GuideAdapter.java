/*
 * Feeds a pager one center-cropped image per resource id, built when the pager asks and removed
 * when it discards the page. The enter click is attached at build time, so setCanEnter affects
 * only pages instantiated afterwards.
 */
package com.valsatec;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The guide pages: one full-screen image each. While entering is allowed, tapping the last page
 * of the welcome screen's guide enters the app as its enter button does.
 */
public class GuideAdapter extends PagerAdapter {
    private final Activity activity;
    private final int[] images;
    private boolean canEnter = true;

    public GuideAdapter(Activity activity, int[] images) {
        this.activity = activity;
        this.images = images;
    }

    public void setCanEnter(boolean canEnter) {
        this.canEnter = canEnter;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own ImageView.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(images[position]);
        // Only the last page, and only inside a WelcomeActivity, gets the click; other hosts get
        // plain images.
        if (canEnter && position == images.length - 1 && activity instanceof WelcomeActivity) {
            image.setOnClickListener(new EnterClickListener((WelcomeActivity) activity));
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
