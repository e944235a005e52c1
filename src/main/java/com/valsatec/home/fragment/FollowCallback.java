/*
 * Handles the reply to a follow request for one news row. On success it switches that row's button
 * to the followed look and records is_follow "1" in the adapter's list, so a redrawn row keeps the
 * state. Server errors and transport failures are shown as toasts.
 */
package com.valsatec.home.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class FollowCallback extends TextResponseHandler {
    final NewsAdapter adapter;
    final TextView followButton;
    final int position;

    FollowCallback(NewsAdapter adapter, TextView followButton, int position) {
        this.adapter = adapter;
        this.followButton = followButton;
        this.position = position;
    }

    @Override
    protected void onSuccess(String result) {
        JSONObject o = JSON.parseObject(result);
        if ("0".equals(o.getString("error_no"))) {
            JSONObject data = o.getJSONObject("data");
            // Only flag "1" counts as done; any other flag changes nothing and shows no message.
            if ("1".equals(data.getString("flag"))) {
                followButton.setText("已关注");
                // position must still point at the same item in newsList when the reply arrives.
                adapter.newsList.get(position).setIs_follow("1");
                followButton.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_sub_txt));
                followButton.setBackgroundResource(R.drawable.btn_bg_gray);
                adapter.showToast("添加关注成功");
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
