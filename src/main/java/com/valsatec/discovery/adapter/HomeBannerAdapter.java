/*
 * Feeds a ViewPager with banner pages that repeat without end. Every pager position maps onto the
 * banner list by remainder. Each page is inflated fresh with its title, picture and a
 * BannerClickListener, and it is removed again when the pager discards it.
 */
package com.valsatec.discovery.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.home.bean.BannerBean;
import com.valsatec.home.bean.BannerInfoBean;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    Context context;

    private List<BannerBean> banners;

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages and one banner gives exactly 1, so a single banner
        // does not scroll. Two or more banners report Integer.MAX_VALUE positions so the pages
        // loop.
        return (banners == null || banners.size() == 0) ? 0 : (banners.size() == 1 ? 1 : Integer.MAX_VALUE);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-create every page after setBanners, so a new list is shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // With three banners, position 7 gives 7 % 3 = 1 and shows banners.get(1).
        final BannerBean banner = banners.get(position % banners.size());
        View itemView = View.inflate(context, R.layout.home_banner_item, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.w_banner_img);
        TextView titleView = (TextView) itemView.findViewById(R.id.w_banner_title);
        titleView.setText(banner.getTitle());
        ImageLoader.display(context, imageView, banner.getPicture());
        final BannerInfoBean info = banner.getInfo();
        itemView.setOnClickListener(new BannerClickListener(this, banner, info));
        container.addView(itemView);
        return itemView;
    }
}
