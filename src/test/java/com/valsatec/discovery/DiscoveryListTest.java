/*
 * Robolectric tests of the discovery tab's topic list. Each test opens it through Screens.main on
 * the discovery tab icon, starting from TestSupport.freshProcess in setUp. The tests then scroll
 * to append pages, pull down to reload, tap rows and their follow buttons, and check the started
 * intent, the label and the toast. Rows are read through Screens.row, which binds a fresh view
 * from the wrapped adapter. An assertion on row(list, i) therefore reads the adapter's current
 * data for that row, not a view laid out on screen.
 */
package com.valsatec.discovery;

import static com.valsatec.discovery.Screens.row;
import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryListTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	/**
	 * Returns the topic list of the given main screen once it holds its first page of five rows,
	 * so callers can read rows at once.
	 */
	static PullToRefreshListView topics(MainActivity main) {
		final PullToRefreshListView view = (PullToRefreshListView) main.findViewById(R.id.w_main).findViewById(R.id.w_discovery);
		// The row count is the only sign that the first answer has arrived and been bound.
		TestSupport.waitUntil(() -> rows(view.getContentView()) == 5);
		return view;
	}

	@Test
	public void topicsPageReloadOpenAndFollow() {
		MainActivity main = Screens.main(R.id.w_discovery_img);
		PullToRefreshListView view = topics(main);
		final ListView list = view.getContentView();
		assertEquals("妈妈自我成长", ((TextView) row(list, 0).findViewById(R.id.w_discovery_topic_title)).getText().toString());
		// Each scroll to the end appends a page: 5 becomes 10, then 10 becomes 12, so the last row
		// is index 11.
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> rows(list) == 10);
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> rows(list) == 12);
		assertEquals("备孕知识", ((TextView) row(list, 11).findViewById(R.id.w_discovery_topic_title)).getText().toString());
		// A pull-down reload replaces the rows with the first page instead of appending, bringing
		// the count back to 5.
		view.startRefreshing();
		TestSupport.waitUntil(() -> rows(list) == 5);

		// Row 1 opens the topic page with the topic id "11" as its extra.
		row(list, 1).performClick();
		Intent open = Screens.next(main);
		assertEquals(".talk.TalkActivity", open.getComponent().getShortClassName());
		assertEquals("11", open.getStringExtra("id"));

		final TextView follow = (TextView) row(list, 1).findViewById(R.id.w_discovery_topic_follow);
		// Without a login, a follow tap opens the login screen and sends nothing.
		follow.performClick();
		assertEquals(".login.LoginActivity", Screens.next(main).getComponent().getShortClassName());
		TestSupport.login(main, "901");
		follow.performClick();
		// The follow answer arrives asynchronously, so the test polls the label of the view it
		// clicked.
		TestSupport.waitUntil(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
		// A freshly bound row 1 also shows the followed label, so the state lives in the adapter's
		// data and not only in the clicked view.
		assertEquals("已关注", ((TextView) row(list, 1).findViewById(R.id.w_discovery_topic_follow)).getText().toString());
		// A second tap on a followed topic unfollows it, and the label goes back to the add label.
		follow.performClick();
		TestSupport.waitUntil(() -> "+ 关注".equals(follow.getText().toString()));
		assertEquals("+ 关注", ((TextView) row(list, 1).findViewById(R.id.w_discovery_topic_follow)).getText().toString());
	}

	/** A follow answered after its row was recycled for another topic marks its own topic only. */
	@Test
	public void followAnswerAfterTheRowMovedOn() {
		MainActivity main = Screens.main(R.id.w_discovery_img);
		ListView list = topics(main).getContentView();
		TestSupport.login(main, "9" + System.currentTimeMillis()); // a user of this run: a rerun starts unfollowed
		View recycled = row(list, 1);
		final TextView follow = (TextView) recycled.findViewById(R.id.w_discovery_topic_follow);
		follow.performClick();
		// Rebinds the clicked view to row 2 before the follow answer comes, as a list does when it
		// recycles a row.
		Screens.data(list).getView(2, recycled, list);
		TestSupport.waitUntil(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// The late answer must leave the recycled view, which now shows row 2, unmarked.
		assertEquals("+ 关注", follow.getText().toString());
		// Row 1's own data is still marked followed once the answer arrives.
		assertEquals("已关注", ((TextView) row(list, 1).findViewById(R.id.w_discovery_topic_follow)).getText().toString());
	}

	/** A login opens a second main screen over the first: the first one's topic list still works. */
	@Test
	public void secondMainScreenLeavesTheFirstListWorking() {
		// The first screen's list is taken, then a second main screen is built and loaded over it,
		// and the test pages and reloads only the first list.
		PullToRefreshListView first = topics(Screens.main(R.id.w_discovery_img));
		topics(Screens.main(R.id.w_discovery_img));
		final ListView list = first.getContentView();
		TestSupport.scrollToEnd(first);
		TestSupport.waitUntil(() -> rows(list) == 10);
		first.startRefreshing();
		TestSupport.waitUntil(() -> rows(list) == 5);
	}
}
