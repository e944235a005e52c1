/*
 * Hosts the home screen's channel tabs and news pages, leaving view building to the per-activity
 * CategoryManager and reading login and channel state from CacheStore. In onCreateView the manager
 * inflates the layout and builds one page per channel. Each time the screen becomes visible, a
 * channel or user change rebuilds the pages. If only the channels changed and the user id is not
 * "0", the comma-joined channel ids are also posted to the server. A broadcast receiver,
 * registered from onCreate to onDestroy, switches to the page index it is sent.
 */
package com.valsatec.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsatec.BaseLazyFragment;
import com.valsatec.cache.CacheStore;
import com.valsatec.channel.bean.Channel;
import com.valsatec.channel.bean.ChannelBean;
import com.valsatec.home.category.CategoryManager;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseLazyFragment{
    private CategoryManager categoryManager;
    private CacheStore userSession;
    private HomeFragment fragment;
    private TabSelectReceiver tabReceiver;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        categoryManager = CategoryManager.getInstance(activity);
        tabReceiver = new TabSelectReceiver();
        userSession= CacheStore.getInstance(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=categoryManager.createView(this);
        // createView has already loaded the channel list and built the tabs, so this only turns
        // that list into pages.
        categoryManager.refreshPages();
        return view;
    }

    @Override
    public void loadData() {
        super.loadData();
        hideLoading();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        hideLoading();
        if (userSession.isChannelChange() || userSession.isUserChange()){
            reloadChannels();
            // The save is skipped for user id "0" and whenever the user changed, so only a channel
            // edit by the same signed-in user is sent.
            if(!"0".equals(userSession.getUserId())&&!userSession.isUserChange()) {
                saveChannels();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        categoryManager.setParentFragment(this);
    }

    private void selectTab(int index){
        categoryManager.setCurrentPage(index);
    }
    private void reloadChannels(){
        // A fresh adapter and tab strip are built from the cached channel JSON before the pages
        // are refilled.
        categoryManager.attachFragment(this);
        categoryManager.refreshPages();
        // The flag is cleared last because updateFragments reads it to decide whether to remove
        // the old child pages.
        userSession.setChannelChange(false);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView parses the cached channel list again, so nothing is lost.
        categoryManager.clearChannels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so a channel tapped while this screen is paused still arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsatec.action.TAB_SELECT");
        getActivity().registerReceiver(tabReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate on the same activity.
        getActivity().unregisterReceiver(tabReceiver);
    }
    private class TabSelectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras that carry no "index" give 0, the first page.
            int index= intent.getExtras().getInt("index");
            selectTab(index);
        }
    }

    private void saveChannels(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id",userSession.getUserId());
        // The ids come from the cached channel JSON in its stored order, not from the pages on
        // screen.
        List<ChannelBean> channels=com.alibaba.fastjson.JSON.parseObject(userSession.getChannel(),Channel.class).getData().getList();
        StringBuffer sb = new StringBuffer();
        for(ChannelBean cb:channels){
            sb.append(cb.getId()+",");
        }
        String id_str = sb.toString();
        // This cuts the trailing comma, so ids 3 and 7 give "3,7," and then "3,7".
        id_str=id_str.substring(0,id_str.length()-1);
        params.put("cate_ids",id_str);
        // The signature covers the path plus user_id and cate_ids; reqtoken is added afterward, so
        // it is not part of its own input.
        String signedKey = ApiSigner.sign(ApiUrls.SAVE_USER_CATE_PATH, params);
        params.put("reqtoken", signedKey);
        ApiRequest.post(ApiUrls.SAVE_USER_CATE_URL, params, new SaveChannelsCallback(this));
    }
}
