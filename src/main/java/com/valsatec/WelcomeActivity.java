/*
 * Splash and guide screen. onCreate configures share platforms and push from stored settings,
 * hides the inherited loading dialog, binds views and fires a signed request; for an official
 * build it then schedules a two-second timer whose task messages WelcomeHandler, which leaves for
 * the next screen. The guide pager, dots and enter button start hidden. GuidePageListener and
 * EnterClickListener work through the package-visible fields startLayout, enterButton,
 * guideImages, userSession and handler.
 */
package com.valsatec;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.banner.DotIndicator;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;
import com.valsatec.umeng.ShareConfig;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

    RelativeLayout startLayout;
    private ImageView startMark;
    private ViewPager guidePager;
    private LinearLayout dotsLayout;//轮播点的布局文件
    TextView enterButton;//点击进入的按钮
    private GuideAdapter guideAdapter;
    CacheStore userSession;
    /**
     * Its length sets the number of dots and pages and which page shows the enter button.
     */
    int[] guideImages = {R.mipmap.guide_first, R.mipmap.guide_second, R.mipmap.guide_third};
    /**
     * Built while the activity is constructed on the main thread, so it uses the main looper and
     * the timer thread's message is handled on the UI thread.
     */
    Handler handler = new WelcomeHandler(this);
    /**
     * Kept so onDestroy can cancel it; stays null when the official-app check fails.
     */
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        userSession = CacheStore.getInstance(this);
        // 配置微信
        PlatformConfig.setWeixin(ShareConfig.wxAppId, ShareConfig.wxAppSecret);
        // 配置新浪微博
        PlatformConfig.setSinaWeibo(ShareConfig.sinaAppKey, ShareConfig.sinaAppSecret);
        // 配置QQ
        PlatformConfig.setQQZone(ShareConfig.qqAppId, ShareConfig.qqAppKey);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //友盟消息
        boolean isOpenPush = CacheStore.getInstance(this).isPushStatus();
        if (isOpenPush) {
            mPushAgent.enable();
        } else {
            mPushAgent.disable();
        }

        // BaseActivity.onCreate has just shown the loading dialog; hiding it keeps the splash
        // uncovered.
        hideLoading();
        initViews();
        loadConfig();

        // Outside official builds no timer is set, so nothing navigates onward; the screen shows a
        // toast and closes.
        if (AppUtils.isOfficialApp(this)) {
            timer = new Timer();
            timer.schedule(new WelcomeTimerTask(this), 2000L);//两秒后执行
        } else {
            showToast("非官方APP,请正确选择APP");
            finish();
        }
    }

    private void initViews() {
        startLayout = (RelativeLayout) findViewById(R.id.w_start_rl);
        startMark = (ImageView) findViewById(R.id.w_start_mark);
        guidePager = (ViewPager) findViewById(R.id.w_guides);
        dotsLayout = (LinearLayout) findViewById(R.id.w_pots);//轮播点的布局文件
        enterButton = (TextView) findViewById(R.id.w_enter);//点击进入的按钮
        // 初始化轮播点
        DotIndicator dotIndicator = new DotIndicator(this, dotsLayout, guideImages.length,
                R.mipmap.icon_page_normal, R.mipmap.icon_page_selected);
        // Only the splash shows at first; the guide pager, dots and enter button start hidden.
        guidePager.setVisibility(View.GONE);
        dotsLayout.setVisibility(View.GONE);
        enterButton.setVisibility(View.GONE);
        // The matching channel gets its mark image; others hide the mark but keep its space, since
        // an INVISIBLE view still takes part in layout.
        if ("_360".equals(AppUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            startMark.setImageResource(R.mipmap.ic_360);
        } else {
            startMark.setVisibility(View.INVISIBLE);
        }
        // 初始化Adapter
        guideAdapter = new GuideAdapter(this, guideImages);
        guidePager.setAdapter(guideAdapter);
        guidePager.addOnPageChangeListener(new GuidePageListener(this, dotIndicator));
        enterButton.setOnClickListener(new EnterClickListener(this));
    }

    /**
     * 带签名请求服务器
     */
    private void loadConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userSession.getUserId());
        params.put("topic_id", userSession.getPState());
        // The token is computed from the map as filled so far, so user_id and topic_id must be put
        // first; reqtoken itself is added afterwards and is not among the entries it signs.
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ARTICLE_TOP_PATH, params));
        // The reply is handed to WelcomeChannelCallback.
        ApiRequest.initClient(this).get(ApiUrls.ARTICLE_TOP_URL, params, new WelcomeChannelCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the two seconds opens nothing later; the timer's thread ends too.
        if (timer != null) {
            timer.cancel();
        }
    }

}
