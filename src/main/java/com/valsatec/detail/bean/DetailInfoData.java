/*
 * Middle level of the detail response. It holds the DetailInfoBean with the article fields, which
 * is null until setInfo is called, and toString embeds the bean's own toString.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseData;

/**
 * Bean封装
 */
public class DetailInfoData extends BaseData{
    private DetailInfoBean info;

    public DetailInfoBean getInfo() {
        return info;
    }

    public void setInfo(DetailInfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "DetailInfoData{" +
                "info=" + info +
                '}';
    }
}
