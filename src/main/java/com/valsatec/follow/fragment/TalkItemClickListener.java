/*
 * Opens TalkActivity for the tapped row with the bean's id under "id". The position indexes
 * fragment.follows, which is the same list the callback passed to the adapter, so rows and entries
 * line up.
 */
package com.valsatec.follow.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valsatec.follow.bean.FollowBean;
import com.valsatec.talk.TalkActivity;

class TalkItemClickListener implements AdapterView.OnItemClickListener {

    final TalkFragment fragment;

    TalkItemClickListener(TalkFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final FollowBean bean = fragment.follows.get(i);

        Intent intent = new Intent(fragment.getActivity(), TalkActivity.class);
        intent.putExtra("id", bean.getId());

        fragment.startActivity(intent);
    }
}
