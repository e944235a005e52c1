/*
 * Applies a talk list reply to TalkController's state. Both refresh indicators are ended first,
 * whichever gesture started the load. A reply with error_no "0" shows the list, appends to or
 * replaces talks, then hands talks to the adapter, while other codes show error_msg as a toast.
 * Both paths, the text one included, close the loading dialog if it is showing.
 */
package com.valsatec.discovery.ui;

import android.view.View;
import android.widget.Toast;

import com.component.network.http.ResultCallback;
import com.valsatec.discovery.bean.Talk;
import com.valsatec.discovery.bean.TalkBean;

import java.util.List;

class TalkResponseHandler implements ResultCallback {
    final TalkController talkController;
    /**
     * True for end-of-list loads, which add to talks; false replaces them.
     */
    final boolean append;

    TalkResponseHandler(TalkController talkController, boolean append) {
        this.talkController = talkController;
        this.append = append;
    }

    @Override
    public void onSuccess(List<String> headers, Object response) {
        talkController.talkListView.onPullDownRefreshComplete();
        talkController.talkListView.onPullUpRefreshComplete();
        Talk talk = (Talk) response;
        if ("0".equals(talk.getError_no())) {
            talkController.talkListView.setVisibility(View.VISIBLE);
            List<TalkBean> talksList = talk.getData().getList();
            if (talksList != null && talksList.size() > 0) {
                if (append) {
                    talkController.talks.addAll(talksList);
                } else {
                    talkController.talks = talksList;
                }
                // A non-empty page means more may follow, so loading at the end stays possible.
                talkController.talkListView.setHasMoreData(true);
            } else {
                // An empty appended page marks the end of the data; an empty fresh load leaves the
                // previous talks and the more-data flag as they were.
                if (append) {
                    talkController.talkListView.setHasMoreData(false);
                }
            }
            talkController.talkAdapter.setTalks(talkController.talks);
        } else {
            Toast.makeText(talkController.activity, talk.getError_msg(), Toast.LENGTH_SHORT).show();
        }

        if (talkController.loadingDialog!= null && talkController.loadingDialog.isShowing()) {
            talkController.loadingDialog.dismiss();
        }
    }

    // Request failed: show the message and end the refresh
    @Override
    public void onSuccessText(List<String> headers, String result) {
        talkController.talkListView.onPullDownRefreshComplete();
        talkController.talkListView.onPullUpRefreshComplete();
        Toast.makeText(talkController.activity, result, Toast.LENGTH_SHORT).show();
        if (talkController.loadingDialog!= null && talkController.loadingDialog.isShowing()) {
            talkController.loadingDialog.dismiss();
        }
    }


}
