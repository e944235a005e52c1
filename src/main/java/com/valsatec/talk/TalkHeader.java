/*
 * Builds and drives the topic header. createView inflates the layout, keeps its views and sends
 * the signed topic info request, whose TalkInfoCallback fills the views and notifies the listener.
 * follow and unfollow post signed requests, and their callbacks update talkBean and the follow
 * label. One instance is cached for the most recent activity.
 */
package com.valsatec.talk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.talk.bean.TalkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * topic的头部
 */
public class TalkHeader {
    Activity activity;
    private String talkId;
    TalkBean talkBean;
    TalkLoadListener listener;
    TextView themeView;
    TextView introView;
    TextView followView;
    ImageView headerImage;
    CacheStore session;
    /**
     * Holds the header of the last activity that asked; getInstance replaces it when a different
     * activity asks.
     */
    private static TalkHeader instance;

    private TalkHeader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each topic page gets its own header, so one opened on top leaves the page below intact.
     */
    public static TalkHeader getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new TalkHeader(activity);
        }
        return instance;
    }

    //主要的工作就是通过talkId请求对应的TalkInfo。
    public View createView(String id) {
        // talkId and session are set here, so follow and unfollow depend on createView having run
        // first.
        this.talkId = id;
        session = CacheStore.getInstance(activity);

        View view = View.inflate(activity, R.layout.activity_topic_header, null);
        headerImage = (ImageView) view.findViewById(R.id.w_topic_header);
        themeView = (TextView) view.findViewById(R.id.w_topic_theme);
        introView = (TextView) view.findViewById(R.id.w_topic_des);
        followView = (TextView) view.findViewById(R.id.w_topic_follow);
        followView.setOnClickListener(new FollowClickListener(this));

        this.loadTalkInfo(id);
        return view;
    }

    // 通过接口获取话题信息（包括is_follow），再展示到界面上
    private void loadTalkInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("user_id", session.getUserId());
        // The token signs the map at this point, so id and user_id are covered; the info request
        // uses signEncoded, while follow and unfollow use sign.
        map.put("reqtoken", ApiSigner.signEncoded(ApiUrls.TOPIC_INFO_PATH, map));

        ApiRequest.initClient(activity).get(ApiUrls.TOPIC_INFO_URL, TalkInfo.class, map,
                new GsonParser(), new TalkInfoCallback(this));
    }

    final void follow() {
        Map<String, String> map = new HashMap<>();
        map.put("id", talkId);
        map.put("user_id", session.getUserId());
        map.put("reqtoken", ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_ADD_PATH, map));

        // Follow and unfollow use the static post with a text handler, unlike the info request,
        // which uses a client get with a Gson parser.
        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_ADD_URL, map, new FollowCallback(this));
    }

    final void unfollow() {
        Map<String, String> map = new HashMap<>();
        map.put("id", talkId);
        map.put("user_id", session.getUserId());
        map.put("reqtoken", ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_DEL_PATH, map));

        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_DEL_URL, map, new UnfollowCallback(this));
    }

    /**
     * Must be set before the info response arrives; otherwise onTalkLoaded is skipped and the
     * first news load never starts.
     */
    public void setListener(TalkLoadListener listener) {
        this.listener = listener;
    }

    public void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }
}
