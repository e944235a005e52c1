package com.valsatec.feedback;

import com.a.a.a_2;
import com.a.a.e_2;
import com.valsatec.http.TextResponseHandler;

/**
 * Handles the feedback submit reply as raw JSON text.
 */
class FeedBackResponseHandler extends TextResponseHandler {

    final FeedBackFragment fragment;

    FeedBackResponseHandler(FeedBackFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            e_2 jsonObject = a_2.b(response);

            // Success needs both error_no "0" and data.flag "1". Only then are the inputs cleared.
            if ("0".equals(jsonObject.w("error_no"))) {
                e_2 datatObject = jsonObject.d("data");
                if ("1".equals(datatObject.w("flag"))) {
                    fragment.showToast("提交反馈成功");
                    fragment.descriptionInput.setText("");
                    fragment.contactInput.setText("");
                } else {
                    fragment.showToast("服务器异常");
                }
            } else {
                fragment.showToast(jsonObject.w("error_msg"));
            }

        } catch (Exception e) {
            // Any exception while reading the reply ends here, and the inputs keep their text.
            fragment.showToast("数据解析异常");
        }
    }

    @Override
    protected void onFailure(String responseString) {
    }
}
