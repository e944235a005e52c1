/*
 * Hosts the app's three-tab main screen, a pager of home, discovery and "my" fragments, and also
 * handles incoming links, the version check and exit presses. onCreate makes sure a channel list
 * exists and opens the detail page for a "news" link. It then builds views, tab listeners and
 * pages in that order, and finally requests the latest version, whose reply goes to
 * VersionCallback. Tab taps and onResume move the pager and repaint the tab bar together. Back
 * presses share backPressCount with ExitHandler, which sets it back to 1 once the delay has
 * passed.
 */
package com.valsatec.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.WelcomeChannelCallback;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.customview.NoScrollViewPager;
import com.valsatec.detail.DetailActivity;
import com.valsatec.discovery.DiscoveryFragment;
import com.valsatec.home.HomeFragment;
import com.valsatec.my.MyFragment;
import com.valsatec.setting.bean.Version;
import com.valsatec.util.ApiSigner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private NoScrollViewPager viewPager;
    private LinearLayout homeTab;
    private ImageView homeIcon;
    private TextView homeText;
    private LinearLayout discoveryTab;
    private ImageView discoveryIcon;
    private TextView discoveryText;
    private LinearLayout myTab;
    private ImageView myIcon;
    private TextView myText;

    private MainAdapter adapter;
    private List<Fragment> fragments;
    private HomeFragment homeFragment;

    /**
     * Shared CacheStore instance, read for the stored channel list in onCreate and for the
     * channel-changed flag in onResume.
     */
    private CacheStore userSession;

    /**
     * 1 means no recent back press and 2 means one press is pending inside the exit window;
     * ExitHandler writes it back to 1.
     */
    int backPressCount = 1;
    /**
     * Every message posted here resets backPressCount after its delay, which is why the handler is
     * built around this activity.
     */
    private Handler handler = new ExitHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        userSession = CacheStore.getInstance(this);
        // a link may open this screen before the splash has stored any channels: use the built-in list
        if (userSession.getChannel() == null) {
            new WelcomeChannelCallback(this).onFailure(null, null);
        }
        Uri uri = getIntent().getData();

        // a "news" link opens the detail page directly
        if (uri != null) {

            // Calling equals on the literal means a link without a host simply skips the detail
            // page.
            if ("news".equals(uri.getHost())) {

                Intent intent = new Intent(this, DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // A query parameter missing from the link is put as a null extra.
                intent.putExtra("classid", uri.getQueryParameter("classid"));
                intent.putExtra("newsid", uri.getQueryParameter("newsid"));
                intent.putExtra("url", uri.getQueryParameter("url"));
                intent.putExtra("img", uri.getQueryParameter("img"));
                this.startActivity(intent);
            }
        }
        // The main screen is still built after a detail page is started. initViews must run first,
        // because the listeners, the pager setup and the tab highlighting all use the view fields
        // it fills.
        initViews();
        initListeners();
        initPages();
        initDefaultTab();
        checkVersion();
    }

    private void checkVersion() {
        Map<String, String> keys = new HashMap<>();
        keys.put("type", "1");
        // The signature covers only the path and the type key; reqtoken is added after signing, so
        // it is not part of the signed map.
        String sign = ApiSigner.signEncoded(ApiUrls.LATEST_VERSION_PATH, keys);
        keys.put("reqtoken", sign);
        // GsonParser turns the reply into a Version, which is handed to VersionCallback; that
        // callback may show the update popup.
        ApiRequest.initClient(this).get(ApiUrls.LATEST_VERSION_URL, Version.class, keys, new GsonParser(), new VersionCallback(this));

    }

    /**
     * Called by VersionCallback to show server error messages or raw text replies.
     */
    public void showToast(String info) {
        Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // After a channel change the screen returns to the home tab, and the pager and the tab bar
        // are set together because no page-change listener keeps them in step.
        if (userSession.isChannelChange()) {
            viewPager.setCurrentItem(0);
            highlightTab(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

        viewPager = (NoScrollViewPager) findViewById(R.id.w_main);
        homeTab = (LinearLayout) findViewById(R.id.w_home);
        homeIcon = (ImageView) findViewById(R.id.w_home_img);
        homeText = (TextView) findViewById(R.id.w_home_txt);
        discoveryTab = (LinearLayout) findViewById(R.id.w_discovery);
        discoveryIcon = (ImageView) findViewById(R.id.w_discovery_img);
        discoveryText = (TextView) findViewById(R.id.w_discovery_txt);
        myTab = (LinearLayout) findViewById(R.id.w_my);
        myIcon = (ImageView) findViewById(R.id.w_my_img);
        myText = (TextView) findViewById(R.id.w_my_txt);
    }

    private void initListeners() {
        homeTab.setOnClickListener(this);
        discoveryTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
    }

    private void initPages() {
        // The list order fixes the tab indices 0, 1 and 2 that onClick and highlightTab use.
        fragments = new ArrayList<Fragment>();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new DiscoveryFragment());
        fragments.add(new MyFragment());
        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of two keeps every fragment attached whichever tab is shown,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    private void initDefaultTab() {
        highlightTab(0);
    }

    /**
     * Resets all three tabs to their default icon and text colour, then marks the one at position;
     * a position other than 0 to 2 leaves every tab unmarked.
     */
    private void highlightTab(int position) {
        homeIcon.setImageResource(R.mipmap.icon_home_default);
        homeText.setTextColor(getResources().getColor(R.color.main_txt));

        discoveryIcon.setImageResource(R.mipmap.icon_found_default);
        discoveryText.setTextColor(getResources().getColor(R.color.main_txt));

        myIcon.setImageResource(R.mipmap.icon_mine_default);
        myText.setTextColor(getResources().getColor(R.color.main_txt));
        switch (position) {
            case 0:
                homeIcon.setImageResource(R.mipmap.icon_home_selected);
                homeText.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                discoveryIcon.setImageResource(R.mipmap.icon_found_selected);
                discoveryText.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                myIcon.setImageResource(R.mipmap.icon_mine_selected);
                myText.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case moves the pager and repaints the bar with the same index, which keeps the two
        // in step.
        switch (v.getId()) {
            case R.id.w_home:
                viewPager.setCurrentItem(0);
                highlightTab(0);
                break;
            case R.id.w_discovery:
                viewPager.setCurrentItem(1);
                highlightTab(1);
                break;
            case R.id.w_my:
                viewPager.setCurrentItem(2);
                highlightTab(2);
                break;
        }
    }

    // a second back press within two seconds closes the activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: the first press raises the count from 1 to 2 and posts a reset for 2000 ms
        // later. A second press before then finds 2 and finishes; otherwise the reset puts the
        // count back to 1 and the next press shows the message again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressCount == 2) {
                finish();
            } else {
                showMessage("再按一次退出");
                backPressCount++;
                handler.sendEmptyMessageDelayed(0, 2000);
            }
            // The back key is never passed to super.onKeyDown, so on this path only this method
            // handles it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same counter logic as onKeyDown, for back presses that arrive through this callback
        // instead.
        if (backPressCount == 2) {
            finish();
            return;
        }
        showMessage("再按一次退出");
        backPressCount++;
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
