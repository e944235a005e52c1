/*
 * Requests the card's talk list again on tap; TalkListCallback replaces the talks with the result.
 */
package com.valsatec.home.fragment;

import android.view.View;

class RefreshTalksClickListener implements View.OnClickListener {
	final GuessLikeCard owner;

	RefreshTalksClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadTalks();
	}
}
