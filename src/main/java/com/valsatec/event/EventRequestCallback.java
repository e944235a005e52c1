/*
 * Handles the events GET. When the parsed Event has error_no "0", it stores the list on the
 * activity, toggles the no-data view and feeds the adapter; otherwise it toasts the server
 * message.
 */
package com.valsatec.event;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.event.bean.Event;

import java.util.List;

class EventRequestCallback implements ResultCallback {

    final EventActivity activity;

    EventRequestCallback(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> headers, Object model) {
        Event event = (Event) model;

        if ("0".equals(event.getError_no())) {
            activity.events = event.getData().getList();
            // A null or empty list shows the no-data text; for example, three events hide it and
            // give three rows.
            if ((activity.events!=null)&&(activity.events.size()>0)){
                activity.noDataView.setVisibility(View.GONE);

            }else{
                activity.noDataView.setVisibility(View.VISIBLE);
            }
            activity.adapter.setEvents(activity.events);
        } else {
            activity.showToast(event.getError_msg());
        }
        activity.hideLoading();

    }

    @Override
    public void onSuccessText(List<String> headers, String body) {
        activity.hideLoading();

        activity.showToast(body);
    }

}
