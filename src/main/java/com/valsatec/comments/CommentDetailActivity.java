/*
 * Shows one comment as a list header, with its replies listed below and paged by timestamp. Intent
 * extras read in getLayoutId supply the comment, kind and article ids. initView builds the header,
 * hides the list and, through initList, asks the header to fetch the topic. When the topic
 * arrives, ReloadCallback requests the first reply page, and CommentLoadCallback fills the adapter
 * and reveals the list. Pull gestures and a posted comment call loadComments again.
 */
package com.valsatec.comments;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.comments.adapter.CommentAdapter;
import com.valsatec.comments.bean.Comment;
import com.valsatec.comments.bean.CommentBean;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容详情页
 */
public class CommentDetailActivity extends SecondBaseActivity {

    PullToRefreshListView refreshListView;
    private ListView listView;
    CommentAdapter adapter;
    private View topicHeaderView;
    private TextView commentEdit;
    String kindId, articleId;
    String commentId;
    private CommentTopicHeader topicHeader;
    List<CommentBean> comments;


    InputMethodManager inputMethodManager;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        // initView and loadComments read these fields, so they must be set before either of those
        // runs. The header is a shared instance that is rebound to this activity here.
        userManager = CacheStore.getInstance(this);
        topicHeader = CommentTopicHeader.getInstance(this);
        commentId = getIntent().getStringExtra("id");
        kindId = getIntent().getStringExtra("kind_id");
        articleId = getIntent().getStringExtra("article_id");
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView() {
        setTitleText("详情");
        topicHeaderView = topicHeader.createHeaderView();
        refreshListView = (PullToRefreshListView) findViewById(R.id.w_details);
        commentEdit = (TextView) findViewById(R.id.w_comment_edt);

        listView = refreshListView.getContentView();
        listView.addHeaderView(topicHeaderView);
        listView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.divider_line)));
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(this.getResources().getColor(R.color.transparent)));

        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        commentEdit.setOnClickListener(new CommentClickListener(this));

        // Stays hidden until a reply-list response succeeds, and CommentLoadCallback then makes it
        // visible.
        refreshListView.setVisibility(View.INVISIBLE);
        initList();

        // The listener is read only when the topic response is handled, and it triggers the first
        // reply load.
        topicHeader.setOnTopicLoadedListener(new ReloadCallback(this));
    }

    final void showInputDelayed() {
        // Runs ShowKeyboardTask 100 ms later on this activity's handler.
        handler.postDelayed(new ShowKeyboardTask(this), 100);
    }

    private void initList() {
        adapter = new CommentAdapter(this, false);
        listView.setAdapter(adapter);
        topicHeader.loadTopic(commentId, kindId);
    }

    CacheStore userManager;

    /**
     * Does nothing when kind_id is null. Callers pass from_tm "0" with loadMore false to replace
     * the list, or the last reply's tm with loadMore true to append. The callback uses loadMore to
     * choose between those two. Each request asks for at most 10 replies.
     */
    final void loadComments(String kind_id, boolean loadMore, String from_tm) {
        if (kind_id != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("kind_id", kind_id);
            params.put("obj_id", articleId);
            params.put("num", "10");
            params.put("from_tm", from_tm);
            params.put("user_id", userManager.getUserId());
            params.put("reply_id", commentId);
            // The token is computed from the params map as filled so far, so any param added after
            // this line is not passed to the signer.
            params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.COMMENT_LIST_PATH, params));
            ApiRequest.initClient(this).get(ApiUrls.COMMENT_LIST_URL, Comment.class, params, new GsonParser(), new CommentLoadCallback(this, loadMore));
        }
    }
}
