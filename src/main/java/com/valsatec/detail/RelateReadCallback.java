/*
 * Receives the related-reading response. On error_no "0" it stores the list on DetailHeaderHelper,
 * rebuilds the related-reading layout through the adapter and then passes the current detail info
 * to the detail listener. Error replies show the server's message instead.
 */
package com.valsatec.detail;

import android.widget.Toast;

import com.component.network.http.ResultCallback;
import com.valsatec.detail.bean.RelateRead;

import java.util.List;

class RelateReadCallback implements ResultCallback {
    final DetailHeaderHelper host;

    RelateReadCallback(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onSuccess(List<String> list, Object obj) {
        RelateRead relateRead = (RelateRead) obj;
        if ("0".equals(relateRead.getError_no())) {
            host.relatedList = relateRead.getData().getList();
            host.relatedAdapter.bindItems(host.relatedReadLayout, host.relatedList);
            // The listener is notified only after the list has been bound.
            if (host.detailListener != null) {
                host.detailListener.onDetailInfo(host.detailInfo);
            }
        } else {
            // On this error path onDetailInfo is not called at all.
            Toast.makeText(host.activity, relateRead.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A text reply shows the raw text and passes null to onDetailInfo, so the listener gets null
     * instead of the detail info.
     */
    @Override
    public void onSuccessText(List<String> list, String str) {
        Toast.makeText(host.activity, str, Toast.LENGTH_SHORT).show();
        if (host.detailListener != null) {
            host.detailListener.onDetailInfo(null);
        }
    }
}
