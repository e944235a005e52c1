/*
 * Builds and drives the home screen's channel tab strip and its page swiper. The channel list is
 * parsed from the cached JSON in CacheStore, and a fixed channel with id "0" is put at its head.
 * Each channel gets one text tab and one NewsFragment page at the same index. createView must run
 * first: it inflates the layout and calls attachFragment, which sets the adapter, loads channels
 * and builds the tabs. refreshPages then builds the pages. Tab taps and page swipes both go
 * through the pager, whose listener calls scrollToTab to restyle and center the tabs.
 */
package com.valsatec.home.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.channel.ChannelActivity;
import com.valsatec.channel.bean.Channel;
import com.valsatec.channel.bean.ChannelBean;
import com.valsatec.home.adapter.NewsFragmentAdapter;
import com.valsatec.home.fragment.NewsFragment;
import com.valsatec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager implements View.OnClickListener{
    private CacheStore userSession;
    private int screenWidth = 0;
    LinearLayout categoryContainer;
    ViewPager viewPager;
    private Activity activity;
    private HorizontalScrollView categoryScroll;
    private ImageView moreButton;
    /**
     * The highlighted tab's index, set by scrollToTab; buildTabs and refreshPages reuse it so a
     * rebuild stays on the same position.
     */
    private int selectedIndex = 0;
    private NewsFragmentAdapter pagerAdapter;
    private static CategoryManager instance;
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * Kept parallel to channels: fragments[i] is the page for channels[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment parentFragment;
    private CategoryManager(Activity activity) {
        this.activity = activity;
    }
    /**
     * A new main screen (a login opens one over the first) gets its own; the first keeps its.
     */
    public static CategoryManager getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated activity, for example after
        // rotation, gets a fresh manager with none of the old views or selection.
        if (instance == null || instance.activity != activity) {
            instance = new CategoryManager(activity);
        }
        return instance;
    }

    public View createView(Fragment parentFragment){
        this.parentFragment = parentFragment;
        // userSession is first set here, so loadChannels cannot run before createView.
        userSession= CacheStore.getInstance(activity);
        View view = View.inflate(activity, R.layout.fragment_home,null);
        bindViews(view);
        return view;
    }
    private void bindViews(View view){
        // The width is kept for centering tabs in scrollToTab.
        screenWidth = AppUtils.getScreenWidth(activity);
        categoryScroll = (HorizontalScrollView) view.findViewById(R.id.w_home_category);
        categoryContainer = (LinearLayout) view.findViewById(R.id.w_home_category_content);
        moreButton= (ImageView) view.findViewById(R.id.button_more_columns);
        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        moreButton.setOnClickListener(this);
        attachFragment(parentFragment);
    }
    public void attachFragment(Fragment parentFragment){
        this.parentFragment=parentFragment;
        // The pages are nested under the parent fragment's child fragment manager rather than the
        // activity's.
        pagerAdapter=new NewsFragmentAdapter(parentFragment.getChildFragmentManager());
        // One page on each side of the visible page is kept alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        loadChannels();
        buildTabs();
    }
    private void loadChannels(){
        channels= com.alibaba.fastjson.JSON.parseObject(userSession.getChannel(), Channel.class).getData().getList();
        // the fixed "推荐" channel is always put first
        if("推荐".equals(channels.get(0).getName()))
        {
            channels.remove(0);
        }
        // Because any copy already at index 0 was removed, a list saved with the fixed channel
        // first does not show it twice.
        ChannelBean cb =new ChannelBean();
        cb.setId("0");
        cb.setName("推荐");
        cb.setFid("0");
        cb.setLayer("1");
        channels.add(0,cb);

    }
    private void buildTabs(){
        int count =this.channels.size();
        // Old tabs are cleared so a rebuild does not append to them.
        categoryContainer.removeAllViews();
        for (int i = 0;i<count;i++){
            LinearLayout.LayoutParams lpTvCategory = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
            TextView tvCategory = new TextView(activity);
            tvCategory.setGravity(Gravity.CENTER);
            int paddingLeftRight = AppUtils.dpToPx(activity, 12f);//dp
            int paddingTopBottom = AppUtils.dpToPx(activity, 5f);//dp
            // Tab ids are plain indices. Each tab has its own TabClickListener, so this manager's
            // onClick only ever sees the more button.
            tvCategory.setId(i);
            tvCategory.setGravity(Gravity.CENTER);
            tvCategory.setText(this.channels.get(i).getName());
            tvCategory.setTextColor(activity.getResources().getColor(R.color.main_txt));
            // This is the same styling scrollToTab applies: 17sp on channel_select for the
            // selected tab, 15sp on white for the rest.
            if(selectedIndex ==i){
                tvCategory.setTextSize(17);
                tvCategory.setBackgroundResource(R.drawable.channel_select);
            }else{
                tvCategory.setTextSize(15);
                tvCategory.setBackgroundResource(R.color.white);
            }
            // Padding is set after the background because setting a background can replace a
            // view's padding with the drawable's own.
            tvCategory.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

            tvCategory.setOnClickListener(new TabClickListener(this));
            categoryContainer.addView(tvCategory, i, lpTvCategory);
        }
    }

    void scrollToTab(int position){
        selectedIndex =position;
        View view =categoryContainer.getChildAt(position);
        int distance = view.getMeasuredWidth();
        // This centers the tab on screen. A tab with left 900 and width 120 on a 1080 screen gives
        // 900+60-540=420. A tab near the start gives a negative x, which the scroll view clamps to
        // 0.
        int x = view.getLeft() + distance / 2 - screenWidth / 2;
        categoryScroll.smoothScrollTo(x, 0);
        for(int i=0;i<categoryContainer.getChildCount();i++) {
            TextView textView = (TextView) categoryContainer.getChildAt(i);
            int paddingLeftRight = AppUtils.dpToPx(activity, 12f);//dp
            int paddingTopBottom = AppUtils.dpToPx(activity, 5f);//dp
            if(i==position){
                textView.setTextSize(17);
                textView.setBackgroundResource(R.drawable.channel_select);
            }
            else{
                textView.setTextSize(15);
                textView.setBackgroundResource(R.color.white);
            }
            textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        }
    }
    public void refreshPages(){
        // This empties the list in place. The same list object is then handed to the adapter,
        // which keeps the reference.
        fragments.removeAll(fragments);
        int count =this.channels.size();
        for(int i=0;i<count;i++){
            Bundle bundle = new Bundle();
            bundle.putString("text",this.channels.get(i).getName());
            bundle.putString("class_id", this.channels.get(i).getId());
            // Only the first page gets isShow true.
            if(i==0){
                bundle.putBoolean("isShow",true);
            }
            else{
                bundle.putBoolean("isShow",false);
            }
            NewsFragment fragment=new NewsFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }
        // updateFragments also removes the old child pages while the channel-change flag is set.
        if(parentFragment!=null)
        pagerAdapter.updateFragments(fragments,userSession);
        // Old listeners are cleared so repeated refreshes do not stack duplicate scrollToTab
        // calls.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Returns the pager to the previously selected tab after the rebuild.
        viewPager.setCurrentItem(selectedIndex);
    }

    public void clearChannels(){
        channels.clear();
    }
    public void setParentFragment(Fragment parentFragment){
        // A null argument is ignored, so the current parent is kept.
        if(parentFragment!=null) {
            this.parentFragment = parentFragment;
        }
    }
    public void setCurrentPage(int position){
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_more_columns:
                Intent intent =new Intent(activity, ChannelActivity.class);
                // The result comes back through the activity's onActivityResult with request code
                // 100.
                activity.startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }
}
