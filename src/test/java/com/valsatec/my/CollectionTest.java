/*
 * Checks the favorites screen against server data. A logged-in user's favorites load ten rows per
 * page, and scrolling to the end adds the rest until the footer reports no more data. A user with
 * no favorites sees the empty view instead of the list. Each test resets the process and logs in
 * before starting CollectionActivity.
 */
package com.valsatec.my;

import static com.valsatec.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.component.pullorpush.PullIndicator.IndicatorState;
import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.collection.CollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void listsFavoritesPageByPageAndReloadsOnReturn() {
		TestSupport.login(app, "1"); // the seed user with 11 favorites (read only)
		ActivityController<CollectionActivity> c = TestSupport.start(CollectionActivity.class, new Intent());
		PullToRefreshListView view = (PullToRefreshListView) c.get().findViewById(R.id.w_collections);
		ListView list = view.getContentView();
		// The first page holds ten of the eleven favorites.
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 10);
		assertNotNull(findText(list, "孕前检查都查什么？一文看懂")); // the latest favorite first
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 11);
		// A second scroll asks beyond the last page; the NO_MORE_DATA state and the unchanged
		// count show that no rows were added.
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> view.getFooterLoadingLayout().getState() == IndicatorState.NO_MORE_DATA);
		assertEquals(11, TestSupport.rows(list));
		// Pausing and resuming reloads from the first page, so the count drops back to ten.
		c.pause().resume();
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 10);
	}

	@Test
	public void noFavoritesShowsNoData() {
		TestSupport.login(app, "1005");
		CollectionActivity a = TestSupport.start(CollectionActivity.class, new Intent()).get();
		TestSupport.waitUntil(() -> a.findViewById(R.id.w_no_data).getVisibility() == View.VISIBLE);
		// With nothing to show, the list itself is removed from layout, not just left empty.
		assertEquals(View.GONE, a.findViewById(R.id.w_collections).getVisibility());
	}
}
