/*
 * Tests the encyclopedia shortcuts on the discovery tab. Each of six icons opens the encyclopedia
 * screen with its own title and class_id, and a seventh opens the tools screen. The test then
 * starts the encyclopedia screen from the first shortcut's intent and checks its news list: a
 * first page, an appended page, a reload and a row opening the article detail screen.
 */
package com.valsatec.discovery;

import static com.valsatec.discovery.Screens.row;
import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.main.MainActivity;
import com.valsatec.wiki.WikiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WikiTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void shortcutsOpenTheirCategoryWhichPages() {
		MainActivity main = Screens.main(R.id.w_discovery_img);
		int[] icons = {R.id.w_wiki_1, R.id.w_wiki_2, R.id.w_wiki_3, R.id.w_wiki_4, R.id.w_wiki_5, R.id.w_wiki_6};
		String[] titles = {"百科备孕", "百科怀孕", "百科0-1岁", "百科1-3岁", "百科3-6岁", "百科6-12岁"};
		String[] ids = {"32", "49", "4", "25", "26", "48"};
		Intent open = null;
		// Going from the last icon to the first leaves open holding the first shortcut's intent,
		// class_id "32", which starts the screen below.
		for (int i = 5; i >= 0; i--) {
			main.findViewById(icons[i]).performClick();
			open = Screens.next(main);
			assertEquals(".wiki.WikiActivity", open.getComponent().getShortClassName());
			assertEquals(titles[i], open.getStringExtra("title"));
			assertEquals(ids[i], open.getStringExtra("class_id"));
		}
		main.findViewById(R.id.w_wiki_7).performClick();
		assertEquals(".tools.ToolsActivity", Screens.next(main).getComponent().getShortClassName());

		WikiActivity wiki = TestSupport.start(WikiActivity.class, open).get();
		assertEquals("百科备孕", Screens.text(wiki, R.id.w_global_title));
		PullToRefreshListView view = (PullToRefreshListView) wiki.findViewById(R.id.w_wiki_news);
		final ListView list = view.getContentView();
		// A first page of 10 articles; one scroll appends the remaining 2, and a reload brings the
		// count back to 10.
		TestSupport.waitUntil(() -> rows(list) == 10);
		assertEquals("备孕前三个月应该补充哪些营养", ((TextView) row(list, 0).findViewById(R.id.w_news_item_title)).getText().toString());
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> rows(list) == 12);
		view.startRefreshing();
		TestSupport.waitUntil(() -> rows(list) == 10);
		// Row 9, the tenth article, opens the detail screen with newsid "10".
		row(list, 9).performClick();
		open = Screens.next(wiki);
		assertEquals(".detail.DetailActivity", open.getComponent().getShortClassName());
		assertEquals("10", open.getStringExtra("newsid"));
	}
}
