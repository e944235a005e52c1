package com.valsatec.discovery.adapter;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class UnfollowRequestCallback extends TextResponseHandler {

    final TalkAdapter adapter;

    final TextView textView;

    final int position;

    UnfollowRequestCallback(TalkAdapter adapter, TextView textView, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    protected void onSuccess(String text) {
        JSONObject result = JSON.parseObject(text);
        String errorNo = result.getString("error_no");
        // Same rule as following: error_no "0" with flag "1" resets the row. Any other error_no
        // shows error_msg, and any other flag does nothing.
        if ("0".equals(errorNo)) {
            JSONObject data = result.getJSONObject("data");
            String flag = data.getString("flag");
            if ("1".equals(flag)) {
                textView.setText("+ 关注");
                // Clearing is_follow keeps recycled rows and the next tap consistent with the
                // button.
                adapter.talks.get(position).setIs_follow(false);
                textView.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_txt));
                textView.setBackgroundResource(R.drawable.btn_bg_black);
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
