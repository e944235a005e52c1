/*
 * Handles the server's text reply to a follow request started by TalkAdapter.followTalk. The reply
 * is parsed as JSON. An error_no of "0" with data.flag "1" marks the talk followed and shows a
 * success toast. Any other error_no shows the server's error_msg, and a transport failure shows
 * the failure text.
 */
package com.valsatec.discovery.adapter;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.http.TextResponseHandler;

class FollowRequestCallback extends TextResponseHandler {

    final TalkAdapter adapter;

    final TextView textView;

    final TalkBean talk;

    FollowRequestCallback(TalkAdapter adapter, TextView textView, TalkBean talk) {
        this.adapter = adapter;
        this.textView = textView;
        this.talk = talk;
    }

    @Override
    protected void onSuccess(String text) {
        JSONObject result = JSON.parseObject(text);
        String errorNo = result.getString("error_no");
        if ("0".equals(errorNo)) {
            JSONObject data = result.getJSONObject("data");
            String flag = data.getString("flag");
            // When error_no is "0" but flag is not "1", nothing changes and no toast appears.
            if ("1".equals(flag)) {
                // The bean is updated so a later rebind and the next tap see the followed state;
                // the button only while its row still shows this talk.
                talk.setIs_follow(true);
                // This is a reference comparison against the TalkBean that getView last set as
                // this button's tag.
                if (textView.getTag() == talk) {
                    textView.setText("已关注");
                    textView.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_sub_txt));
                    textView.setBackgroundResource(R.drawable.btn_bg_gray);
                }
                adapter.showToast("添加关注成功");
            }
        } else {
            String errorMsg = result.getString("error_msg");
            adapter.showToast(errorMsg);
        }
    }

    @Override
    protected void onFailure(String text) {
        adapter.showToast(text);
    }

}
