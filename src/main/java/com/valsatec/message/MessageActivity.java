/*
 * Shows the signed-in user's message replies in a list that loads ten per page as the user
 * scrolls. initView wires up the list, the adapter and PullRefreshListener, then requests page 1.
 * Each later scroll-load calls loadMessages(true), and MessageLoadCallback fills messages, hands
 * the list to the adapter and advances page.
 */
package com.valsatec.message;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.message.bean.MessageBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.cache.CacheStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends SecondBaseActivity {

    private CacheStore userManager;
    PullToRefreshListView refreshList;
    TextView emptyView;
    MessageAdapter adapter;
    private ListView contentList;

    @Override
    protected int getLayoutId() {
        // loadMessages reads the user id from this store, so it has to be set before the first
        // request.
        userManager = CacheStore.getInstance(this);
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitleText("我的消息");

        refreshList = (PullToRefreshListView) findViewById(R.id.w_messages);
        emptyView = (TextView) findViewById(R.id.w_no_data);

        // Only scroll loading stays on. Further pages arrive through the listener's pull-up
        // callback, and pull-down is a no-op there.
        refreshList.setPullRefreshEnabled(false);
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(true);
        contentList = refreshList.getContentView();
        contentList.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        contentList.setDividerHeight(1);

        adapter = new MessageAdapter(this);
        contentList.setAdapter(adapter);
        setRefreshListener();
        loadMessages(false);
    }

    private void setRefreshListener() {
        refreshList.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Shared with MessageLoadCallback. page is the next page to ask for and grows only after a
     * non-empty page, e.g. 1 becomes 2 once the first ten rows arrive.
     */
    List<MessageBean> messages = new ArrayList<>();
    int page = 1;

    void loadMessages(boolean append) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userManager.getUserId());
        params.put("num", "10");
        params.put("page", "" + page);

        // The token is computed before it joins the map, so it covers only user_id, num and page.
        params.put("reqtoken", ApiSigner.sign(ApiUrls.MESSAGE_REPLY_LIST_PATH, params));
        ApiRequest.post(ApiUrls.MESSAGE_REPLY_LIST_URL, params, new MessageLoadCallback(this, append));
    }

}
