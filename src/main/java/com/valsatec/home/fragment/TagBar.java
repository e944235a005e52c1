/*
 * Builds and drives a horizontal strip of channel tags for one topic. createView inflates the
 * layout and starts the channel request; ChannelLoadCallback answers through showChannels, which
 * prepends a 全部 tag carrying the topic id and builds one TextView with a TagClickListener per
 * channel. A click goes to selectTag, which recolours the tags and scrolls the chosen one toward
 * the centre; the channel id is then reported to the registered listener. selectedIndex is the
 * state shared between building and selecting.
 */
package com.valsatec.home.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.channel.bean.Channel;
import com.valsatec.channel.bean.ChannelBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯栏位条
 */
public class TagBar {

    /** 资讯栏位选中颜色 */
    private static final String selectedColor = "#5e96e9";

    private Activity activity;

    private HorizontalScrollView scrollView;
    private LinearLayout tagContainer;

    /**
     * Index of the highlighted tag; it survives reloads, so showChannels highlights the same
     * position in a new list.
     */
    private int selectedIndex = 0;

    /**
     * Screen width in pixels, read in initViews and used by selectTag to centre a tag.
     */
    private int screenWidth = 0;

    /**
     * Topic of the last channel request; reused as the id of the prepended all-channels tag.
     */
    private String topicId = "0";

    public TagBar(Activity context) {
        this.activity = context;
    }

    /**
     * 资讯栏位条
     * @param topicId 主题ID，话题ID
     */
    public View createView(String topicId) {
        // initViews runs before loadChannels so the views that showChannels touches are set before
        // any reply can arrive.
        View view = View.inflate(activity, R.layout.fragment_home_sec_tag, null);
        initViews(view);
        loadChannels(topicId);
        return view;
    }

    private void initViews(View view) {
        screenWidth = AppUtils.getScreenWidth(activity);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.w_tags);
        tagContainer = (LinearLayout) view.findViewById(R.id.w_sec_tags);
    }

    ////////////////////////////////////////////////////////
    //// Fetch channels
    ////////////////////////////////////////////////////////

    /** 加载频道 */
    public void loadChannels(String topicId) {
        this.topicId = topicId;
        Map<String, String> signMap = new HashMap<String, String>();
        signMap.put("topic_id", topicId);
        // The token is signed over the path and topic_id only; reqtoken is added to the same map
        // afterwards.
        String token = ApiSigner.signEncoded(ApiUrls.TOPIC_LIST_PATH, signMap);
        signMap.put("reqtoken", token);
        ApiRequest.initClient(activity).get(ApiUrls.TOPIC_LIST_URL, Channel.class, signMap,
                                            new GsonParser(), new ChannelLoadCallback(this));
    }

    /**
     * 显示频道列表
     */
    void showChannels(List<ChannelBean> channels) {
        // A null or empty list hides the whole strip.
        if (channels == null || channels.size() == 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setId(topicId);
            channelBean.setName("全部");
            // The all tag is inserted into the caller's list itself, so view index i matches list
            // index i, which TagClickListener later reads.
            channels.add(0, channelBean);
            int len = channels.size();
            // Old tags are removed first so a reload does not stack new tags after them.
            tagContainer.removeAllViews();
            for (int i = 0; i < len; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER);
                int textH_padding = AppUtils.dpToPx(activity, 12);
                int textV_padding = AppUtils.dpToPx(activity, 5);
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setText(channels.get(i).getName());
                textView.setTextSize(15);
                if (selectedIndex == i) {
                    /** 显示选中状态 */
                    textView.setTextColor(Color.parseColor(selectedColor));
                } else {
                    textView.setTextColor(activity.getResources().getColor(R.color.main_txt));
                }
                textView.setPadding(textH_padding, textV_padding, textH_padding, textV_padding);
                textView.setOnClickListener(new TagClickListener(this, i, channels));
                tagContainer.addView(textView, i, layoutParams);
            }
        }
    }

    void selectTag(int index) {
        selectedIndex = index;
        View targetTagView = tagContainer.getChildAt(index);
        // Offset that puts the tag's centre at the screen centre. For example, a 200 px tag at
        // left 900 on a 1080 px screen gives 100 + 900 - 540 = 460.
        int x = targetTagView.getMeasuredWidth() / 2 + targetTagView.getLeft() - screenWidth / 2;
        scrollView.smoothScrollTo(x, 0);
        // Every tag is recoloured, so only the chosen index shows the selected colour.
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            TextView tag = (TextView) tagContainer.getChildAt(i);
            int textH_padding = AppUtils.dpToPx(activity, 12);
            int textV_padding = AppUtils.dpToPx(activity, 5);
            if (i == index) {
                /** 显示选中状态 */
                tag.setTextColor(Color.parseColor(selectedColor));
            } else {
                tag.setTextColor(activity.getResources().getColor(R.color.main_txt));
            }
            tag.setPadding(textH_padding, textV_padding, textH_padding, textV_padding);
        }
    }

    ////////////////////////////////////////////////////////
    //// Listeners
    ////////////////////////////////////////////////////////

    OnTagSelectedListener listener;

    /** 设置监听器 */
    public void setListener(OnTagSelectedListener listener) {
        // Only one listener is held; a new one replaces the old, and null turns reporting off.
        this.listener = listener;
    }

    /** 点击事件监听者 */
    public interface OnTagSelectedListener {
        /**
         * Receives the id of the tapped channel, which is the topic id itself for the all tag.
         */
        void onTagSelected(String classId);
    }

    ////////////////////////////////////////////////////////
    //// Utilities
    ////////////////////////////////////////////////////////

    /** 显示提示信息 */
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
