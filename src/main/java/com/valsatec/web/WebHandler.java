/*
 * On every message, whatever its code, loads WebActivity's stored url into its WebView.
 */
package com.valsatec.web;

import android.os.Handler;
import android.os.Message;

class WebHandler extends Handler {
    final WebActivity activity;

    WebHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.webView.loadUrl(activity.url);
    }
}
