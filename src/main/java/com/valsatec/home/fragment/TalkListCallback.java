/*
 * Handles the talk list response for GuessLikeCard: when error_no is "0" it stores the list and
 * binds it, and otherwise it shows the server's error message in a toast.
 */
package com.valsatec.home.fragment;

import android.widget.Toast;

import com.component.network.http.ResultCallback;
import com.valsatec.discovery.bean.Talk;

import java.util.List;

class TalkListCallback implements ResultCallback {

	final GuessLikeCard owner;

	TalkListCallback(GuessLikeCard owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<String> headerList, Object result) {
		Talk talk = (Talk) result;
		if ("0".equals(talk.getError_no())) {
			owner.talks = talk.getData().getList();
			// An empty or null list is still stored in talks, but the rows are left as they were.
			if (owner.talks != null && owner.talks.size() > 0) {
				owner.bindTalks(owner.talks);
			}
		} else {
			Toast.makeText(owner.activity, talk.getError_msg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccessText(List<String> headerList, String result) {
		// A text result is shown in the toast exactly as received.
		Toast.makeText(owner.activity, result, Toast.LENGTH_SHORT).show();
	}
}
