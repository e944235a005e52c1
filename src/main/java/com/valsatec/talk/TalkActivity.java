/*
 * Shows one topic: a header with title, intro and follow button above a pull-to-refresh list of
 * its news, plus a share popup. onCreate reads the topic id from the intent, builds the header
 * through TalkHeader and wires the listeners. The header's info request then reaches
 * TalkLoadCallback, which stores talkBean and starts the first news load. Later pulls go through
 * TalkRefreshListener, and NewsCallback writes the results back into the package-visible newsList,
 * adapter and pullToRefresh fields.
 */
package com.valsatec.talk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.BaseActivity;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.customview.SharePopup;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.home.fragment.NewsAdapter;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.umeng.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题的主界面
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Topic id from the "id" intent extra, used for news requests, the header request and the
     * share link.
     */
    private String topicId;
    private TalkHeader topicHeader;
    private ImageView backButton;
    private ImageView shareButton;
    PullToRefreshListView pullToRefresh;
    /**
     * Stays null until the header's info request succeeds and TalkLoadCallback stores it.
     */
    TalkBean talkBean;      // 当前的topic信息
    private View headerView;
    private ListView listView;
    NewsAdapter adapter;
    private CacheStore session;
    /**
     * Null at first, then the list from the latest refresh response, with any later pages appended
     * to it.
     */
    List<NewsBean> newsList;
    private Bitmap logoBitmap;
    private SharePopup sharePopup;
    private String shareUrl;
    private ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = CacheStore.getInstance(this);
        shareHelper = new ShareHelper(this);
        logoBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo);

        Intent intent = getIntent();
        topicId = intent.getStringExtra("id");
        setContentView(R.layout.activity_topic);
        // Must come before initViews, which calls createView on this header.
        topicHeader = TalkHeader.getInstance(this);
        sharePopup = new SharePopup(this, this);
        // For example, id 42 gives WEB_TOPIC_COLUMN_URL followed by "?producer_id=42".
        shareUrl = ApiUrls.WEB_TOPIC_COLUMN_URL + "?producer_id=" + this.topicId;
        initViews();
        bindListeners();
    }

    // 对主视图进行初始化
    private void initViews() {
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.w_topics);
        backButton = (ImageView) findViewById(R.id.w_topic_back);
        shareButton = (ImageView) findViewById(R.id.w_topic_share);

        pullToRefresh.setPullLoadEnabled(false);
        pullToRefresh.setPullRefreshEnabled(true);
        pullToRefresh.setScrollLoadEnabled(true);
        listView = pullToRefresh.getContentView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_line)));
        listView.setDividerHeight(1);
        headerView = topicHeader.createView(topicId);
        adapter = new NewsAdapter(this);
        // The header view is added before setAdapter, the order that older ListView versions
        // require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    // 对所有事件进行绑定
    private void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        pullToRefresh.setOnRefreshListener(new TalkRefreshListener(this));
        // No news load starts here; the first one waits for the topic info to arrive through
        // TalkLoadCallback.
        topicHeader.setListener(new TalkLoadCallback(this));
    }


    // 请求话题下的新闻列表，append为true时追加到已有列表
    final void loadNews(final boolean append, String from_tm) {
        Map<String, String> map = new HashMap<>();
        map.put("id", topicId);
        map.put("from_tm", from_tm);
        // Pages hold 10 items; from_tm is "0" for a fresh load and otherwise the tm of the last
        // loaded item.
        map.put("num", "10");
        // The token is computed over the map as it stands, so it must be added after id, from_tm
        // and num.
        map.put("reqtoken", ApiSigner.signEncoded(ApiUrls.TOPIC_ARTICLE_LIST_PATH, map)); // 请求签名
        ApiRequest.initClient(this).get(ApiUrls.TOPIC_ARTICLE_LIST_URL, News.class, map,
                new GsonParser(), new NewsCallback(this, append));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_topic_share:
                // The share targets need the topic info, so the popup waits for it.
                if (talkBean != null) {
                    sharePopup.show(findViewById(R.id.author_main));
                }
                break;
            case R.id.w_topic_back:
                finish();
                break;
            // Popup item ids are handled here, and each share dismisses the popup afterwards.
            case R.id.w_pop_share_pyq:
                shareHelper.shareToWeixinCircle(talkBean.getTitle(), talkBean.getIntro(),
                        logoBitmap, talkBean.getSmallimage(), shareUrl);
                sharePopup.dismiss();
                break;
            case R.id.w_pop_share_wx:
                shareHelper.shareToWeixin(talkBean.getTitle(), talkBean.getIntro(),
                        logoBitmap, talkBean.getSmallimage(), shareUrl);
                sharePopup.dismiss();
                break;
            case R.id.w_pop_share_sina:
                // Sina gets a single text made of the intro followed by the share link, with no
                // separate title.
                shareHelper.shareToSina(talkBean.getIntro() + shareUrl, logoBitmap,
                        talkBean.getSmallimage());
                sharePopup.dismiss();
                break;
            case R.id.w_pop_share_qq:
                shareHelper.shareToQq(talkBean.getTitle(), talkBean.getIntro(),
                        logoBitmap, talkBean.getSmallimage(), shareUrl);
                sharePopup.dismiss();
                break;
            case R.id.w_pop_share_qzone:
                shareHelper.shareToQzone(talkBean.getTitle(), talkBean.getIntro(),
                        logoBitmap, talkBean.getSmallimage(), shareUrl);
                sharePopup.dismiss();
                break;
            default:
                break;
        }
    }
}
