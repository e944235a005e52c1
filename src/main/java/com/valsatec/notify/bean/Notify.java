/*
 * Response wrapper pairing the BaseBean fields with a NotifyData payload.
 */
package com.valsatec.notify.bean;

import com.valsatec.BaseBean;

public class Notify extends BaseBean {
    private NotifyData data;

    public NotifyData getData() {
        return data;
    }

    public void setData(NotifyData data) {
        this.data = data;
    }
}
