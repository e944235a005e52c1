/*
 * Opens TalkActivity for the article's talk and passes the detail info's talk id as the "id"
 * extra. No login check is made before it starts.
 */
package com.valsatec.detail;

import android.content.Intent;
import android.view.View;

import com.valsatec.talk.TalkActivity;

class TalkClickListener implements View.OnClickListener {
    final DetailHeaderHelper host;

    TalkClickListener(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, TalkActivity.class);
        intent.putExtra("id", host.detailInfo.getTalk_id());
        host.activity.startActivity(intent);
    }
}
