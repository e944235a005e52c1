/*
 * BaseData subclass carrying news rows; getList returns the list itself, or null.
 */
package com.valsatec.home.bean;

import com.valsatec.BaseData;

import java.util.List;

public class NewsData extends BaseData {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
