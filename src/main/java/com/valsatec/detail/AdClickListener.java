/*
 * Opens the ad's target page when the ad image is tapped. It reads the ad info that AdsCallback
 * stored on the shared DetailHeaderHelper and starts WebActivity with that info's url, title and
 * image as extras.
 */
package com.valsatec.detail;

import android.content.Intent;
import android.view.View;

import com.valsatec.detail.bean.ADSBean;
import com.valsatec.web.WebActivity;

class AdClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    AdClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
        ADSBean info = host.ads.getData().getInfo();
        // A tap that comes before any ad info is present opens nothing.
        if (info != null) {
            Intent intent = new Intent(host.activity, WebActivity.class);
            intent.putExtra("url", info.getUrl());
            intent.putExtra("title", info.getTitle());
            intent.putExtra("imgUrl", info.getImg());
            host.activity.startActivity(intent);
        }
    }
}
