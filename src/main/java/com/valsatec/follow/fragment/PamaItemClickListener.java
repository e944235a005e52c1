/*
 * Opens AuthorActivity for the tapped row, passing the bean's id as "producer_id". The position
 * indexes fragment.follows directly; this matches the adapter's rows because the callback gives
 * the adapter that same list.
 */
package com.valsatec.follow.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valsatec.author.AuthorActivity;
import com.valsatec.follow.bean.FollowBean;

class PamaItemClickListener implements AdapterView.OnItemClickListener {

    final PamaFragment fragment;

    PamaItemClickListener(PamaFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final FollowBean bean = fragment.follows.get(i);

        Intent intent = new Intent(fragment.getActivity(), AuthorActivity.class);
        intent.putExtra("producer_id", bean.getId());

        fragment.startActivity(intent);
    }
}
