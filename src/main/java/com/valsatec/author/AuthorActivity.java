package com.valsatec.author;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.detail.inter.JSToAndroid;
import com.valsatec.util.api.ApiUrls;

/**
 * The author (parent account) page: the server's page of the producer given as the extra
 * "producer_id", its name and articles.
 */
public class AuthorActivity extends SecondBaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initView() {
		hideLoading();
		setTitleText("爸妈号");
		WebView webView = (WebView) findViewById(R.id.w_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JSToAndroid(this), "valsatec");
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(ApiUrls.WEB_BASE_URL + "producer?id=" + getIntent().getStringExtra("producer_id"));
	}
}
