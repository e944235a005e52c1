/*
 * Opens FollowActivity from the card's activity when the follow-all area is tapped, with a fixed
 * follow_type extra.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.follow.FollowActivity;

class FollowAllClickListener implements View.OnClickListener {

	final GuessLikeCard owner;

	FollowAllClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				FollowActivity.class);
		// The extra is put as a String, not an int.
		intent.putExtra("follow_type", "42");
		owner.activity.startActivity(intent);
	}
}
