/*
 * Opens TalkActivity for the first talk in the card's list, passing that talk's id as the "id"
 * extra.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.talk.TalkActivity;

class FirstTalkClickListener implements View.OnClickListener {
	final GuessLikeCard owner;

	FirstTalkClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Reads the list that TalkListCallback last stored, which is the same list bindTalks drew
		// the first row from.
		TalkBean talk1 = owner.talks.get(0);
		Intent intent = new Intent(owner.activity,
				TalkActivity.class);
		intent.putExtra("id", talk1.getId());
		owner.activity.startActivity(intent);
	}
}
