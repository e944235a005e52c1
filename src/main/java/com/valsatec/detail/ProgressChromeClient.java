/*
 * Chrome client for the header's WebView. When loading reports 100 percent, it invalidates the
 * WebView so that it redraws with the fully loaded content.
 */
package com.valsatec.detail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final DetailHeaderHelper host;

    ProgressChromeClient(DetailHeaderHelper helper) {
        host = helper;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (100 == newProgress) {
            host.webView.invalidate();
        }
    }
}
