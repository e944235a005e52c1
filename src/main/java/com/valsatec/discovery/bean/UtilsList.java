package com.valsatec.discovery.bean;

import com.valsatec.a_2;

public class UtilsList extends a_2 {
    private UtilData data;

    public UtilData getData() {
        return data;
    }

    public void setData(UtilData data) {
        this.data = data;
    }

    /**
     * Includes data via its own toString; a null data prints as data=null.
     */
    @Override
    public String toString() {
        return "UtilsList{" +
                "data=" + data +
                '}';
    }
}
