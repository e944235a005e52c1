/*
 * Displays a tool's web page with JavaScript, DOM storage and a "valsatec" JS bridge, and lets the
 * user share it. The url, title and image url come from the launching intent, and the page is
 * loaded one second after setup through ReloadTask and WebHandler. The popup's share buttons call
 * onClick, which forwards to ShareHelper and then dismisses the popup.
 */
package com.valsatec.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.customview.SharePopup;
import com.valsatec.detail.inter.JSToAndroid;
import com.valsatec.umeng.ShareHelper;

public class WebActivity extends SecondBaseActivity implements View.OnClickListener {
    String url;
    WebView webView;
    Handler handler = new WebHandler(this);
    SharePopup shareDialog;
    private JSToAndroid jsBridge;

    private String title, imageUrl;
    private Bitmap logoBitmap;

    @Override
    protected int getLayoutId() {

        // Intent extras and the logo are read here, and initView uses title, so the base class
        // must call getLayoutId before initView.
        shareHelper = new ShareHelper(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imgUrl");
        // The bundled logo bitmap is the share image whenever no imgUrl extra was passed.
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        hideLoading();
        jsBridge = new JSToAndroid(this);
        setTitleText(title);
        webView = (WebView) findViewById(R.id.w_web);
        WebSettings wsSettings = webView.getSettings();
        wsSettings.setJavaScriptEnabled(true);
        wsSettings.setDomStorageEnabled(true);
        wsSettings.setAllowContentAccess(true);
        wsSettings.setDatabaseEnabled(true);
        wsSettings.setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.setSaveEnabled(true);
        // Pages reach this bridge under the name valsatec; onClick reads its share title.
        webView.addJavascriptInterface(jsBridge, "valsatec");
        webView.setWebViewClient(new WebViewClientImpl(this));
        setRightClickListener(new ShareDialogListener(this));
        //加延时
        handler.postDelayed(new ReloadTask(this), 1000);
    }


    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
    }

    private ShareHelper shareHelper;

    @Override
    public void onClick(View v) {
        // A title set by the page through the bridge overrides the intent title and stays in place
        // for later shares.
        if (jsBridge.getShareTitle() != null) {
            title = jsBridge.getShareTitle();
        }
        switch (v.getId()) {
            case R.id.w_pop_share_wx:
                shareHelper.shareToWeixin(title, title, logoBitmap, imageUrl, url);
                shareDialog.dismiss();
                break;
            case R.id.w_pop_share_pyq:
                shareHelper.shareToWeixinCircle(title, title, logoBitmap, imageUrl, url);
                shareDialog.dismiss();
                break;
            case R.id.w_pop_share_sina:
                // Sina has no link field, so the url is appended directly to the title with no
                // separator; for example, title "Tools" with url "u" becomes "Toolsu".
                shareHelper.shareToSina(title + url, logoBitmap, imageUrl);
                shareDialog.dismiss();
                break;
            case R.id.w_pop_share_qq:
                shareHelper.shareToQq(title, title, logoBitmap, imageUrl, url);
                shareDialog.dismiss();
                break;
            case R.id.w_pop_share_qzone:
                shareHelper.shareToQzone(title, title, logoBitmap, imageUrl, url);
                shareDialog.dismiss();
                break;
        }
    }
}
