/*
 * Gson target for the topic info response: the inherited error fields plus a data object that
 * holds the topic under info.
 */
package com.valsatec.talk.bean;

import com.valsatec.BaseBean;

public class TalkInfo extends BaseBean {
    private TalkInfoData data;

    public TalkInfoData getData() {
        return data;
    }

    public void setData(TalkInfoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TalkInfo{" +
                "data=" + data +
                '}';
    }
}
