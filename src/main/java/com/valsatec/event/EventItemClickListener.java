/*
 * Opens WebActivity for the tapped event, passing its url, title and image as the extras url,
 * title and imgUrl.
 */
package com.valsatec.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valsatec.event.bean.EventBean;
import com.valsatec.web.WebActivity;

class EventItemClickListener implements AdapterView.OnItemClickListener {

    final EventActivity activity;

    EventItemClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Indexes the activity's events field, which the callback sets to the same list it gives
        // the adapter, so positions match the shown rows.
        EventBean bean = activity.events.get(position);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("imgUrl", bean.getImage());
        activity.startActivity(intent);
    }
}
