/*
 * BaseData subclass carrying the followed items; getList returns the list itself.
 */
package com.valsatec.follow.bean;

import com.valsatec.BaseData;

import java.util.List;

public class FollowData extends BaseData {
    private List<FollowBean> list;

    public List<FollowBean> getList() {
        return list;
    }

    public void setList(List<FollowBean> list) {
        this.list = list;
    }
}
