/*
 * Reads the vote response. When data.rtn is true, it hands the row position to the adapter's
 * handler for a local count bump; failures are ignored.
 */
package com.valsatec.comments.adapter;

import com.component.network.http.ResponseListener;
import com.alibaba.fastjson.JSON;

import java.util.List;

class PraiseCallback implements ResponseListener {

    final CommentAdapter adapter;

    /**
     * Row index captured at tap time, later sent as Message.what.
     */
    final int position;

    PraiseCallback(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(List<String> headers, String data) {
        if (JSON.parseObject(data).getJSONObject("data").getBoolean("rtn")) {
            adapter.handler.sendEmptyMessage(position);
        }
    }

    @Override
    public void onFailure(List<String> headers, String data) {
    }
}
