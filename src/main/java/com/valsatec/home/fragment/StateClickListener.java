/*
 * Opens StateActivity with no extras when the card's banner container is tapped.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.state.StateActivity;

class StateClickListener implements View.OnClickListener {

	final GuessLikeCard owner;

	StateClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, StateActivity.class);
		owner.activity.startActivity(intent);
	}
}
