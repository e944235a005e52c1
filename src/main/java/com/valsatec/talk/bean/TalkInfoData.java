/*
 * Holds the data part of the topic info response; its info field is the TalkBean that
 * TalkInfoCallback puts on the header.
 */
package com.valsatec.talk.bean;

import com.valsatec.BaseData;
import com.valsatec.discovery.bean.TalkBean;

public class TalkInfoData extends BaseData {
    private TalkBean info;


    public TalkBean getInfo() {
        return info;
    }

    public void setInfo(TalkBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "TalkInfoData{" +
                "info=" + info +
                '}';
    }
}
