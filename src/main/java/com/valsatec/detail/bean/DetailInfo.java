/*
 * Top level of the article detail response. It wraps DetailInfoData, which holds the
 * DetailInfoBean with the article fields; getData returns null until setData is called.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseBean;

/**
 * 详情的bean
 */
public class DetailInfo extends BaseBean {

    private DetailInfoData data;

    public DetailInfoData getData() {
        return data;
    }

    public void setData(DetailInfoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DetailInfo{" +
                "data=" + data +
                '}';
    }
}
