/*
 * Builds the tag-choice screen for one state: a grid of tags fetched from the server in two pages,
 * "0" and "1", which the change link toggles between. setTopicId must come after createView, since
 * it starts the load of the current page; TagListCallback then stores the reply into allTags or
 * otherTags and the adapter. Confirming with three or more checked tags saves them. Both confirm
 * and skip then store the state, reload its channel data through DefaultTagCallback, which ends in
 * the StateListener, and submit the tags when the cached user ID is not "0".
 */
package com.valsatec.state.panel;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.state.adapter.TagAdapter;
import com.valsatec.state.bean.Tag;
import com.valsatec.state.bean.TagBean;
import com.valsatec.state.listener.StateListener;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签选择面板
 *
 */
public class TagChoiceView implements OnClickListener {

    private GridView tagGrid;
    /**
     * Package-visible, like allTags, otherTags and listener, so TagListCallback and
     * DefaultTagCallback can use them.
     */
    TagAdapter adapter;
    private Activity activity;
    /**
     * Page currently shown: "0" for allTags, "1" for otherTags. It is kept when the topic changes.
     */
    private String tagType = "0";
    private String topicId; // 状态id

    private TextView changeButton, confirmButton, jumpButton;
    /**
     * Null means the page has not been loaded yet for the current topic; the change link then
     * requests it instead of showing it.
     */
    List<TagBean> allTags, otherTags;
    /**
     * 缓存
     */
    CacheStore userCache;
    StateListener  listener;
    /**
     * Each state screen gets its own panel, so a screen opened again starts on the first tag page.
     */
    private static TagChoiceView instance ;

    private TagChoiceView(Activity activity) {
        this.activity = activity;
    }

    public static TagChoiceView getInstance(Activity activity){
        if(instance == null || instance.activity != activity){
            instance = new TagChoiceView(activity);
        }
        return instance;
    }

    public View createView() {
        userCache = CacheStore.getInstance(activity);
        View block = View.inflate(activity, R.layout.activity_state_s, null);
        bindViews(block);
        return block;
    }

    /**
     * 绑定控件
     *
     * @param view 容器
     */
    private void bindViews(View view) {

        tagGrid = (GridView) view.findViewById(R.id.w_gxh_marks);
        changeButton = (TextView) view.findViewById(R.id.w_state_change);
        confirmButton = (TextView) view.findViewById(R.id.w_choice_ok);
        jumpButton = (TextView) view.findViewById(R.id.w_state_jump);
        adapter = new TagAdapter(activity);
        tagGrid.setAdapter(adapter);
        changeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }

    /**
     * @param topicId 状态ID
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
        allTags = otherTags = null; // 换状态后两页标签都要重新加载
        // Loads only the page currently selected; the other one is fetched on the first toggle.
        requestTags(tagType);
    }

    private void requestTags(String formNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", topicId);
        params.put("form_num", formNum);
        // The token is computed before it is put in the map, so signEncoded receives only topic_id
        // and form_num.
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.TAG_LIST_PATH, params));
        // formNum travels with the callback so the reply fills the page it was asked for, even if
        // the user toggles before it arrives.
        ApiRequest.initClient(activity).get(ApiUrls.TAG_LIST_URL, Tag.class, params,
                new GsonParser(), new TagListCallback(this,formNum));
    }

    /**
     * 按当前保存的状态加载频道数据
     */
    private void requestTopicTags() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", "0");
        // Reads the state back from the cache, so the click handler must call setPState before
        // this.
        params.put("topic_id", userCache.getPState());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ARTICLE_TOP_PATH, params));
        ApiRequest.initClient(activity).get(ApiUrls.ARTICLE_TOP_URL, params, new DefaultTagCallback(this, activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_state_change:
                if ("0".equals(tagType)) {
                    tagType = "1"; // 换一批标签范围
                    if (otherTags == null) {
                        requestTags(tagType);
                    } else {
                        adapter.setTags(otherTags);
                    }
                } else {
                    tagType = "0";
                    if (allTags == null) {
                        requestTags(tagType);
                    } else {
                        adapter.setTags(allTags);
                    }
                }
                break;
            case R.id.w_choice_ok:
                // Checked tags from both pages count, each ID followed by an "s". With IDs 3, 7
                // and 9 the builder holds "3s7s9s", and the trimmed value is "3s7s9".
                StringBuilder tagStringBuilder = new StringBuilder();
                int tagCount = 0;
                if (allTags != null) {
                    for (TagBean tag : allTags) {
                        if (tag.isCheck()) {
                            tagCount++;
                            tagStringBuilder.append(tag.getId()+"s");
                        }
                    }

                }
                if (otherTags != null) {
                    for (TagBean tag : otherTags) {
                        if (tag.isCheck()) {
                            tagCount++;
                            tagStringBuilder.append(tag.getId()+"s");
                        }
                    }
                }

                // Fewer than three stops here, before the skip steps below, so nothing is stored
                // or sent.
                if (tagCount < 3) {
                    showToast("请选择至少三个标签");
                    return;
                }else{
                    String tags =  tagStringBuilder.toString();
                    // tagCount is at least 3 here, so the string ends in an "s" that this removes.
                    tags = tags.substring(0, tags.length()-1);
                    userCache.setPTags(tags);
                }
                // 确认后继续执行跳过的逻辑
            case R.id.w_state_jump:
                // On the skip path no tags are saved, so submitTags sends whatever getPTags
                // already holds.
                userCache.setChannelChange(true);
                userCache.setPState(topicId);
                requestTopicTags(); // 更新频道标签
                // 提交选择的标签
                if (!"0".equals(userCache.getUserId())) {
                    submitTags();
                }
                break;
        }
    }

    private void submitTags() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userCache.getUserId());
        params.put("topic_id", userCache.getPState());
        params.put("tag_id", userCache.getPTags());
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ADD_STATE_PATH, params));
        ApiRequest.initClient(activity).get(ApiUrls.ADD_STATE_URL, params, new EmptyTagCallback(this));
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }


    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }


}
