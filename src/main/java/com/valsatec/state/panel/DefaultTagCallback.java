package com.valsatec.state.panel;

import com.json.core.JsonParseException;
import com.json.core.JsonParser;
import com.component.network.http.ResponseListener;
import com.valsatec.channel.bean.Channel;

import java.util.List;

/**
 * Stores the channel list for the newly saved state. onChanged then runs after every outcome,
 * including a parse error.
 */
class DefaultTagCallback implements ResponseListener {

    final TagChoiceView tagChoiceView;

    DefaultTagCallback(TagChoiceView tagChoiceView) {
        this.tagChoiceView = tagChoiceView;
    }

    @Override
    public void onSuccess(List<String> headers, String text) {

        if (text != null) {
            try {
                Channel channel = JsonParser.parse(text, Channel.class);
                if (channel.getData() != null) {

                    // Only a non-empty list replaces the cached channel, and it stores the raw
                    // response text.
                    if (channel.getData().getList() != null && channel.getData().getList().size() > 0) {
                        tagChoiceView.userCache.setChannel(text);

                    } else {
                        // An empty list keeps any existing cached channel. The built-in list is
                        // written only when nothing is cached.
                        if (tagChoiceView.userCache.getChannel() == null) {
                            // 写死的默认频道
                            tagChoiceView.userCache.setChannel("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
                        }

                    }

                } else {
                    // Missing data falls back in the same way, only when the cache is empty.
                    if (tagChoiceView.userCache.getChannel() == null) {
                        tagChoiceView.userCache.setChannel("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
                    }

                }
            }catch (JsonParseException e){
                // A parse error writes nothing, not even the built-in list, but the listener below
                // is still notified.
                e.printStackTrace();
            }

        } else {
            // Null text also falls back only when nothing is cached.
            if (tagChoiceView.userCache.getChannel() == null) {
                tagChoiceView.userCache.setChannel("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
            }

        }
        if (tagChoiceView.listener != null) {
            tagChoiceView.listener.onChanged();
        }
    }

    @Override
    public void onFailure(List<String> headers, String msg) {
        // A failure keeps any cached channel and writes the built-in list only when the cache is
        // empty.
        if (tagChoiceView.userCache.getChannel() == null) {
            tagChoiceView.userCache.setChannel("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
        }
        if (tagChoiceView.listener != null) {
            tagChoiceView.listener.onChanged();
        }
    }
}
