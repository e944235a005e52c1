/*
 * Payload of the tool-list response, holding the category list that ToolsDataCallback passes to
 * CategoryAdapter; a null list shows no rows.
 */
package com.valsatec.tools.bean;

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
        return "UtilData{" +
                "list=" + list +
                '}';
    }
}
