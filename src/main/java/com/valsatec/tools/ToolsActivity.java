/*
 * Shows a titled list of tool categories: initView binds an empty CategoryAdapter to the ListView,
 * then loadData issues a GET whose Gson-parsed UtilsList result goes to ToolsDataCallback, which
 * fills that same adapter. The adapter field is package-visible so the callback can reach it.
 */
package com.valsatec.tools;

import android.widget.ListView;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.tools.adapter.CategoryAdapter;
import com.valsatec.tools.bean.UtilsList;

import java.util.HashMap;

/**
 * 常用工具的列表
 */
public class ToolsActivity extends SecondBaseActivity {

    CategoryAdapter adapter;
    private ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools;
    }

    @Override
    protected void initView() {
       setTitleText("工具");
        adapter = new CategoryAdapter(this);
        listView = (ListView) findViewById(R.id.w_tools);
        listView.setAdapter(adapter);
        loadData();

    }


    private void loadData() {
        // No query parameters are sent; the map stays empty.
        HashMap<String, String> params = new HashMap<>();
        ApiRequest.initClient(this).get(ApiUrls.HTML_LIST_URL, UtilsList.class, params, new GsonParser(), new ToolsDataCallback(this));
    }


}
