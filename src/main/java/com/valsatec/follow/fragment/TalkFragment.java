/*
 * Lists the user's follows of type "42" in a scroll-loading list, and each row opens TalkActivity.
 * loadFollows signs a request for up to ten entries from from_tm and passes the parsed Follow to
 * TalkRequestCallback. That callback writes the package-visible refreshView, emptyView, adapter
 * and follows fields, which TalkRefreshListener and TalkItemClickListener also read. Both loadData
 * and onVisible request the first page with rollup false.
 */
package com.valsatec.follow.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.BaseLazyFragment;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.follow.FollowAdapter;
import com.valsatec.follow.bean.Follow;
import com.valsatec.follow.bean.FollowBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkFragment extends BaseLazyFragment {

    PullToRefreshListView refreshView;
    private ListView listView;
    TextView emptyView;
    FollowAdapter adapter;
    List<FollowBean> follows;

    private CacheStore userSession;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach comes before onCreateView, so the session exists before any request reads the
        // user id from it.
        userSession = CacheStore.getInstance(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_talk, null);
        initViews(view);
        return view;
    }

    @Override
    public void loadData() {
        super.loadData();
        loadFollows(false, "0");
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time onVisible runs, the list is replaced with a fresh first page starting from
        // "0", dropping any pages appended earlier.
        loadFollows(false, "0");
    }

    private void initViews(View view) {
        refreshView = (PullToRefreshListView) view.findViewById(R.id.w_follows_talk);
        emptyView = (TextView) view.findViewById(R.id.w_no_data_talk);

        // Pulling is turned off and scroll loading on, so reaching the list's end is what asks for
        // more entries.
        refreshView.setPullLoadEnabled(false);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        listView = refreshView.getContentView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_line)));
        listView.setDividerHeight(1);
        adapter = new FollowAdapter(getActivity());

        listView.setAdapter(adapter);

        initListeners();
    }
    private void initListeners() {
        refreshView.setOnRefreshListener(new TalkRefreshListener(this));
        listView.setOnItemClickListener(new TalkItemClickListener(this));
    }

    /**
     * rollup selects whether the callback appends the response to follows or replaces it. reqtoken
     * is computed over the path and the other four parameters and only then added to the map, so
     * it does not sign itself.
     */
    final void loadFollows(boolean rollup, String fromTm) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userSession.getUserId());
        params.put("from_tm", fromTm);
        params.put("num", "10");
        params.put("follow_type", "42");

        String reqToken = ApiSigner.signEncoded(ApiUrls.USER_FOLLOW_LIST_PATH, params);
        params.put("reqtoken", reqToken);

        ApiRequest.initClient(getActivity()).get(ApiUrls.USER_FOLLOW_LIST_URL, Follow.class, params, new GsonParser(), new TalkRequestCallback(this, rollup));
    }
}
