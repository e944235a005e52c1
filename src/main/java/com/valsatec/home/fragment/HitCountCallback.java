package com.valsatec.home.fragment;

import java.util.List;

import com.component.network.http.ResponseListener;

/**
 * Both outcomes are ignored, so the countHit response never changes the list.
 */
class HitCountCallback implements ResponseListener{

	final NewsAdapter adapter;

	HitCountCallback(NewsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(List<String> headerList, String jsonBean) {

	}

	@Override
	public void onFailure(List<String> headerList, String errorMsg) {

	}
}
