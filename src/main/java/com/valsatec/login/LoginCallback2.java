package com.valsatec.login;

import android.content.Intent;

import com.a.a.d_2;
import com.component.network.http.ResponseListener;
import com.valsatec.channel.bean.Channel;
import com.valsatec.main.MainActivity;

import java.util.List;

/**
 * Listener for the login activity's channel request. Both outcomes mark the session logged in and
 * then leave the login screen, so a failed request never blocks login.
 */
class LoginCallback2 implements ResponseListener {
    final LoginActivity activity;

    LoginCallback2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> headers, String text) {
        // without a usable channel list from the server, fall back to the built-in one if nothing is stored yet
        if (text != null) {
            try {
                // If this throws d_2, the trace is printed and nothing is saved, even when no
                // channel JSON is stored yet. The login steps below still run.
                Channel channel = com.a.a.a_2.a(text, Channel.class);
                // getData() is checked before getList(), so a response with no data object takes
                // the fallback branch instead of throwing.
                if (channel.getData() != null) {
                    if (channel.getData().getList() != null && channel.getData().getList().size() > 0) {
                        // Only a non-empty list replaces what is stored, and the raw response text
                        // is what gets saved.
                        activity.session.saveChannelJson(text);
                    } else if (activity.session.getChannelJson() == null) {
                        // The built-in list is written only when nothing is stored, so an empty
                        // server list never overwrites an earlier one. The same literal is
                        // repeated in three other branches; keep all four identical.
                        activity.session.saveChannelJson("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
                    }
                } else {
                    if (activity.session.getChannelJson() == null) {
                        activity.session.saveChannelJson("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
                    }
                }
            } catch (d_2 e) {
                e.printStackTrace();
            }
        } else {
            if (activity.session.getChannelJson() == null) {
                activity.session.saveChannelJson("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
            }
        }
        // Reached for a parsed response, a null body and a d_2 exception alike.
        activity.session.setLoggedIn(true);
        // Only a jumpFlag of "0" finishes the activity. Any other value, including null, opens
        // MainActivity.
        if ("0".equals(activity.jumpFlag)) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(List<String> headers, String text) {
        // Same fallback as for a null body, so a list saved earlier is kept as it is.
        if (activity.session.getChannelJson() == null) {
            activity.session.saveChannelJson("{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"},{\"fid\":\"0\",\"id\":\"49\",\"image\":\"\",\"layer\":\"1\",\"name\":\"怀孕\"},{\"fid\":\"0\",\"id\":\"4\",\"image\":\"\",\"layer\":\"1\",\"name\":\"0-1岁\"},{\"fid\":\"0\",\"id\":\"25\",\"image\":\"\",\"layer\":\"1\",\"name\":\"1-3岁\"},{\"fid\":\"0\",\"id\":\"26\",\"image\":\"\",\"layer\":\"1\",\"name\":\"3-6岁\"},{\"fid\":\"0\",\"id\":\"48\",\"image\":\"\",\"layer\":\"1\",\"name\":\"6-12岁\"},{\"fid\":\"0\",\"id\":\"27\",\"image\":\"\",\"layer\":\"1\",\"name\":\"生活\"},{\"fid\":\"0\",\"id\":\"33\",\"image\":\"\",\"layer\":\"1\",\"name\":\"趣事儿\"},{\"fid\":\"0\",\"id\":\"34\",\"image\":\"\",\"layer\":\"1\",\"name\":\"情感\"}]}}\n");
        }
        activity.session.setLoggedIn(true);
        if ("0".equals(activity.jumpFlag)) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }
}
