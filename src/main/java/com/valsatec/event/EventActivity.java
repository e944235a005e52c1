/*
 * Lists events fetched from the server and opens a tapped one in a web page. initView attaches an
 * EventAdapter, then loadEvents sends a GET whose EventRequestCallback fills the events field and
 * the adapter. EventItemClickListener later reads that same field by row position.
 */
package com.valsatec.event;

import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.event.bean.Event;
import com.valsatec.event.bean.EventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventActivity extends SecondBaseActivity {

    /**
     * Replaced by EventRequestCallback on success; it starts empty, so nothing is shown before
     * loading.
     */
    List<EventBean> events = new ArrayList<>();
    EventAdapter adapter;
    private ListView listView;
    TextView noDataView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void initView() {
        setTitleText("活动");

        listView = (ListView) findViewById(R.id.w_events);
        noDataView = (TextView) findViewById(R.id.w_no_data);
        adapter = new EventAdapter(this);
        listView.setAdapter(adapter);

        // The adapter is attached first because the callback pushes the result into it.
        loadEvents();
        setListeners();
    }

    private void loadEvents() {
        HashMap<String, String> params = new HashMap<>();

        ApiRequest.initClient(this).get(
                ApiUrls.EVENT_URL, Event.class, params, new GsonParser(),
                new EventRequestCallback(this));
    }

    private void setListeners() {
        listView.setOnItemClickListener(new EventItemClickListener(this));
    }

}
