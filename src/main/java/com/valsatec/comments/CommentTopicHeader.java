/*
 * Builds and fills the header view that shows the comment the detail page is about. One instance
 * is shared process-wide, and getInstance rebinds it to the latest activity. Its views therefore
 * belong to whichever page called createHeaderView last. createHeaderView must run before
 * loadTopic, which reads the userManager set there. loadTopic requests the comment info,
 * TopicInfoCallback writes it into the bound views and then notifies the OnTopicLoadedListener.
 */
package com.valsatec.comments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.comments.bean.CommentInfo;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.Map;

public class CommentTopicHeader {

    /**
     * Created once and never cleared, so every later detail page reuses this object.
     */
    private static CommentTopicHeader instance;
    Activity activity;


    ImageView userAvatar;
    TextView userName;
    TextView timeText;
    TextView contentText;

    // 用于点击事件
    private LinearLayout newsLayout;
    ImageView topicImage;
    TextView topicTitle;

    private LinearLayout shareLayout;
    private LinearLayout praiseLayout;
    TextView praiseCount;
    private LinearLayout replyLayout;
    TextView replyCount;

    private CacheStore userManager;
    OnTopicLoadedListener topicListener;

    public static CommentTopicHeader getInstance(Activity activity) {
        if (instance == null) {
            instance = new CommentTopicHeader(activity);
        } else {
            // Swaps the activity used for inflation, image loading, toasts and finish(). The view
            // fields keep pointing at those from the last createHeaderView call.
            instance.activity = activity;
        }
        return instance;
    }

    private CommentTopicHeader(Activity activity) {
        this.activity = activity;
    }

    public View createHeaderView() {
        userManager = CacheStore.getInstance(activity);
        View headerView = View.inflate(activity, R.layout.activity_comment_detail_topic, null);
        bindViews(headerView);
        return headerView;
    }

    private void bindViews(View view) {
        userAvatar = (ImageView) view.findViewById(R.id.w_comment_topic_img);
        userName = (TextView) view.findViewById(R.id.w_comment_topic_name);
        timeText = (TextView) view.findViewById(R.id.w_comment_topic_date);
        contentText = (TextView) view.findViewById(R.id.w_comment_topic_content);

        newsLayout = (LinearLayout) view.findViewById(R.id.w_news);
        topicImage = (ImageView) view.findViewById(R.id.w_topic_img);
        topicTitle = (TextView) view.findViewById(R.id.w_topic_title);

        shareLayout = (LinearLayout) view.findViewById(R.id.w_topic_share);
        praiseLayout = (LinearLayout) view.findViewById(R.id.w_topic_dz);
        praiseCount = (TextView) view.findViewById(R.id.w_topic_dz_num);
        replyLayout = (LinearLayout) view.findViewById(R.id.w_topic_pl);
        replyCount = (TextView) view.findViewById(R.id.w_topic_pl_num);
        // Only the linked-article row gets a click handler here; the share, praise and reply rows
        // are bound but given none.
        newsLayout.setOnClickListener(new BackClickListener(this));
    }


    /**
     * id is the comment id. The token is computed from the id, kind_id and user_id entries put
     * just before it.
     */
    public void loadTopic(String id, String kind_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("kind_id", kind_id);
        params.put("user_id", userManager.getUserId());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.COMMENT_INFO_PATH, params));
        ApiRequest.initClient(activity).get(ApiUrls.COMMENT_INFO_URL, CommentInfo.class, params, new GsonParser(), new TopicInfoCallback(this));
    }

    public void setOnTopicLoadedListener(OnTopicLoadedListener listener) {
        this.topicListener = listener;
    }

}
