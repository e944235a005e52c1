/*
 * Handles the server's text reply to an unfollow request started by TalkAdapter.unfollowTalk,
 * mirroring the follow reply handling. A JSON reply with error_no "0" and data.flag "1" clears the
 * follow state and shows a success toast. Any other error_no shows the server's error_msg, and
 * onFailure shows the given text.
 */
package com.valsatec.discovery.adapter;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.http.TextResponseHandler;

class UnfollowRequestCallback extends TextResponseHandler {

    final TalkAdapter adapter;

    final TextView textView;

    final TalkBean talk;

    UnfollowRequestCallback(TalkAdapter adapter, TextView textView, TalkBean talk) {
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
            // Any other flag under a zero error_no leaves the talk and the button as they were,
            // without a toast.
            if ("1".equals(flag)) {
                // Clearing is_follow keeps recycled rows and the next tap consistent; the button
                // changes only while its row still shows this talk.
                talk.setIs_follow(false);
                // The tag is the TalkBean that getView last bound to this button, compared by
                // reference.
                if (textView.getTag() == talk) {
                    textView.setText("+ 关注");
                    textView.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_txt));
                    textView.setBackgroundResource(R.drawable.btn_bg_black);
                }
                adapter.showToast("取消关注成功");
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
