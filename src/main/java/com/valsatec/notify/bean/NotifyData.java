/*
 * Holds the list from the data part of the notice JSON, which NotifyResponseCallback reads through
 * getList.
 */
package com.valsatec.notify.bean;

import com.valsatec.BaseData;

import java.util.List;

/**
 * 最新通知json中data
 */
public class NotifyData extends BaseData{
    private List<NotifyBean> list;


    public List<NotifyBean> getList() {
        return list;
    }

    public void setList(List<NotifyBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "NotifyData{" +
                "list=" + list +
                '}';
    }
}
