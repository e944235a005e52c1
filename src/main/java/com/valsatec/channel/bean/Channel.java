/*
 * Response wrapper pairing the BaseBean fields with one ChannelData payload, held in data.
 */
package com.valsatec.channel.bean;

import com.valsatec.BaseBean;

public class Channel extends BaseBean {
    private ChannelData data;

    public ChannelData getData() {
        return data;
    }

    public void setData(ChannelData data) {
        this.data = data;
    }
}
