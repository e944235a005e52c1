/*
 * Shows the user's saved news as a list loaded in pages of 10. Each resume fetches the first page
 * with cursor "0". Reaching the end of the list calls the refresh listener, which asks for the
 * next page with the last item's tm. Replies go to the data callback, which fills newsList and the
 * adapter. The view fields, adapter and newsList are package-private because the callback and
 * listener read and write them directly.
 */
package com.valsatec.collection;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.home.fragment.NewsAdapter;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 我的收藏
 */
public class CollectionActivity extends SecondBaseActivity {

    PullToRefreshListView refreshView;

    private ListView listView;

    private CacheStore session;

    NewsAdapter adapter;

    List<NewsBean> newsList;

    TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        session = CacheStore.getInstance(this);
        setTitleText("我的收藏");
        refreshView = (PullToRefreshListView) findViewById(R.id.w_collections);
        emptyView = (TextView) findViewById(R.id.w_no_data);
        // Both pull gestures are off, so loading at the end of the list is the only way more pages
        // are fetched.
        refreshView.setPullLoadEnabled(false);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        listView = refreshView.getContentView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_line)));
        listView.setDividerHeight(1);
        adapter = new NewsAdapter(this);
        listView.setAdapter(adapter);

        bindRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces the list, so the screen reflects changes made while
        // another screen was open.
        loadCollections(false, "0");
    }

    private void bindRefreshListener() {
        refreshView.setOnRefreshListener(new CollectionRefreshListener(this));
    }

    /**
     * more selects append (true) or replace (false) in the callback. tm is the from_tm cursor,
     * with "0" meaning the first page.
     */
    final void loadCollections(boolean more, String tm) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", session.getUserId());
        map.put("from_tm", tm);
        map.put("num", "10");
        // The token is computed from the map as filled so far, so it covers user_id, from_tm and
        // num, and any parameter added after this line is not covered.
        map.put("reqtoken", ApiSigner.signEncoded(ApiUrls.COLLECTION_LIST_PATH, map));
        ApiRequest.initClient(this).get(ApiUrls.COLLECTION_LIST_URL, News.class,
                map, new GsonParser(), new CollectionDataCallback(this, more));
    }
}
