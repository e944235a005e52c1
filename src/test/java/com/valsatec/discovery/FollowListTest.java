/*
 * Tests the follow screen, started with follow_type "0" after a user logs in through the
 * application context. The topic tab lists the user's followed topics in pages, and a row opens
 * the topic page. The account tab lists followed accounts, and a row opens the author screen,
 * whose WebView page is then fetched over HTTP to check what it names. A user who follows nothing
 * gets each tab's no-data view instead of its list.
 */
package com.valsatec.discovery;

import static com.valsatec.discovery.Screens.row;
import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.author.AuthorActivity;
import com.valsatec.follow.FollowActivity;
import com.valsatec.util.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FollowListTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	/**
	 * Logs the user in before the screen starts, so the screen's first requests are made for that
	 * user.
	 */
	static FollowActivity open(String user) {
		TestSupport.login(RuntimeEnvironment.getApplication(), user);
		return TestSupport.start(FollowActivity.class, new Intent().putExtra("follow_type", "0")).get();
	}

	/**
	 * Reads the text of one TextView inside a bound row.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void topicAndAccountTabsPageOpenAndShowNoData() throws Exception {
		FollowActivity a = open("1");
		final PullToRefreshListView talks = (PullToRefreshListView) a.findViewById(R.id.w_follows_talk);
		final ListView list = talks.getContentView();
		// User "1" first gets a page of 10 followed topics.
		TestSupport.waitUntil(() -> rows(list) == 10);
		View first = row(list, 0);
		assertEquals("备孕知识", text(first, R.id.w_follow_item_title));
		assertEquals("12篇文章", text(first, R.id.w_follow_item_page_num));
		assertEquals("话题", text(first, R.id.w_follow_item_mark));
		// One more scroll adds a single row, 11 topics in all.
		TestSupport.scrollToEnd(talks);
		TestSupport.waitUntil(() -> rows(list) == 11);
		// The last row, at position 10, opens the topic with id "11".
		list.performItemClick(row(list, 10), 10, 0);
		Intent open = Screens.next(a);
		assertEquals(".talk.TalkActivity", open.getComponent().getShortClassName());
		assertEquals("11", open.getStringExtra("id"));

		// Tapping the account tab label switches to the account list, which loads its own rows.
		a.findViewById(R.id.w_follow_pama).performClick();
		final ListView pama = ((PullToRefreshListView) a.findViewById(R.id.w_follows_pama)).getContentView();
		TestSupport.waitUntil(() -> rows(pama) == 2);
		View account = row(pama, 1);
		assertEquals("孕产小助手", text(account, R.id.w_follow_item_title));
		assertEquals("爸妈号", text(account, R.id.w_follow_item_mark));
		pama.performItemClick(account, 1, 0);
		open = Screens.next(a);
		assertEquals(".author.AuthorActivity", open.getComponent().getShortClassName());
		// Account row 1 is the producer with id "2".
		assertEquals("2", open.getStringExtra("producer_id"));
		// the author page names the account, and the stand-in serves its name and its articles only
		AuthorActivity author = TestSupport.start(AuthorActivity.class, open).get();
		// The shadow reports the last URL the author screen's WebView was asked to load.
		String url = shadowOf((WebView) author.findViewById(R.id.w_web)).getLastLoadedUrl();
		assertEquals(ApiUrls.WEB_BASE_URL + "producer?id=2", url);
		// The page is read directly from that URL and decoded as UTF-8, so its text can be
		// searched.
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page.contains("<h1>孕产小助手</h1>") && page.contains("孕前检查都查什么？一文看懂"));
		// An article title from another producer must not appear on this producer's page.
		assertFalse(page.contains("备孕前三个月应该补充哪些营养")); // 育儿研究所's

		// a user who follows nothing: each tab shows its no-data view instead of its list
		final FollowActivity none = open("904");
		TestSupport.waitUntil(() -> none.findViewById(R.id.w_no_data_talk).getVisibility() == View.VISIBLE);
		none.findViewById(R.id.w_follow_pama).performClick();
		TestSupport.waitUntil(() -> none.findViewById(R.id.w_no_data_pama).getVisibility() == View.VISIBLE);
		// The account list itself is hidden while its no-data view shows.
		assertEquals(View.GONE, none.findViewById(R.id.w_follows_pama).getVisibility());
	}
}
