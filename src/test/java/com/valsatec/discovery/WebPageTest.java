/*
 * Tests the web screen started with url, title and imgUrl extras. The test checks the title bar
 * and the URL the WebView loads, then asks the WebViewClient how it handles two kinds of link. It
 * then shares to each of five platforms from the title bar's right button. From the fourth share
 * on, the title comes from the page through the JavaScript bridge named "valsatec".
 */
package com.valsatec.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.detail.inter.JSToAndroid;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void pageLoadsKeepsLinksBridgesAndShares() {
		String url = ApiUrls.WEB_BASE_URL + "event?id=1", img = ApiUrls.BASE_URL + "/img/ev1.png";
		WebActivity a = TestSupport.start(WebActivity.class, new Intent().putExtra("url", url)
				.putExtra("title", "夏日亲子阅读打卡").putExtra("imgUrl", img)).get();
		assertEquals("夏日亲子阅读打卡", Screens.text(a, R.id.w_global_title));
		WebView web = (WebView) a.findViewById(R.id.w_web);
		// Lets one second of posted main-looper work run, so the load has happened before the URL
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// a link to the app's own pages opens in the page; any other link opens outside it
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.WEB_BASE_URL + "article?id=1"));
		// A "tel:" link is handled by the screen: it starts an activity with the link as its data,
		// and the WebView keeps the page it already had.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", shadowOf(a).getNextStartedActivity().getDataString());
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		String[] platforms = {"WEIXIN_CIRCLE", "WEIXIN", "SINA", "QQ", "QZONE"};
		int[] ids = {R.id.w_pop_share_pyq, R.id.w_pop_share_wx, R.id.w_pop_share_sina, R.id.w_pop_share_qq, R.id.w_pop_share_qzone};
		// Each pick closes the popup, so every round opens it again.
		for (int i = 0; i < ids.length; i++) {
			if (i == 3) { // the page names what it shares through the "valsatec" bridge
				((JSToAndroid) shadowOf(web).getJavascriptInterface("valsatec")).setShareTitle("一起来打卡");
			}
			a.findViewById(R.id.w_global_right).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(ids[i]).performClick();
			ShareAction s = ShareAction.last;
			// The bridge title set at i == 3 stays in force for i == 4, so only the first three
			// shares use the title from the intent.
			String title = i < 3 ? "夏日亲子阅读打卡" : "一起来打卡";
			assertEquals(platforms[i], s.platform.name());
			// The share at index 2 puts the link into its text and sets no target URL or title.
			// Every share carries the intent's image URL as its media.
			assertEquals(i == 2 ? title + url : title, s.text);
			assertEquals(i == 2 ? null : url, s.targetUrl);
			assertEquals(i == 2 ? null : title, s.title);
			assertEquals(img, s.media.url);
			assertFalse(popup.isShowing());
		}
	}
}
