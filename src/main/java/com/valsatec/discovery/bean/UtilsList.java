/*
 * Top-level wrapper extending BaseBean that holds one UtilData, through which the UtilBean groups
 * and their ADSBean items are reached.
 */
package com.valsatec.discovery.bean;

import com.valsatec.BaseBean;

public class UtilsList extends BaseBean {
    private UtilData data;

    public UtilData getData() {
        return data;
    }

    public void setData(UtilData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data alone and does not call super.toString().
        return "UtilsList{" +
                "data=" + data +
                '}';
    }
}
