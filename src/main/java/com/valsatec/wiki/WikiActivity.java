/*
 * Shows a pull-to-refresh list of news items for the class id passed in the launching intent.
 * initView sets up the list and adapter, then requests the first page. loadNews builds a signed
 * query and hands the reply to WikiLoadCallback, which updates newsList and the adapter.
 * WikiRefreshListener reloads from "0" on pull-down and pages from the last item's tm when loading
 * more, and both helpers share the package-private fields.
 */
package com.valsatec.wiki;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.home.fragment.NewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * ClassName:WikiActivity.java
 * </p>
 * <p>
 * Description: 百科列表
 * </p>
 * 
 */
public class WikiActivity extends SecondBaseActivity {
  PullToRefreshListView refreshListView;
  private ListView listView;
  NewsAdapter newsAdapter;
  private String classId;
  /**
   * Replaced on a first-page load and appended to on later pages; its last item's tm is the cursor
   * for the next request.
   */
  List<NewsBean> newsList = new ArrayList<NewsBean>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wiki;
  }

  @Override
  protected void initView() {
    classId = getIntent().getStringExtra("class_id");
    setTitleText(getIntent().getStringExtra("title"));
    refreshListView = (PullToRefreshListView) this.findViewById(R.id.w_wiki_news);
    listView = refreshListView.getContentView();
    refreshListView.setPullRefreshEnabled(true);
    refreshListView.setPullLoadEnabled(false);
    refreshListView.setScrollLoadEnabled(true);
    newsAdapter = new NewsAdapter(this);
    listView.setDivider(new ColorDrawable(Color.parseColor("#FAFAFA")));
    listView.setDividerHeight(5);
    listView.setAdapter(newsAdapter);
    setListeners();
    // "0" with isLoadMore false asks for the first page, whose results replace newsList.
    loadNews("0", false);
  }

  private void setListeners() {
    refreshListView.setOnRefreshListener(new WikiRefreshListener(this));
  }

  /**
   * 加载百科
   * 
   * @param from_tm
   *          起始值
   */
  final void loadNews(String from_tm, final boolean isLoadMore) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("user_id", "0");
    params.put("class_id", classId);
    params.put("order", "1");
    params.put("from_tm", from_tm);
    params.put("num", "10");
    // The token is signed over only the params put so far, so any new request parameter must be
    // added above this line to be covered.
    String auth = ApiSigner.signEncoded(ApiUrls.SCIENCE_LIST_PATH, params);
    params.put("reqtoken", auth);
    ApiRequest apiRequest = ApiRequest.initClient(this);
    apiRequest.get(ApiUrls.SCIENCE_LIST_URL, News.class, params, new GsonParser(),
        new WikiLoadCallback(this, isLoadMore));
  }
}
