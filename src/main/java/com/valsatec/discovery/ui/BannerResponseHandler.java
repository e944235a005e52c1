/*
 * Turns the banner request's reply into on-screen banners and a callback. On success with error_no
 * "0" it makes the banner view visible, gives the list to the adapter and attaches the adapter to
 * the pager. It then sets up the page indicator with one dot per banner, using the normal and
 * selected icons. Any other error_no, or the text path, reports null to the listener if one is
 * set.
 */
package com.valsatec.discovery.ui;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.R;
import com.valsatec.home.bean.Banner;
import com.valsatec.home.bean.BannerBean;

import java.util.List;

class BannerResponseHandler implements ResultCallback {
    final BannerController controller;

    BannerResponseHandler(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(List<String> headers, Object response) {
        Banner result = (Banner) response;
        // The error code is compared as text, so a null code counts as a failure.
        if ("0".equals(result.getError_no())) {
            List<BannerBean> list = result.getData().getList();
            controller.bannerView.setVisibility(View.VISIBLE);
            controller.adapter.setBanners(list);
            controller.bannerPager.setAdapter(controller.adapter);
            controller.bannerView.setViewPager(controller.bannerPager, R.mipmap.icon_page_normal,
                    R.mipmap.icon_page_selected, list.size());
            if (controller.loadCallback != null) {
                controller.loadCallback.onBannersLoaded(list);
            }
        } else {
            if (controller.loadCallback != null) {
                controller.loadCallback.onBannersLoaded(null);
            }
        }
    }

    // Request failed: report no banners
    @Override
    public void onSuccessText(List<String> headers, String result) {
        if (controller.loadCallback != null) {
            controller.loadCallback.onBannersLoaded(null);
        }
    }


}
