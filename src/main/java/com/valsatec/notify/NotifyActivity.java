/*
 * Shows the latest notices fetched from the server. initView attaches an adapter to the ListView,
 * starts the request and sets the row click listener. NotifyResponseCallback later fills the
 * package-private notifies, emptyView and adapter fields: it stores the list, shows or hides the
 * empty view and hands the list to the adapter.
 */
package com.valsatec.notify;

import android.widget.ListView;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.notify.bean.Notify;
import com.valsatec.notify.bean.NotifyBean;
import com.component.network.http.parser.GsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最新通知
 */
public class NotifyActivity extends SecondBaseActivity {

    private ListView notifyList;
    TextView emptyView;
    NotifyAdapter adapter;
    /**
     * Package-private so NotifyResponseCallback can assign it from the server reply.
     */
    List<NotifyBean> notifies;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView() {
        setTitleText("通知");
        adapter = new NotifyAdapter(this);
        notifyList = (ListView) findViewById(R.id.w_notifications);
        emptyView = (TextView) findViewById(R.id.w_no_data);
        // The adapter is attached before loading starts, so setNotifies in the callback refreshes
        // a list that is already on screen.
        notifyList.setAdapter(adapter);
        loadNotifies();
        setListeners();
    }

    private void setListeners() {
        notifyList.setOnItemClickListener(new NotifyItemClickListener(this));
    }

    /**
     * 获取最新通知
     */
    private void loadNotifies() {
        Map<String, String> params = new HashMap<String, String>();
        // The parameter map stays empty and no reqtoken is added, unlike the signed requests in
        // SettingActivity.
        ApiRequest.initClient(this).get(ApiUrls.NOTICE_URL, Notify.class, params, new GsonParser(), new NotifyResponseCallback(this));
    }

}
