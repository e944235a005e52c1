/*
 * BaseData subclass carrying message rows; getList returns the stored list itself.
 */
package com.valsatec.message.bean;

import com.valsatec.BaseData;

import java.util.List;

public class MessageData extends BaseData {
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }
}
