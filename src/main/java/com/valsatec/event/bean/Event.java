/*
 * Response wrapper pairing the BaseBean fields with an EventData payload.
 */
package com.valsatec.event.bean;

import com.valsatec.BaseBean;

public class Event extends BaseBean {
    private EventData data;

    public EventData getData() {
        return data;
    }

    public void setData(EventData data) {
        this.data = data;
    }
}
