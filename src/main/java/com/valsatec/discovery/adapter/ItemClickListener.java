/*
 * Opens TalkActivity for the talk at a row's position. The id is read from the adapter's current
 * list when the row is tapped, not when the listener is made.
 */
package com.valsatec.discovery.adapter;

import android.content.Intent;
import android.view.View;

import com.valsatec.talk.TalkActivity;

class ItemClickListener implements View.OnClickListener {

    final TalkAdapter adapter;

    final int position;

    ItemClickListener(TalkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, TalkActivity.class);
        intent.putExtra("id", adapter.talks.get(position).getId());
        adapter.activity.startActivity(intent);
    }

}
