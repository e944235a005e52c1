/*
 * Hides the card's container view when its close button is tapped; nothing is reloaded.
 */
package com.valsatec.home.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final GuessLikeCard owner;

	CloseClickListener(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.container.setVisibility(View.GONE);
	}
}
