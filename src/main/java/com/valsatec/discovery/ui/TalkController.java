/*
 * Builds the discovery screen: a pull-to-refresh list of talks with the wiki panel as its header,
 * filled from the signed topic list endpoint. createView inflates the layout, creates the panel's
 * view, sets up the list and wires two listeners. Pulling down asks the panel to refresh, and the
 * panel's refresh calls loadTalks through TalkReloadListener. Replies land in TalkResponseHandler,
 * which updates talks, the adapter, the list state and the loading dialog. setLoadingDialog must
 * follow createView, because it refreshes wikiPanel, which only exists afterwards.
 */
package com.valsatec.discovery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.discovery.adapter.TalkAdapter;
import com.valsatec.discovery.bean.Talk;
import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.util.ApiSigner;
import com.component.network.http.parser.GsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkController {

    private static TalkController instance;

    Activity activity;

    WikiPanel wikiPanel;
    PullToRefreshListView talkListView;
    private ListView contentListView;
    TalkAdapter talkAdapter;

    private View wikiView;

    /**
     * Talks shown so far; null until the first non-empty reply, then replaced on a fresh load or
     * grown on an append.
     */
    List<TalkBean> talks;

    Dialog loadingDialog;

    private CacheStore userInfo;

    private TalkController(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new main screen (a login opens one over the first) gets its own; the first keeps its.
     */
    public static TalkController getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new TalkController(activity);
        }
        return instance;
    }

    public View createView() {
        userInfo = CacheStore.getInstance(activity);
        View talkView = View.inflate(activity, R.layout.fragment_discovery, null);

        wikiPanel = WikiPanel.getInstance(activity);
        wikiView = wikiPanel.createView();
        initListView(talkView);
        bindListeners();
        return talkView;
    }
    public void setLoadingDialog(Dialog dialog) {
        this.loadingDialog = dialog;
        wikiPanel.refresh();
    }

    private void initListView(View talkView)
    {
        talkListView = (PullToRefreshListView) talkView.findViewById(R.id.w_discovery);
        // Pull-up loading is off and loading on scroll to the end is on, so more talks come from
        // scrolling while pulling down refreshes.
        talkListView.setPullLoadEnabled(false);
        talkListView.setPullRefreshEnabled(true);
        talkListView.setScrollLoadEnabled(true);
        contentListView = talkListView.getContentView();
        contentListView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.divider_tab)));
        contentListView.setDividerHeight(0);
        contentListView.setVerticalScrollBarEnabled(false);
        talkAdapter = new TalkAdapter(activity);
        // The header is added before setAdapter, which older Android list views require for a
        // header to show.
        contentListView.addHeaderView(wikiView);
        contentListView.setAdapter(talkAdapter);
        // Hidden until the first successful reply makes it visible.
        talkListView.setVisibility(View.INVISIBLE);
    }

    private void bindListeners() {
        talkListView.setOnRefreshListener(new TalkRefreshListener(this));
        wikiPanel.setListener(new TalkReloadListener(this));
    }

    final void loadTalks(boolean isAppend, String from_tm) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userInfo.getUserId());
        params.put("topicNum", "5");
        params.put("from_tm", from_tm);
        // Request token is signed over the parameters added so far
        String reqToken = ApiSigner.signEncoded(ApiUrls.TOPIC_LIST_V2_PATH, params);
        params.put("reqtoken", reqToken);
        ApiRequest.initClient(activity).get(ApiUrls.TOPIC_LIST_V2_URL,
                Talk.class, params, new GsonParser(), new TalkResponseHandler(this, isAppend));
    }
}
