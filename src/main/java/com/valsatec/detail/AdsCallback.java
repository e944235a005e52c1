/*
 * Handles the result of the ad request for the detail header. A parsed ADS object is stored on the
 * shared DetailHeaderHelper, where AdClickListener later reads it, and its image is loaded into
 * the ad slot. A reply that arrives as text hides the slot.
 */
package com.valsatec.detail;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.component.network.image.ImageLoader;
import com.valsatec.detail.bean.ADS;

import java.util.List;

class AdsCallback implements ResultCallback {
    final DetailHeaderHelper host;

    AdsCallback(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onSuccess(List<String> list, Object obj) {
        // A null result leaves the earlier ads value and the slot's visibility as they were.
        if (obj != null) {
            host.ads = (ADS) obj;
            // Any missing level, or an image URL that is blank after trimming, hides the ad slot
            // instead of loading it.
            if (host.ads.getData() == null || host.ads.getData().getInfo() == null || host.ads.getData().getInfo().getImg() == null || "".equals(host.ads.getData().getInfo().getImg().trim())) {
                host.adsImage.setVisibility(View.GONE);
            } else {
                ImageLoader.display(host.activity, host.adsImage, host.ads.getData().getInfo().getImg());
            }
        }
    }

    @Override
    public void onSuccessText(List<String> list, String str) {
        // When the reply comes as plain text instead of a parsed object, the slot is hidden rather
        // than left empty.
        host.adsImage.setVisibility(View.GONE);
    }
}
