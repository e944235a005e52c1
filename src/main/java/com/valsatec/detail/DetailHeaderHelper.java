/*
 * Builds and drives the header of the detail list. It holds a web view for the article body, up
 * and down vote icons, the topic source line, share buttons, an ad image and a related-reads
 * block. loadDetail fetches the article info; DetailInfoResponse then sets the icons and loads the
 * page, and DetailWebViewClient requests the ad and related reads after each page finishes. The
 * package-private fields are the state shared with those callbacks and the click listeners.
 * initHeader must run before loadDetail, since it sets userManager and the views that the response
 * writes to.
 */
package com.valsatec.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.detail.adapter.RelatedReadView;
import com.valsatec.detail.bean.ADS;
import com.valsatec.detail.bean.DetailInfo;
import com.valsatec.detail.bean.DetailInfoBean;
import com.valsatec.detail.bean.RelateRead;
import com.valsatec.detail.inter.DetailInfoCallback;
import com.valsatec.detail.inter.JSToAndroid;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.umeng.ShareHelper;
import com.valsatec.util.ApiSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailHeaderHelper {
	// 网页容器
	WebView webView;
	// 喜欢按钮
	ImageView likeImage;
	// 不喜欢按钮
	ImageView unlikeImage;
	// 主题来源布局和文案
	LinearLayout fromLayout;
	TextView fromText;
	// 查看主题链接
	private TextView topicLookText;
	// 分享按钮
	private LinearLayout sharePyqLayout;
	private LinearLayout shareWxLayout;
	private LinearLayout shareQzoneLayout;
	private LinearLayout shareWeiboLayout;
	// 广告图
	ImageView adsImage;
	// 相关阅读
	LinearLayout relatedReadLayout;

	/**
	 * Set in initHeader; loadDetail and voteArticle read the user id from it.
	 */
	CacheStore userManager;
	// 详情信息
	DetailInfoBean detailInfo;
	// 广告信息
	ADS ads;
	// 相关阅读适配器和列表
	RelatedReadView relatedAdapter;
	List<NewsBean> relatedList;
	// 详情页回调接口
	DetailInfoCallback detailListener;

	Handler handler = new VoteIconHandler(this);

	/**
	 * Recorded by loadDetail and reused by loadRelatedReads and voteArticle, so those must run
	 * after it.
	 */
	private String classId;
	private String newsId;
	Activity activity;
	// 分享图片地址
	String imageUrl;
	// logo资源
	Bitmap logoBitmap;
	// 分享地址
	String shareUrl;
	// 分享助手
	ShareHelper shareHelper;
	// 网页交互方法
	private JSToAndroid jsInterface;

	/**
	 * Only stores the activity and creates a share helper; the views are created later in
	 * initHeader.
	 */
	public DetailHeaderHelper(Activity activity) {
		super();
		this.activity = activity;
		shareHelper = new ShareHelper(activity);
	}

	/**
	 * Inflates the header layout, configures the web view and wires the listeners. Returns the
	 * root view for the caller to add as a list header.
	 */
	@SuppressLint("JavascriptInterface")
	public View initHeader(String imageUrl) {
		userManager = CacheStore.getInstance(activity);
		this.imageUrl = imageUrl;
		logoBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.mipmap.logo);
		View rootView = View.inflate(activity, R.layout.activity_detail_header,
				null);
		webView = (WebView) rootView.findViewById(R.id.w_detail_content);
		likeImage = (ImageView) rootView.findViewById(R.id.w_detail_like_img);
		unlikeImage = (ImageView) rootView
				.findViewById(R.id.w_detail_unlike_img);
		fromLayout = (LinearLayout) rootView.findViewById(R.id.w_detail_from);
		fromText = (TextView) rootView.findViewById(R.id.w_from);
		topicLookText = (TextView) rootView.findViewById(R.id.w_topic_look);
		sharePyqLayout = (LinearLayout) rootView
				.findViewById(R.id.w_detail_pyq);
		shareWxLayout = (LinearLayout) rootView.findViewById(R.id.w_detail_wx);
		shareQzoneLayout = (LinearLayout) rootView
				.findViewById(R.id.w_detail_qzone);
		shareWeiboLayout = (LinearLayout) rootView
				.findViewById(R.id.w_detail_weibo);
		adsImage = (ImageView) rootView.findViewById(R.id.w_detail_ads);
		relatedReadLayout = (LinearLayout) rootView.findViewById(R.id.w_related_read);
		// 设置背景色
		webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// JavaScript, DOM storage and automatic window opening are enabled for the article page.
		// Wide viewport with overview mode fits the page to the screen width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBlockNetworkImage(false);
		// 文本适应屏幕
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		jsInterface = new JSToAndroid(activity);
		// The interface is registered here for every page; DetailInfoResponse removes it when the
		// article URL is not one of the app's pages.
		webView.addJavascriptInterface(jsInterface, "valsatec");
		// Link loads go to DetailWebViewClient and page progress goes to ProgressChromeClient.
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		relatedAdapter = new RelatedReadView(activity);
		bindHeaderClicks();
		return rootView;
	}

	private void bindHeaderClicks() {
		likeImage.setOnClickListener(new UpVoteClickListener(this));
		unlikeImage.setOnClickListener(new DownVoteClickListener(this));
		topicLookText.setOnClickListener(new NoOpClickListener(this));
		adsImage.setOnClickListener(new AdClickListener(this));
		topicLookText.setOnClickListener(new TalkClickListener(this));
		sharePyqLayout.setOnClickListener(new WeixinCircleShareClickListener(this));
		shareWxLayout.setOnClickListener(new WxShareClickListener(this));
		shareQzoneLayout.setOnClickListener(new QzoneShareClickListener(this));
		shareWeiboLayout.setOnClickListener(new WeiboShareClickListener(this));
	}

	/**
	 * The shareUrl argument is the page URL. It is handed to DetailInfoResponse, which derives
	 * both the shared link and the loaded URL from it.
	 */
	public void loadDetail(String classId, String newsId, String shareUrl) {
		this.classId = classId;
		this.newsId = newsId;
		Map<String, String> params = new HashMap<String, String>();
		params.put("class_id", classId);
		params.put("id", newsId);
		params.put("user_id", userManager.getUserId());
		// The signature covers class_id, id and user_id only; reqtoken is added after it is
		// computed.
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.ARTICLE_INFO_V2_PATH, params));
		ApiRequest.initClient(activity).get(ApiUrls.ARTICLE_INFO_V2_URL,
				DetailInfo.class, params, new GsonParser(),
				new DetailInfoResponse(this, shareUrl));
	}

	/**
	 * Requests the detail-page ad with no params and no signature; the result goes to AdsCallback.
	 */
	final void loadAds() {
		HashMap<String, String> params = new HashMap<String, String>();
		ApiRequest.initClient(activity).get(ApiUrls.AD_DETAIL_CONTENT_URL,
				ADS.class, params, new GsonParser(), new AdsCallback(this));
	}

	/**
	 * Asks for 5 related articles. It needs classId and newsId recorded by loadDetail.
	 */
	final void loadRelatedReads() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("class_id", classId);
		params.put("id", newsId);
		params.put("num", "5");
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.RELATED_READING_PATH, params));
		ApiRequest.initClient(activity).get(ApiUrls.RELATED_READING_URL,
				RelateRead.class, params, new GsonParser(),
				new RelateReadCallback(this));
	}

	/**
	 * type is sent as the col param and is also handed to VoteCallback with the response.
	 */
	final void voteArticle(String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", newsId);
		params.put("class_id", classId);
		params.put("user_id", userManager.getUserId());
		params.put("col", type);
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.ARTICLE_UP_DOWN_PATH, params));
		ApiRequest.initClient(activity).get(ApiUrls.ARTICLE_UP_DOWN_URL,
				params, new VoteCallback(this, type));
	}

	public void setDetailListener(DetailInfoCallback detailListener) {
		this.detailListener = detailListener;
	}

	/**
	 * Steps the web view back one page and returns true when it has history; otherwise it returns
	 * false without navigating.
	 */
	public boolean goBack() {
		boolean goBack = false;
		if (webView.canGoBack()) {
			webView.goBack();
			goBack = true;
		}
		return goBack;
	}

	/**
	 * WebView.onResume and onPause exist from API 11, hence the TargetApi annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void resumeWeb() {
		webView.onResume();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void pauseWeb() {
		webView.onPause();
	}

	/**
	 * The web view must not be used after this call; DetailActivity calls it from onDestroy.
	 */
	public void destroyWeb() {
		webView.destroy();
	}
}
