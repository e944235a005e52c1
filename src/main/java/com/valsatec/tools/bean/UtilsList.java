/*
 * Top-level response type named in the GET request and filled by GsonParser; its data field
 * carries the UtilData payload.
 */
package com.valsatec.tools.bean;

import com.valsatec.BaseBean;

public class UtilsList extends BaseBean{
    private UtilData data;

    public UtilData getData() {
        return data;
    }

    public void setData(UtilData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UtilsList{" +
                "data=" + data +
                '}';
    }
}
