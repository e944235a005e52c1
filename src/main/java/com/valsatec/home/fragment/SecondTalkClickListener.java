/*
 * Opens TalkActivity for the second talk in the card's list, passing that talk's id as the "id"
 * extra.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.discovery.bean.TalkBean;
import com.valsatec.talk.TalkActivity;

class SecondTalkClickListener implements View.OnClickListener {
	final GuessLikeCard owner;

	SecondTalkClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Index 1 matches the second row that bindTalks fills.
		TalkBean talk2 = owner.talks.get(1);
		Intent intent = new Intent(owner.activity,
				TalkActivity.class);
		intent.putExtra("id", talk2.getId());
		owner.activity.startActivity(intent);
	}
}
