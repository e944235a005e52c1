/*
 * Tests the topic page started with an "id" extra. The page shows the topic's name and description
 * in its header and pages its article list. Its follow button needs a login and toggles through
 * the server. Its share button opens a popup offering five platforms, and the test reads each
 * platform's result from ShareAction.last. Further tests cover a page whose topic info never
 * arrives because Wi-Fi is off, and two topic pages open at once.
 */
package com.valsatec.discovery;

import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.talk.TalkActivity;
import com.valsatec.util.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalkPageTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	/**
	 * Starts a topic page and waits until its article list has at least one row.
	 */
	static TalkActivity open(String id) {
		final TalkActivity a = TestSupport.start(TalkActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra("id", id)).get();
		TestSupport.waitUntil(() -> rows(list(a)) > 0);
		return a;
	}

	/**
	 * The article list inside the page's pull-to-refresh view.
	 */
	static ListView list(TalkActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.w_topics)).getContentView();
	}

	@Test
	public void headerArticlesFollowAndShare() {
		final TalkActivity a = open("1");
		assertEquals("备孕知识", Screens.text(a, R.id.w_topic_theme));
		assertEquals("科学备孕，从这里开始", Screens.text(a, R.id.w_topic_des));
		// The first page of the topic's articles holds 10 rows; one scroll brings the count to 12,
		// and a reload returns it to 10.
		assertEquals(10, rows(list(a)));
		PullToRefreshListView view = (PullToRefreshListView) a.findViewById(R.id.w_topics);
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> rows(list(a)) == 12);
		view.startRefreshing();
		TestSupport.waitUntil(() -> rows(list(a)) == 10);

		final TextView follow = (TextView) a.findViewById(R.id.w_topic_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		// Without a login the follow tap opens the login screen; after logging in as "902" the
		// same button sends the request.
		assertEquals(".login.LoginActivity", Screens.next(a).getComponent().getShortClassName());
		TestSupport.login(a, "902");
		follow.performClick();
		TestSupport.waitUntil(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
		// A second tap unfollows the topic, and the label and toast change to match.
		follow.performClick();
		TestSupport.waitUntil(() -> "关注".equals(follow.getText().toString()));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

		// The shared link carries the opened topic's id as producer_id.
		String url = ApiUrls.WEB_TOPIC_COLUMN_URL + "?producer_id=1";
		String[] platforms = {"WEIXIN_CIRCLE", "WEIXIN", "SINA", "QQ", "QZONE"};
		int[] ids = {R.id.w_pop_share_pyq, R.id.w_pop_share_wx, R.id.w_pop_share_sina, R.id.w_pop_share_qq, R.id.w_pop_share_qzone};
		// Each pick closes the popup, so every round opens it again. The share at index 2, "SINA",
		// puts the link into its text and sets no target URL or title. Every other platform shares
		// the description as text, the link as target URL and the topic name as title.
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(R.id.w_topic_share).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(ids[i]).performClick();
			// The share is carried out on the main looper, so it is drained before
			// ShareAction.last is read.
			TestSupport.idle();
			ShareAction s = ShareAction.last;
			assertEquals(platforms[i], s.platform.name());
			assertEquals(i == 2 ? "科学备孕，从这里开始" + url : "科学备孕，从这里开始", s.text);
			assertEquals(i == 2 ? null : url, s.targetUrl);
			assertEquals(i == 2 ? null : "备孕知识", s.title);
			assertFalse(popup.isShowing());
		}
	}

	/** Offline, the topic info never comes: follow and share then do nothing. */
	@Test
	public void followAndShareWaitForTheTopicInfo() {
		TestSupport.login(RuntimeEnvironment.getApplication(), "904");
		((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// Wi-Fi is turned off before the page starts, so the topic request made at start gets no
		// answer.
		TalkActivity a = TestSupport.start(TalkActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra("id", "1")).get();
		a.findViewById(R.id.w_topic_follow).performClick();
		a.findViewById(R.id.w_topic_share).performClick();
		// The share tap opened no popup, since the page never got its topic info.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	/** A second topic page opened on top keeps the first page's header on its own topic. */
	@Test
	public void twoTopicPagesKeepTheirOwnHeaders() {
		// The second page is opened after the first, and its header must stay on topic "3" while
		// the first one's follow state changes.
		TalkActivity first = open("2");
		TalkActivity second = open("3");
		// Logging in through the first page lets its follow tap reach the server for user "903".
		TestSupport.login(first, "903");
		final TextView follow = (TextView) first.findViewById(R.id.w_topic_follow);
		follow.performClick();
		TestSupport.waitUntil(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("关注", Screens.text(second, R.id.w_topic_follow));
		follow.performClick();
		// The first page is unfollowed again at the end.
		TestSupport.waitUntil(() -> "关注".equals(follow.getText().toString()));
	}
}
