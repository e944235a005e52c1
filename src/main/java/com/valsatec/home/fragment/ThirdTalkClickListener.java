/*
 * Opens TalkActivity for the third talk in the card's list, passing that talk's id as the "id"
 * extra.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.talk.TalkActivity;

class ThirdTalkClickListener implements View.OnClickListener {
	final GuessLikeCard owner;

	ThirdTalkClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Index 2 matches the third row that bindTalks fills.
		TalkBean talk3 = owner.talks.get(2);
		Intent intent = new Intent(owner.activity,
				TalkActivity.class);
		intent.putExtra("id", talk3.getId());
		owner.activity.startActivity(intent);
	}
}
