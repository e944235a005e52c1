/*
 * BaseData subclass holding related-read entries as NewsBean rows, the same type the home news
 * list uses.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseData;
import com.valsatec.home.bean.NewsBean;

import java.util.List;

public class RelateReadData extends BaseData {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
