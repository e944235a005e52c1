package com.valsatec.discovery.adapter;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class FollowRequestCallback extends TextResponseHandler {

    final TalkAdapter adapter;

    final TextView textView;

    final int position;

    FollowRequestCallback(TalkAdapter adapter, TextView textView, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    protected void onSuccess(String text) {
        JSONObject result = JSON.parseObject(text);
        String errorNo = result.getString("error_no");
        // The row is updated only when error_no is "0" and data.flag is "1". A zero error_no with
        // any other flag changes nothing and shows no message.
        if ("0".equals(errorNo)) {
            JSONObject data = result.getJSONObject("data");
            String flag = data.getString("flag");
            if ("1".equals(flag)) {
                textView.setText("已关注");
                // The bean is updated along with the button so a later rebind and the next tap see
                // the followed state.
                adapter.talks.get(position).setIs_follow(true);
                textView.setTextColor(adapter.activity.getResources().getColorStateList(R.color.main_sub_txt));
                textView.setBackgroundResource(R.drawable.btn_bg_gray);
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
