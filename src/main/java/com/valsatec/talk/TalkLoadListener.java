/*
 * Callback through which TalkHeader hands over the topic once its info has loaded.
 */
package com.valsatec.talk;

import com.valsatec.discovery.bean.TalkBean;

/**
 * 话题信息加载完成的回调
 */
public interface TalkLoadListener {
    void onTalkLoaded(TalkBean talkBean);

}
