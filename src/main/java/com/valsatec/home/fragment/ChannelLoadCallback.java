/*
 * Receives the channel-list response that TagBar requests and routes it back to that bar: error
 * code "0" hands the list to showChannels, any other code toasts the server message, and a text
 * reply is toasted as is.
 */
package com.valsatec.home.fragment;

import com.component.network.http.ResultCallback;
import com.valsatec.channel.bean.Channel;
import com.valsatec.channel.bean.ChannelData;

import java.util.List;

class ChannelLoadCallback implements ResultCallback {
    final TagBar tagBar;

    ChannelLoadCallback(TagBar tagBar) {
        this.tagBar = tagBar;
    }

    @Override
    public void onSuccess(List<String> headers, Object object) {
        Channel c = (Channel) object;
        // A null parsed result is ignored with no message.
        if (null != c) {
            if ("0".equals(c.getError_no())) {
                ChannelData data = c.getData();
                if (null != data) {
                    tagBar.showChannels(data.getList());
                }
            } else {
                tagBar.showToast(c.getError_msg());
            }
        }
    }

    @Override
    public void onSuccessText(List<String> headers, String result) {
        tagBar.showToast(result);
    }

}
