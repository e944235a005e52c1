/*
 * Turns a tap on a banner page into a screen launch chosen by the banner's type string: "1" opens
 * DetailActivity, "2" opens TalkActivity, "3" opens WebActivity, and any other value, null
 * included, does nothing. HomeBannerAdapter creates one listener per page and passes itself, so
 * the adapter's context starts the activity.
 */
package com.valsatec.discovery.adapter;

import android.content.Intent;
import android.view.View;

import com.valsatec.detail.DetailActivity;
import com.valsatec.home.bean.BannerBean;
import com.valsatec.home.bean.BannerInfoBean;
import com.valsatec.talk.TalkActivity;
import com.valsatec.web.WebActivity;

class BannerClickListener implements View.OnClickListener {

    final HomeBannerAdapter adapter;

    final BannerBean banner;

    /**
     * Supplies the ids and url for the launched screen; its id feeds both the detail and the talk
     * screens.
     */
    final BannerInfoBean info;

    BannerClickListener(HomeBannerAdapter adapter, BannerBean banner, BannerInfoBean info) {
        this.adapter = adapter;
        this.banner = banner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Putting the constant first in equals keeps a null type from throwing; it simply matches
        // no branch.
        if ("1".equals(banner.getType())) {
            //类型 1:新闻  2:话题 3:H5链接
            Intent intent = new Intent(adapter.context, DetailActivity.class);
            intent.putExtra("classid", info.getClass_id());
            intent.putExtra("newsid", info.getId());
            intent.putExtra("url", info.getUrl());
            intent.putExtra("img", banner.getPicture());
            adapter.context.startActivity(intent);
        } else if ("2".equals(banner.getType())) {
            //类型 1:新闻  2:话题 3:H5链接
            Intent intent = new Intent(adapter.context, TalkActivity.class);
            intent.putExtra("id", info.getId());
            adapter.context.startActivity(intent);
        } else if ("3".equals(banner.getType())) {
            //类型 1:新闻  2:话题 3:H5链接
            Intent intent = new Intent(adapter.context, WebActivity.class);
            intent.putExtra("url", info.getUrl());
            intent.putExtra("title", banner.getTitle());
            intent.putExtra("imgUrl", banner.getPicture());
            adapter.context.startActivity(intent);
        }
    }
}
