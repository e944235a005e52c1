/*
 * Builds the banner strip for a screen and fills it from the server. createView makes the adapter,
 * banner view and pager, sizes the view, then starts loadBanners, whose reply goes to
 * BannerResponseHandler. That handler reads this controller's package-private fields, attaches the
 * adapter to the pager and the pager to the banner view, then tells the registered
 * BannerLoadCallback. One instance is kept per activity, and createView has to run before
 * loadBanners or setAutoScroll, since both depend on the views it creates.
 */
package com.valsatec.discovery.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;

import com.component.banner.BannerView;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.discovery.adapter.HomeBannerAdapter;
import com.valsatec.home.bean.Banner;
import com.valsatec.home.bean.BannerBean;
import com.valsatec.util.AppUtils;
import com.component.network.http.parser.GsonParser;

import java.util.HashMap;
import java.util.List;

public class BannerController {

    private static BannerController instance;

    BannerView bannerView;

    HomeBannerAdapter adapter;

    ViewPager bannerPager;

    private Activity activity;

    BannerLoadCallback loadCallback;

    private BannerController(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new screen gets its own, so banner views are never built on a finished activity.
     */
    public static BannerController getInstance(Activity activity) {
        // Compared by reference: the same activity gets back the same controller and its views,
        // and any other activity replaces the shared one.
        if (instance == null || instance.activity != activity) {
            instance = new BannerController(activity);
        }
        return instance;
    }

    public View createView() {
        adapter = new HomeBannerAdapter(activity);
        bannerView = new BannerView(activity);
        bannerPager = new ViewPager(activity);
        // The height is fixed at 150 dp, converted to pixels for this device.
        bannerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 150.0F)));
        loadBanners();
        return bannerView;
    }

    public void loadBanners() {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiRequest.initClient(activity).get(ApiUrls.BANNER_URL,
                Banner.class, params, new GsonParser(), new BannerResponseHandler(this));
    }

    /**
     * Needs createView first, as bannerView is null until then.
     */
    public void setAutoScroll(boolean autoScroll) {
        bannerView.setAutoScroll(autoScroll);
    }

    public void setOnBannerLoadListener(BannerLoadCallback listener) {
        this.loadCallback = listener;
    }

    interface BannerLoadCallback {
        void onBannersLoaded(List<BannerBean> banners);
    }
}
