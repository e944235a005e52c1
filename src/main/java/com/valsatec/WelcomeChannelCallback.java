package com.valsatec;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.component.network.http.ResponseListener;
import com.valsatec.cache.CacheStore;
import com.valsatec.channel.bean.Channel;

import java.util.List;

/**
 * Stores the channel list that ARTICLE_TOP answers. Only a non-empty list replaces what is stored,
 * and the raw response text is what gets saved; otherwise the built-in list is written, and only
 * when nothing is stored yet. The login and state screens' channel callbacks go on from here.
 */
public class WelcomeChannelCallback implements ResponseListener {
    // 写死的默认频道
    private static final String DEFAULT_CHANNELS = "{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n";
    protected final CacheStore session;

    public WelcomeChannelCallback(Context context) {
        session = CacheStore.getInstance(context);
    }

    @Override
    public void onSuccess(List<String> headers, String text) {
        try {
            Channel channel = text == null ? null : JSON.parseObject(text, Channel.class);
            if (channel != null && channel.getData() != null && channel.getData().getList() != null
                    && channel.getData().getList().size() > 0) {
                session.setChannel(text);
            } else if (session.getChannel() == null) {
                session.setChannel(DEFAULT_CHANNELS);
            }
        } catch (JSONException e) {
            // A parse error writes nothing, not even the built-in list.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(List<String> headers, String text) {
        if (session.getChannel() == null) {
            session.setChannel(DEFAULT_CHANNELS);
        }
    }
}
