/*
 * Loads the tags for topic check_id in two sets, keyed by form_num "0" and "1", and caches them in
 * allTags and otherTags. The change button toggles the grid between the sets. It requests a set
 * only if that set is not yet loaded. OK gathers the checked tags across both sets and needs at
 * least three. It saves them as an "s"-joined string, then falls through to the jump branch, which
 * opens MainActivity.
 */
package com.valsatec.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.valsatec.BaseActivity;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.customview.NoScrollGridView;
import com.valsatec.main.MainActivity;
import com.valsatec.state.adapter.TagAdapter;
import com.valsatec.state.bean.Tag;
import com.valsatec.state.bean.TagBean;
import com.valsatec.util.ApiSigner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateSecondActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollGridView tagGrid;
    private TextView changeButton;
    private TextView okButton;
    private TextView jumpButton;

    TagAdapter tagAdapter;

    private String checkId;

    /**
     * Filled by TagRequestCallback; each stays null until its set's request succeeds, and the code
     * reads null as not loaded.
     */
    List<TagBean> allTags;
    List<TagBean> otherTags;

    /**
     * Sent as form_num. "0" loads into allTags, any other value into otherTags.
     */
    private String currentMode = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkId = getIntent().getStringExtra("check_id");
        setContentView(R.layout.activity_state_s);

        bindViews();

        loadTags(currentMode);

    }

    private void bindViews(){
        tagGrid = (NoScrollGridView) findViewById(R.id.w_gxh_marks);
        changeButton = (TextView) findViewById(R.id.w_state_change);
        okButton = (TextView) findViewById(R.id.w_choice_ok);
        jumpButton = (TextView) findViewById(R.id.w_state_jump);

        tagAdapter = new TagAdapter(this);
        tagGrid.setAdapter(tagAdapter);

        changeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }

    private void loadTags(String formNum){
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", checkId);
        params.put("form_num", formNum);

        // The signature is computed over the path and params before reqtoken is added, so reqtoken
        // is not part of its own input.
        String reqToken = ApiSigner.signEncoded(ApiUrls.TAG_LIST_PATH, params);
        params.put("reqtoken", reqToken);

        // The callback keeps formNum, so a response fills the list for the set it asked for, even
        // if the mode flips before it arrives.
        ApiRequest.initClient(this).get(ApiUrls.TAG_LIST_URL, Tag.class, params, new GsonParser(), new TagRequestCallback(this, formNum));


    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_choice_ok:
                StringBuilder tagIds = new StringBuilder();
                int tagCount = 0;
                // Both sets are counted, so picks made in either one count toward the three.
                for (List<TagBean> tags : Arrays.asList(allTags, otherTags)) {
                    if (tags == null) {
                        continue;
                    }
                    for (TagBean tag : tags) {
                        if (tag.isCheck()) {
                            tagCount++;
                            // Each ID is followed by "s": IDs 5, 7 and 9 give "5s7s9s".
                            tagIds.append(tag.getId()).append("s");
                        }
                    }
                }
                // The break skips the fall-through. With at least three tags, tagIds is non-empty,
                // so trimming the last character is always valid.
                if (tagCount < 3) {
                    showToast("请选择至少三个标签");
                    break;
                }
                // Stored without the trailing "s", as "5s7s9".
                CacheStore.getInstance(this).setPTags(tagIds.substring(0, tagIds.length() - 1));
                // 确认后继续执行跳过的逻辑
            case R.id.w_state_jump:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.w_state_change:
                // Switches mode and reuses the cached list if there is one. If a request failed,
                // the list stays null and the next toggle to that set requests it again.
                if ("0".equals(currentMode)) {
                    currentMode = "1";
                    if (otherTags == null) {
                        loadTags(currentMode);
                    }
                    else{
                        tagAdapter.setTags(otherTags);
                    }
                }
                else{
                    currentMode = "0";
                    if (allTags == null) {
                        loadTags(currentMode);
                    }
                    else{
                        tagAdapter.setTags(allTags);
                    }
                }
                break;
        }
    }
}
