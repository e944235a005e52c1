/*
 * Response wrapper pairing the BaseBean fields with a MessageData payload.
 */
package com.valsatec.message.bean;

import com.valsatec.BaseBean;

public class Message extends BaseBean {
    private MessageData data;

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }
}
