/*
 * Hosts two pages of followed items under a titled header: a TalkFragment page and a PamaFragment
 * page in a NoScrollViewPager, switched by tapping the two tab bars. onCreate reads the
 * "follow_type" extra and inflates the layout. It then finds the header views, builds the pages
 * and attaches click listeners before selecting the first tab. That order matters because
 * selectTab uses the tab texts and pager that initTabs looks up. Resume and pause are forwarded to
 * MobclickAgent for session tracking.
 */
package com.valsatec.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.customview.NoScrollViewPager;
import com.valsatec.follow.fragment.PamaFragment;
import com.valsatec.follow.fragment.TalkFragment;
import com.valsatec.main.MainAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends FragmentActivity implements View.OnClickListener {

    private String followType;
    private CacheStore userSession;

    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout talkTab;
    private TextView talkTabText;
    private RelativeLayout pamaTab;
    private TextView pamaTabText;
    private NoScrollViewPager contentPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = CacheStore.getInstance(this);
        followType = getIntent().getStringExtra("follow_type");
        setContentView(R.layout.activity_follow);

        initViews();
        initTabs();
        bindListeners();
        // Starts on the first page so the tab highlight and the pager agree from the start.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library can time the visit to this
        // screen.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.w_global_back);
        titleView = (TextView) findViewById(R.id.w_global_title);

        titleView.setText("我的关注");
    }
    private void initTabs() {
        talkTab = (RelativeLayout) findViewById(R.id.w_follow_talk);
        talkTabText = (TextView) findViewById(R.id.w_follow_item_talk);
        pamaTab = (RelativeLayout) findViewById(R.id.w_follow_pama);
        pamaTabText = (TextView) findViewById(R.id.w_follow_item_pama);

        contentPager = (NoScrollViewPager) findViewById(R.id.w_follow_content);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new TalkFragment());
        fragments.add(new PamaFragment());

        // The order of this list is what selectTab's indices refer to: 0 is TalkFragment and 1 is
        // PamaFragment.
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(adapter);
    }
    private void bindListeners() {
        backButton.setOnClickListener(this);
        talkTab.setOnClickListener(this);
        pamaTab.setOnClickListener(this);
    }

    /**
     * Resets both tab texts to the divider color, then highlights the chosen one, so at most one
     * tab looks selected. A position other than 0 or 1 leaves both tabs plain and the pager
     * unchanged.
     */
    private void selectTab(int position) {
        talkTabText.setBackgroundResource(R.color.divider);
        pamaTabText.setBackgroundResource(R.color.divider);

        switch (position) {
            case 0:
                talkTabText.setBackgroundResource(R.drawable.feedback_tab_bg_sel);
                contentPager.setCurrentItem(0);
                break;
            case 1:
                pamaTabText.setBackgroundResource(R.drawable.feedback_tab_bg_sel);
                contentPager.setCurrentItem(1);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Back closes the screen and each tab bar selects its page; for example, tapping
        // w_follow_pama calls selectTab(1).
        switch (v.getId()) {
            case R.id.w_global_back:
                finish();
                break;
            case R.id.w_follow_talk:
                selectTab(0);
                break;
            case R.id.w_follow_pama:
                selectTab(1);
                break;
            default:
                break;
        }
    }
}
