package com.valsatec.detail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

	final DetailHeaderHelper helper;

	DetailWebViewClient(DetailHeaderHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http:") || url.startsWith("https:")) {
			return false;
		}
		helper.webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		helper.loadAds();
		helper.loadRelatedReads();
		super.onPageFinished(view, url);
	}
}
