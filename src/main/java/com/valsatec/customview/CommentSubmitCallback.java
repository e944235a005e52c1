/*
 * Handles the comment-add response. It closes the popup, then either reports success and asks the
 * listener to reload, or toasts the server's message or a parse error.
 */
package com.valsatec.customview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsatec.http.TextResponseHandler;

class CommentSubmitCallback extends TextResponseHandler {
    final CommentPopup popup;

    CommentSubmitCallback(CommentPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    protected void onSuccess(String result) {
        // 关闭评论控件
        popup.dismiss();
        // 解析数据
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if ("0".equals(jsonObject.getString("error_no"))) {
                JSONObject data = jsonObject.getJSONObject("data");
                String id = data.getString("id");
                // An id of "0" alongside error_no "0" is treated as a server fault, while
                // {"error_no":"0","data":{"id":"57"}} succeeds.
                if (!"0".equals(id)) {
                    popup.showToast("提交评论成功");
                    if (popup.listener != null) {
                        // 重新加载详情
                        popup.listener.onCommentPosted();
                    }
                } else {
                    popup.showToast("服务器异常");
                }
            } else {
                popup.showToast(jsonObject.getString("error_msg"));
            }
        } catch (Exception e) {
            popup.showToast("数据解析异常");
        }
    }

    /**
     * Empty, so a failed request leaves the popup open with no message.
     */
    @Override
    protected void onFailure(String result) {
    }
}
