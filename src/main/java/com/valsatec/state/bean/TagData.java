/*
 * BaseData subclass carrying tag rows; getList returns the list itself.
 */
package com.valsatec.state.bean;

import com.valsatec.BaseData;

import java.util.List;

public class TagData extends BaseData {
    private List<TagBean> list;

    public List<TagBean> getList() {
        return list;
    }

    public void setList(List<TagBean> list) {
        this.list = list;
    }
}
