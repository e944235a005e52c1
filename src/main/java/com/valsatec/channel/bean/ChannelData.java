/*
 * BaseData subclass carrying the channel list; getList returns the stored list itself, or null
 * when unset.
 */
package com.valsatec.channel.bean;

import com.valsatec.BaseData;

import java.util.List;

public class ChannelData extends BaseData {
    private List<ChannelBean> list;

    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }
}
