/*
 * Feeds a pager banner carousel from a BannerBean list. setBanners swaps the list and refreshes,
 * and getCount reports a huge count when there are several banners. instantiateItem maps each
 * position back onto the list and inflates a fresh clickable view for it.
 */
package com.valsatec.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.loader.ImageLoadHelper;
import com.valsatec.R;
import com.valsatec.home.bean.BannerBean;
import com.valsatec.home.bean.BannerInfoBean;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private List<BannerBean> banners;
    Context context;

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 多于一张时返回极大值以实现无限循环轮播
        return banners  == null || banners.size() == 0 ? 0
                :  banners.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Wraps the virtual position onto the list; with 3 banners, position 7 gives index 1. This
        // is reached only when getCount is nonzero, so banners is non-empty here.
        final BannerBean entity = banners.get(position % banners.size());
        View view = View.inflate(context, R.layout.home_banner_item, null);
        ImageView banner = (ImageView) view.findViewById(R.id.w_banner_img);
        TextView text = (TextView) view.findViewById(R.id.w_banner_title);
        text.setText(entity.getTitle());
        ImageLoadHelper.loadImage(context, banner, entity.getPicture());
        final BannerInfoBean redirectionBean = entity.getInfo();
        view.setOnClickListener(new BannerClickListener(this,entity,redirectionBean));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // new banners replace old views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }
}
