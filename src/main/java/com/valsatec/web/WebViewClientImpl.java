package com.valsatec.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http and https links inside the page's WebView, as the article page does; other schemes
 * are handed back to the WebView to load.
 */
class WebViewClientImpl extends WebViewClient {

	final WebActivity activity;

	WebViewClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http:") || url.startsWith("https:")) {
			return false;
		}
		activity.webView.loadUrl(url);
		return true;
	}
}
