package com.valsatec.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsatec.detail.inter.JSToAndroid;

/**
 * Keeps the app's own pages inside the page's WebView, as the article page does; other links open
 * outside it.
 */
class WebViewClientImpl extends WebViewClient {

	final WebActivity activity;

	WebViewClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return JSToAndroid.openOutside(activity, url);
	}
}
