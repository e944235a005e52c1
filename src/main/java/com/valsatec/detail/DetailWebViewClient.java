/*
 * Routes web view navigation through JSToAndroid.openOutside and starts the ad and related-reads
 * requests after each page load.
 */
package com.valsatec.detail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsatec.detail.inter.JSToAndroid;

class DetailWebViewClient extends WebViewClient {

	final DetailHeaderHelper helper;

	DetailWebViewClient(DetailHeaderHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return JSToAndroid.openOutside(helper.activity, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// This runs for every finished page, so navigating inside the web view requests both
		// again.
		helper.loadAds();
		helper.loadRelatedReads();
		super.onPageFinished(view, url);
	}
}
