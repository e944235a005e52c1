/*
 * Handles the reply-list response for MessageActivity, writing straight into its list, adapter,
 * page counter and views. The append flag set at construction decides two things: whether a page
 * extends the list or replaces it, and whether an empty page means there is no more data or there
 * was nothing at all.
 */
package com.valsatec.message;

import android.view.View;

import com.valsatec.message.bean.Message;
import com.valsatec.message.bean.MessageBean;
import com.valsatec.http.TextResponseHandler;

import java.util.List;

class MessageLoadCallback extends TextResponseHandler {
    final MessageActivity activity;
    final boolean append;

    MessageLoadCallback(MessageActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    protected void onSuccess(String response) {
        // Both indicators are closed because the callback does not know which gesture started the
        // request.
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();

        Message message = com.alibaba.fastjson.JSON.parseObject(response, Message.class);
        // An error_no of "0" marks success. Any other value shows the server's error_msg instead.
        if ("0".equals(message.getError_no())) {
            List<MessageBean> list = message.getData().getList();
            if (list != null && list.size() > 0) {
                if (append) {
                    activity.messages.addAll(list);
                } else {
                    activity.messages = list;
                }
                activity.adapter.setMessages(activity.messages);

                activity.page++;
                activity.refreshList.setVisibility(View.VISIBLE);
                activity.refreshList.setHasMoreData(true);
            } else {
                // An empty page while appending only stops further loads. On the first load it
                // swaps the list for the empty view.
                if (append) {
                    activity.refreshList.setHasMoreData(false);
                } else {
                    activity.refreshList.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activity.showToast(message.getError_msg());
        }
        activity.hideLoading();
    }

    @Override
    protected void onFailure(String responseText) {
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();
        activity.showToast(responseText);
        activity.hideLoading();
    }
}
