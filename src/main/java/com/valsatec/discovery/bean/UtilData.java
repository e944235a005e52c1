/*
 * Carries the list of titled UtilBean groups on top of BaseData, and is the payload that UtilsList
 * holds.
 */
package com.valsatec.discovery.bean;

import com.valsatec.BaseData;

import java.util.List;

public class UtilData extends BaseData {
    private List<UtilBean> list;

    public List<UtilBean> getList() {
        return list;
    }

    public void setList(List<UtilBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints list alone and does not call super.toString().
        return "UtilData{" +
                "list=" + list +
                '}';
    }
}
