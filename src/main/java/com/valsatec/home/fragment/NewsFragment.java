/*
 * Shows a pull-to-refresh list of news for one class_id, with either the shared guess-like card or
 * a TagBar as the list header, chosen by the isShow argument. onCreate reads the arguments, then
 * onCreateView builds the adapter and header, shows the loading dialog and sends the first
 * request. Each request goes through loadNews to NewsLoadCallback, which also receives the load
 * flag. The package-level fields are shared with the listener and callback classes in this
 * package.
 */
package com.valsatec.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.BaseFragment;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.home.bean.News;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment{

    PullToRefreshListView refreshView;
    private ListView listView;
    NewsAdapter newsAdapter;
    private CacheStore userSession;
    private int pageSize;
    private int pageIndex;
    List<NewsBean> newsList = new ArrayList<NewsBean>();

    /**
     * Defaults to false, so missing arguments give the TagBar header.
     */
    boolean showGuessLike;
    String classId;

    GuessLikeCard guessLikeCard;
    private TagBar classHeader;

    private View guessLikeView;

    private View.OnClickListener clickListener = new NewsClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; without a bundle, classId stays null and is
        // sent that way.
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString("class_id");
            showGuessLike = bundle.getBoolean("isShow");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news,null);
        initViews(view);
        setListeners();
        return view;
    }

    private void initViews(View view) {
        userSession = CacheStore.getInstance(getActivity());
        newsAdapter = new NewsAdapter(getActivity());
        newsAdapter.setNewsListener(new DeleteReasonListener(this));
        refreshView = (PullToRefreshListView) view
                .findViewById(R.id.w_news);
        // The ListView sits inside the refresh wrapper, and the adapter, divider and header are
        // set on it rather than on the wrapper.
        listView = refreshView.getContentView();
        // Pull-down refresh and loading on scroll are on, while pull-up loading is off.
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        // listView
        listView.setDivider(new ColorDrawable(Color.parseColor("#FAFAFA")));
        // The divider height is in pixels.
        listView.setDividerHeight(5);
        listView.setAdapter(newsAdapter);
        // Only one header is added: the activity's shared GuessLikeCard, or a new TagBar for this
        // classId whose selections go to TagSelectListener.
        if (showGuessLike) {
            guessLikeCard = GuessLikeCard.getInstance(getActivity());
            guessLikeView = guessLikeCard.inflateView();
            listView.addHeaderView(guessLikeView);
        } else {
            classHeader = new TagBar(getActivity());
            View header = classHeader.createView(classId);
            listView.addHeaderView(header);
            classHeader.setListener(new TagSelectListener(this));
        }
        // The loading dialog is shown before the first request goes out.
        loadFirstPage();
        // data
        loadNews("0", false);

        // inflateView already set the banner visibility, so this call applies the same check again
        // to the same card.
        if(guessLikeCard != null){
            guessLikeCard.refreshVisibility();
        }
    }

    /**
     * The first page shows the loading dialog until NewsLoadCallback hides it; the header (guess
     * you like or the tag bar) loads its own data when it is created.
     */
    private void loadFirstPage() {
        showLoading();
    }

    private void setListeners(){
        refreshView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * tm is sent as from_tm to mark where the page starts, and initViews passes "0" for the first
     * page. load is handed to NewsLoadCallback unchanged, and each page asks for 10 items.
     */
    final void loadNews(String tm, boolean load) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userSession.getUserId());
        params.put("class_id", classId);
        params.put("tag_id", userSession.getPTags());
        params.put("order", "1");
        params.put("from_tm", tm);
        params.put("num", "10");
        // The token is computed over all the other parameters, so it is put last.
        params.put("reqtoken",
                ApiSigner.signEncoded(
                        ApiUrls.ARTICLE_LIST_V3_PATH,
                        params));
        ApiRequest.initClient(getActivity()).get(
                ApiUrls.ARTICLE_LIST_V3_URL,
                News.class, params, new GsonParser(),
                new NewsLoadCallback(this, load));
    }
}
