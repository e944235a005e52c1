/*
 * Backs a list of talks, binding each row's title, intro, image and follow button from a TalkBean
 * and wiring per-row listeners. A tap on the follow button runs through FollowClickListener into
 * followTalk or unfollowTalk. Those post a signed request whose reply callback updates the bean,
 * and also the button if it still shows that talk. The fields are package-visible because the
 * listener and callback classes read activity, session and talks directly.
 */
package com.valsatec.discovery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkAdapter extends BaseAdapter {

    Activity activity;

    /**
     * Supplies the login check and the user id for follow requests.
     */
    CacheStore session;

    /**
     * Null until setTalks runs; getCount treats null as empty.
     */
    List<TalkBean> talks;

    public TalkAdapter(Activity activity) {
        this.activity = activity;
        this.session = CacheStore.getInstance(activity);
    }

    /**
     * Replaces the list by reference and asks attached views to rebind their rows.
     */
    public void setTalks(List<TalkBean> talks) {
        this.talks = talks;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return talks == null ? 0 : talks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TalkBean talk = talks.get(position);
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the row's tag, so a recycled
        // convertView reuses its ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.fragment_discovery_item, null);
            viewHolder.topicMark = (RelativeLayout) convertView.findViewById(R.id.w_topic_mark);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.w_discovery_topic_title);
            viewHolder.introView = (TextView) convertView.findViewById(R.id.w_discovery_topic_des);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.w_discovery_topic_img);
            viewHolder.followButton = (TextView) convertView.findViewById(R.id.w_discovery_topic_follow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the topic mark. The else branch hides it again on a recycled
        // row that once showed position 0.
        if (position == 0) {
            viewHolder.topicMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topicMark.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(talk.getTitle());
        viewHolder.introView.setText(talk.getIntro());
        String imgUrl = talk.getBigimage();
        // Falls back to the small image when the big one is null or empty.
        if (imgUrl == null || "".equals(imgUrl)) {
            imgUrl = talk.getSmallimage();
        }
        ImageLoader.display(activity, viewHolder.imageView, imgUrl, ImageLoader.CornerStyle.ONE_SIXTEENTH);
        // The button style follows the bean's is_follow flag, which the reply callbacks update.
        if (!talk.is_follow()) {
            viewHolder.followButton.setText("+ 关注");
            viewHolder.followButton.setTextColor(activity.getResources().getColorStateList(R.color.main_txt));
            viewHolder.followButton.setBackgroundResource(R.drawable.btn_bg_black);
        } else {
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setTextColor(activity.getResources().getColorStateList(R.color.main_sub_txt));
            viewHolder.followButton.setBackgroundResource(R.drawable.btn_bg_gray);
        }
        // Listeners and the button's talk are rebound on every call because the row may now show a
        // different talk.
        viewHolder.followButton.setTag(talk);
        viewHolder.followButton.setOnClickListener(new FollowClickListener(this, talk, viewHolder, position));
        convertView.setOnClickListener(new ItemClickListener(this, position));
        return convertView;
    }

    /**
     * Signs the path together with the id and user_id params. reqtoken is added only afterwards,
     * so it is not part of what gets signed. The button and the talk at position go to the
     * callback so it can update them when the reply arrives.
     */
    final void followTalk(TextView followButton, String talkId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", talkId);
        params.put("user_id", session.getUserId());
        String reqToken = ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_ADD_PATH, params);
        params.put("reqtoken", reqToken);
        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_ADD_URL, params, new FollowRequestCallback(this, followButton, talks.get(position)));
    }

    /**
     * Works the same way as followTalk, but signs and posts to the topic delete path and URL, and
     * an UnfollowRequestCallback reads the reply.
     */
    final void unfollowTalk(TextView followButton, String talkId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", talkId);
        params.put("user_id", session.getUserId());
        String reqToken = ApiSigner.sign(ApiUrls.FOLLOW_TOPIC_DEL_PATH, params);
        params.put("reqtoken", reqToken);
        ApiRequest.post(ApiUrls.FOLLOW_TOPIC_DEL_URL, params, new UnfollowRequestCallback(this, followButton, talks.get(position)));
    }

    /**
     * Shows a short toast on the adapter's activity; the reply callbacks use it for results and
     * errors.
     */
    void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches the five child views of one row layout.
     */
    class ViewHolder {

        RelativeLayout topicMark;

        TextView followButton;

        TextView titleView;

        ImageView imageView;

        TextView introView;

    }

}
