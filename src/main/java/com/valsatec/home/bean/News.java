/*
 * Response wrapper pairing the BaseBean fields with a NewsData payload.
 */
package com.valsatec.home.bean;

import com.valsatec.BaseBean;

public class News extends BaseBean {
    private NewsData data;

    public NewsData getData() {
        return data;
    }

    public void setData(NewsData data) {
        this.data = data;
    }
}
