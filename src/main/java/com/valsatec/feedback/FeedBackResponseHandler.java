/*
 * Parses the feedback reply with fastjson and reports it through the fragment's toasts, clearing
 * both inputs when the submission is accepted.
 */
package com.valsatec.feedback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.http.TextResponseHandler;

class FeedBackResponseHandler extends TextResponseHandler {

    final FeedBackFragment fragment;

    FeedBackResponseHandler(FeedBackFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);

            if ("0".equals(jsonObject.getString("error_no"))) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // Acceptance needs both error_no "0" and a data object whose flag is "1"; any
                // other flag counts as a server error.
                if ("1".equals(dataObject.getString("flag"))) {
                    fragment.showToast("提交反馈成功");
                    fragment.descriptionInput.setText("");
                    fragment.contactInput.setText("");
                } else {
                    fragment.showToast("服务器异常");
                }
            } else {
                fragment.showToast(jsonObject.getString("error_msg"));
            }

        } catch (Exception e) {
            // Reached on malformed JSON and also when the data object is missing, since dataObject
            // would then be null.
            fragment.showToast("数据解析异常");
        }
    }

    @Override
    protected void onFailure(String responseString) {
    }
}
