/*
 * Payload model holding the list of TalkBean entries, with accessors and a toString that includes
 * the list's own string form.
 */
package com.valsatec.discovery.bean;

import com.valsatec.BaseData;

import java.util.List;

public class TalkData extends BaseData {
    private List<TalkBean> list;

    public List<TalkBean> getList() {
        return list;
    }

    public void setList(List<TalkBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TalkData{" +
                "list=" + list +
                '}';
    }
}
