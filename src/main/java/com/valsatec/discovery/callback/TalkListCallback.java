/*
 * Callback contract that receives a loaded list of TalkBean items.
 */
package com.valsatec.discovery.callback;

import com.valsatec.discovery.bean.TalkBean;

import java.util.List;

public interface TalkListCallback {

    void onTalksLoaded(List<TalkBean> talks);

}
