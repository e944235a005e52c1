/*
 * Runs the article screen and the screens it opens against the local API server, driving them
 * through taps, shadow WebView calls and bridge calls, and waiting on the main looper with
 * TestSupport. open starts a DetailActivity, fires onPageFinished itself and waits for comments.
 * header reaches the DetailHeaderHelper inside the page's WebViewClient, and next checks and
 * launches the activity a tap started. post and send drive the comment popup and wait for the
 * server's answer.
 */
package com.valsatec.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.author.AuthorActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.collection.CollectionActivity;
import com.valsatec.comments.CommentDetailActivity;
import com.valsatec.comments.bean.CommentBean;
import com.valsatec.detail.inter.JSToAndroid;
import com.valsatec.login.LoginActivity;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The article page (DetailActivity) and what it opens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	// writes use a user of this run, so a second run on the same server starts clean
	private final String user = "8" + System.currentTimeMillis();

	/**
	 * Clears the screen singletons, so none still refers to an activity of the previous test.
	 */
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	private static Intent article(String id) {
		return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("classid", "32")
				.putExtra("newsid", id).putExtra("url", ApiUrls.WEB_BASE_URL + "article?id=" + id);
	}

	/** Opens the page as a list does, finishes the page load and waits for its comment list. */
	private static DetailActivity open(Intent intent) {
		final DetailActivity a = TestSupport.start(DetailActivity.class, intent).get();
		final WebView web = (WebView) a.findViewById(R.id.w_detail_content);
		// The shadow WebView only records loadUrl and never loads, so the test waits for the
		// request and then fires onPageFinished itself with that same URL.
		TestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// Either condition ends the wait, so an article with no comments also returns, once its
		// empty view exists.
		TestSupport.waitUntil(() -> a.comments.size() > 0 || a.emptyCommentView != null);
		return a;
	}

	private static DetailHeaderHelper header(DetailActivity a) {
		WebView web = (WebView) a.findViewById(R.id.w_detail_content);
		// The helper lives in the DetailWebViewClient set on the page; the cast fails if the
		// screen installed another client.
		return ((DetailWebViewClient) shadowOf(web).getWebViewClient()).helper;
	}

	private static int res(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Fails unless the last tap started an activity of the expected type, then starts that
		// activity with the same intent so its extras reach it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return TestSupport.start(type, intent).get();
	}

	private static void waitToast(String text) {
		TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Sends text from the comment popup the last tap opened. */
	private static void send(String text) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		((EditText) pop.getContentView().findViewById(R.id.w_pop_comment)).setText(text);
		pop.getContentView().findViewById(R.id.w_pop_send).performClick();
		// The success toast is the sign that the server accepted the comment; waitUntil fails
		// after 10 seconds without it.
		waitToast("提交评论成功");
	}

	/** Posts a comment from the page's comment box; the list reloads with it first. */
	private static void post(final DetailActivity a, final String text) {
		a.findViewById(R.id.w_comment_edt).performClick();
		send(text);
		TestSupport.waitUntil(() -> text.equals(a.comments.get(0).getContent()));
	}

	@Test
	public void readArticleWithFontAdRelatedAndComments() {
		// With the stored multiple set to 4, the page URL asserted next carries font=3.
		CacheStore.getInstance(RuntimeEnvironment.getApplication()).setMutiple(4);
		DetailActivity a = open(article("1"));
		WebView web = (WebView) a.findViewById(R.id.w_detail_content);
		assertEquals(ApiUrls.WEB_BASE_URL + "article?id=1&font=3", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getJavascriptInterface("valsatec") instanceof JSToAndroid);
		assertEquals(View.VISIBLE, a.listView.getVisibility());
		assertEquals(10, a.commentAdapter.getCount());
		// the ad opens in WebActivity
		a.findViewById(R.id.w_detail_ads).performClick();
		Intent ad = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(ApiUrls.WEB_BASE_URL + "ad?id=1", ad.getStringExtra("url"));
		// a related row opens that article and records a hit
		LinearLayout related = (LinearLayout) a.findViewById(R.id.w_related_read);
		assertEquals(5, related.getChildCount());
		String id = header(a).relatedList.get(0).getId();
		// Read before the tap, because opening the related article records a hit and the new page
		// should report one more.
		int hits = Integer.parseInt(header(a).relatedList.get(0).getHits());
		assertEquals(header(a).relatedList.get(0).getTitle(), TestSupport.texts(related.getChildAt(0)).get(0));
		related.getChildAt(0).performClick();
		DetailActivity b = next(a, DetailActivity.class);
		// The new page's header fills detailInfo only after its server answer arrives.
		TestSupport.waitUntil(() -> header(b).detailInfo != null);
		assertEquals(id, header(b).detailInfo.getId());
		assertEquals(hits + 1, Integer.parseInt(header(b).detailInfo.getHits()));
	}

	/** The ad slot is measured wide and 0 high when its picture arrives: the picture keeps its own size. */
	@Test
	public void adInTheUnmeasuredSlotKeepsItsOwnSize() {
		final ImageView ad = (ImageView) open(article("1")).findViewById(R.id.w_detail_ads);
		// Waits until the view holds a bitmap, meaning the picture was fetched and set.
		TestSupport.waitUntil(() -> ad.getDrawable() instanceof BitmapDrawable);
		Bitmap picture = ((BitmapDrawable) ad.getDrawable()).getBitmap();
		assertEquals(16, picture.getWidth());
		assertEquals(16, picture.getHeight());
	}

	@Test
	public void voteAndFavorite() {
		// A user of this run has no earlier vote or favorite on article 5, so the first taps
		// succeed.
		TestSupport.login(RuntimeEnvironment.getApplication(), user);
		DetailActivity a = open(article("5"));
		final ImageView up = (ImageView) a.findViewById(R.id.w_detail_like_img);
		final DetailHeaderHelper h = header(a);
		assertEquals(R.mipmap.u_up, res(up));
		up.performClick();
		TestSupport.waitUntil(() -> res(up) == R.mipmap.u_up_pres);
		up.performClick();
		// The refusal is checked without waiting, so the screen decides it from its own state.
		assertEquals("您已经顶过", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.w_detail_unlike_img).performClick();
		// Once the article is up-voted, the down button is refused too and keeps its plain icon.
		assertEquals("您已表过态", ShadowToast.getTextOfLatestToast());
		assertEquals(R.mipmap.u_down, res((ImageView) a.findViewById(R.id.w_detail_unlike_img)));
		// A second article, 6, tests the down vote, because article 5 already carries an up vote.
		final ImageView down = (ImageView) open(article("6")).findViewById(R.id.w_detail_unlike_img);
		down.performClick();
		TestSupport.waitUntil(() -> res(down) == R.mipmap.u_down_pres);

		// a is still article 5's screen, not the article 6 one opened above.
		final ImageView collect = (ImageView) a.findViewById(R.id.w_comment_collect);
		collect.performClick();
		waitToast("添加收藏成功");
		assertEquals(R.mipmap.btn_collect_sel, res(collect));
		final CollectionActivity c = TestSupport.start(CollectionActivity.class, new Intent()).get();
		// The favorites screen fetches its list from the server, so the article shows there by
		// title once the add has reached the server.
		TestSupport.waitUntil(() -> TestSupport.findText(c.findViewById(R.id.w_collections), h.detailInfo.getTitle()) != null);
		collect.performClick();
		waitToast("取消收藏成功");
		assertEquals(R.drawable.btn_comment_collect, res(collect));
	}

	@Test
	public void shareFromTitleBarPopupAndHeaderRow() {
		DetailActivity a = open(article("2"));
		// Shares link to the article with showLoad=1, not with the font parameter the screen
		// loaded.
		String url = ApiUrls.WEB_BASE_URL + "article?id=2&showLoad=1";
		String title = a.detailInfo.getTitle();
		a.findViewById(R.id.w_global_right).performClick();
		assertTrue(a.sharePopup.isShowing());
		int[] ids = {R.id.w_pop_share_pyq, R.id.w_pop_share_wx, R.id.w_pop_share_sina, R.id.w_pop_share_qq, R.id.w_pop_share_qzone};
		// Parallel to ids: the i-th button must share to the i-th platform.
		SHARE_MEDIA[] to = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
		for (int i = 0; i < ids.length; i++) {
			a.sharePopup.getContentView().findViewById(ids[i]).performClick();
			assertEquals(to[i], ShareAction.last.platform);
			// Sina takes the title and URL joined as its text; every other platform takes the URL
			// as the link.
			assertEquals(to[i] == SHARE_MEDIA.SINA ? title + url : url, to[i] == SHARE_MEDIA.SINA ? ShareAction.last.text
					: ShareAction.last.targetUrl);
		}
		assertFalse(a.sharePopup.isShowing());
		// the header's share row (Weibo shares the title alone)
		int[] row = {R.id.w_detail_pyq, R.id.w_detail_wx, R.id.w_detail_qzone, R.id.w_detail_weibo};
		SHARE_MEDIA[] rowTo = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
		for (int i = 0; i < row.length; i++) {
			a.findViewById(row[i]).performClick();
			assertEquals(rowTo[i], ShareAction.last.platform);
			// The first three buttons send the title as the share title with the URL as the link;
			// Weibo sends the title as text and no link.
			assertEquals(title, i < 3 ? ShareAction.last.title : ShareAction.last.text);
			assertEquals(i < 3 ? url : null, ShareAction.last.targetUrl);
		}
	}

	@Test
	public void commentsPagePostAndPraise() {
		TestSupport.login(RuntimeEnvironment.getApplication(), user);
		final DetailActivity a = open(article("1"));
		assertEquals(10, a.comments.size());
		// pull-up at the end of the list loads the next page after the last tm
		TestSupport.scrollToEnd(a.listView);
		TestSupport.waitUntil(() -> a.comments.size() > 10);
		// tm falling strictly across the joined pages shows that the next page started after the
		// last tm, with no repeated row.
		for (int i = 1; i < a.comments.size(); i++) {
			assertTrue(Long.parseLong(a.comments.get(i).getTm()) < Long.parseLong(a.comments.get(i - 1).getTm()));
		}
		// post a comment: the list reloads and shows it first
		post(a, "好文章" + user);
		// Posting reloads the first page, so the list is back to 10 rows.
		assertEquals(10, a.comments.size());
		// The name is the nickname that TestSupport.login stored for this user.
		assertEquals("用户" + user, a.comments.get(0).getUser_name());
		// praise it: count and icon change, a second tap is refused
		final CommentBean mine = a.comments.get(0);
		assertEquals("0", mine.getRecommend_count());
		// getView builds a new row bound to comment 0, and its praise button acts on that
		// CommentBean.
		a.commentAdapter.getView(0, null, a.contentListView).findViewById(R.id.w_topic_dz).performClick();
		// Waits on the bean, which the praise answer updates, not on the row.
		TestSupport.waitUntil(() -> "1".equals(mine.getUser_is_praise()));
		assertEquals("1", mine.getRecommend_count());
		// A fresh row is built to read the icon from the updated bean.
		View row = a.commentAdapter.getView(0, null, a.contentListView);
		assertEquals(R.mipmap.btn_dz_sel, res((ImageView) row.findViewById(R.id.w_topic_dz_img)));
		row.findViewById(R.id.w_topic_dz).performClick();
		assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCommentListOffersTheSofa() {
		DetailActivity a = open(article("29"));
		assertEquals(0, a.commentAdapter.getCount());
		assertEquals("暂无评论，点击抢沙发", a.emptyCommentView.getText().toString());
		// The empty-comment text sits in the list as its one footer view.
		assertEquals(1, a.contentListView.getFooterViewsCount());
		a.emptyCommentView.performClick(); // logged out: the login screen, no popup
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentRowOpensItsDetailWithReplies() {
		TestSupport.login(RuntimeEnvironment.getApplication(), user);
		DetailActivity a = open(article("2"));
		post(a, "求助" + user); // replies go to a comment of this run's user only
		final CommentBean c = a.comments.get(0);
		View pl = a.commentAdapter.getView(0, null, a.contentListView).findViewById(R.id.w_topic_pl);
		assertEquals(View.VISIBLE, pl.getVisibility());
		assertEquals("0", ((TextView) pl.findViewById(R.id.w_topic_pl_num)).getText().toString());
		pl.performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getSid(), intent.getStringExtra("id"));
		// The detail screen receives the comment's sid as id, kind 1 and the article id.
		assertEquals("1", intent.getStringExtra("kind_id"));
		assertEquals("2", intent.getStringExtra("article_id"));
		CommentDetailActivity d = TestSupport.start(CommentDetailActivity.class, intent).get();
		final ListView list = ((PullToRefreshListView) d.findViewById(R.id.w_details)).getContentView();
		final View root = d.findViewById(R.id.w_comment_detail); // the list shows once its comments came
		TestSupport.waitUntil(() -> TestSupport.findText(root, c.getContent()) != null);
		// rows skips header and footer views, so 0 means no reply yet.
		assertEquals(0, TestSupport.rows(list));
		final String text = "回复" + user;
		d.findViewById(R.id.w_comment_edt).performClick();
		send(text);
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 1);
		// Position 0 of the wrapped adapter is the header, so the reply is at 1.
		assertNotNull(TestSupport.findText(list.getAdapter().getView(1, null, list), text)); // after the header
		// a comment with 12 replies: a pull-up at the end of the first 10 brings the other 2
		d = TestSupport.start(CommentDetailActivity.class, intent.putExtra("id", "27").putExtra("article_id", "13")).get();
		final PullToRefreshListView replies = (PullToRefreshListView) d.findViewById(R.id.w_details);
		TestSupport.waitUntil(() -> TestSupport.rows(replies.getContentView()) == 10);
		// Position 10 is the last of the 10 replies, counting the header at 0.
		replies.getContentView().setSelection(10);
		// An upward drag from 400 to 100, held at 100, pulls up at the end of the list to load the
		// next page.
		TestSupport.drag(replies, 400, 370, 200, 100, 100);
		TestSupport.waitUntil(() -> TestSupport.rows(replies.getContentView()) == 12);
	}

	@Test
	public void authorPageFromTheJsBridge() {
		// Started without open, because the bridge call needs neither a finished page nor
		// comments.
		DetailActivity a = TestSupport.start(DetailActivity.class, article("3")).get();
		WebView web = (WebView) a.findViewById(R.id.w_detail_content);
		((JSToAndroid) shadowOf(web).getJavascriptInterface("valsatec")).authorInfo("2");
		AuthorActivity author = next(a, AuthorActivity.class);
		WebView page = (WebView) author.findViewById(R.id.w_web);
		// The author screen loads the producer page for that id and gets the bridge too.
		assertEquals(ApiUrls.WEB_BASE_URL + "producer?id=2", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getJavascriptInterface("valsatec") instanceof JSToAndroid);
	}

	/** Outside pages never load beside the JS bridge: links to them open outside, an outside article loads without it. */
	@Test
	public void onlyTheAppsOwnPagesGetTheJsBridge() {
		DetailActivity a = open(article("3"));
		WebView web = (WebView) a.findViewById(R.id.w_detail_content);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// False keeps the app's own page inside this WebView.
		assertFalse(client.shouldOverrideUrlLoading(web, ApiUrls.WEB_BASE_URL + "article?id=1"));
		// True means the client handled the link itself: an outside link starts a VIEW intent with
		// that URL.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
		Intent out = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("https://example.org/page", out.getDataString());

		DetailActivity b = TestSupport.start(DetailActivity.class, article("3").putExtra("url", "https://example.org/a")).get();
		final WebView outside = (WebView) b.findViewById(R.id.w_detail_content);
		TestSupport.waitUntil(() -> "https://example.org/a".equals(shadowOf(outside).getLastLoadedUrl()));
		assertNull(shadowOf(outside).getJavascriptInterface("valsatec"));
	}
}
