/*
 * Holds one VersionBean in the field named list, on top of what BaseData carries; toString prints
 * only that field.
 */
package com.valsatec.setting.bean;

import com.valsatec.BaseData;

public class VersionData extends BaseData {
    private VersionBean list;

    public VersionBean getList() {
        return list;
    }

    public void setList(VersionBean list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "VersionData{" +
                "list=" + list +
                '}';
    }
}
