/*
 * BaseData subclass carrying the event rows; getList returns the list itself.
 */
package com.valsatec.event.bean;

import com.valsatec.BaseData;

import java.util.List;

public class EventData extends BaseData {
    private List<EventBean> list;

    public List<EventBean> getList() {
        return list;
    }

    public void setList(List<EventBean> list) {
        this.list = list;
    }
}
