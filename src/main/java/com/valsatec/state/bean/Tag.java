/*
 * Response wrapper pairing the BaseBean fields with a TagData payload.
 */
package com.valsatec.state.bean;

import com.valsatec.BaseBean;

public class Tag extends BaseBean {
    private TagData data;

    public TagData getData() {
        return data;
    }

    public void setData(TagData data) {
        this.data = data;
    }
}
