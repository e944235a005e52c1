/*
 * Opens WebActivity for the tapped tool, passing its url, title and image url under the keys
 * "url", "title" and "imgUrl", which WebActivity reads back in getLayoutId; the keys must match on
 * both sides.
 */
package com.valsatec.tools.adapter;

import android.content.Intent;
import android.view.View;

import com.valsatec.detail.bean.ADSBean;
import com.valsatec.web.WebActivity;

class ToolItemClickListener implements View.OnClickListener {
    final ToolItemAdapter adapter;
    final ADSBean bean;

    ToolItemClickListener(ToolItemAdapter adapter, ADSBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebActivity.class);

        intent.putExtra("url", bean.getUrl());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("imgUrl", bean.getImg());
        adapter.context.startActivity(intent);
    }
}
