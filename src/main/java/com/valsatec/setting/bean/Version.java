/*
 * Response wrapper pairing the BaseBean fields with a VersionData payload.
 */
package com.valsatec.setting.bean;

import com.valsatec.BaseBean;

public class Version extends BaseBean {
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }
}
