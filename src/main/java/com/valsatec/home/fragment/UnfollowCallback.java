/*
 * Handles the reply to an unfollow request for one news row. On success it restores the button's
 * follow look and records is_follow "0" in the adapter's list, so a redrawn row matches. Server
 * errors and transport failures are shown as toasts.
 */
package com.valsatec.home.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class UnfollowCallback extends TextResponseHandler {
    final NewsAdapter adapter;
    final TextView followButton;
    final int position;

    UnfollowCallback(NewsAdapter adapter, TextView followButton, int position) {
        this.adapter = adapter;
        this.followButton = followButton;
        this.position = position;
    }

    @Override
    protected void onSuccess(String result) {
        JSONObject o = JSON.parseObject(result);
        if ("0".equals(o.getString("error_no"))) {
            JSONObject data = o.getJSONObject("data");
            // Only flag "1" counts as done; any other flag leaves the row as it was and shows
            // nothing.
            if ("1".equals(data.getString("flag"))) {
                followButton.setText("+ 关注");
                adapter.newsList.get(position).setIs_follow("0");
                followButton.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_txt));
                followButton.setBackgroundResource(R.drawable.btn_bg_black);
                adapter.showToast("取消关注成功");
            }
        } else {
            String msg = o.getString("error_msg");
            adapter.showToast(msg);
        }
    }

    @Override
    protected void onFailure(String error) {
        adapter.showToast(error);
    }
}
