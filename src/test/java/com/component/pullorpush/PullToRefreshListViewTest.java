/*
 * Drives PullToRefreshListView with synthetic finger drags and checks which refresh callback fires
 * and the state the header or footer ends in. setUp gives the view 30 rows, turns scroll loading
 * on, and adds a listener that counts pull-downs in downs and pull-ups in ups, then attaches the
 * view to an activity. Each test drags through TestSupport.drag and advances the main looper's
 * clock with idle.
 */
package com.component.pullorpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.component.pullorpush.PullIndicator.IndicatorState;
import com.valsatec.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	PullToRefreshListView view;
	int downs;
	int ups;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshListView(activity, null);
		view.setPullLoadEnabled(false); // as the app sets it beside scroll loading
		view.setScrollLoadEnabled(true);
		String[] items = new String[30];
		for (int i = 0; i < items.length; i++) {
			items[i] = "item " + i;
		}
		view.getContentView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				downs++;
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				ups++;
			}
		});
		activity.setContentView(view);
		// Lets the first layout and any posted work run before any drag.
		idle(100);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void pullDownPastHeaderRefreshesAndCompletes() {
		// Pressed at 100, moved to 130, 300 and 400, released at 400: a 300-pixel pull down that
		// the test expects to pass the header's refresh threshold.
		TestSupport.drag(view, 100, 130, 300, 400, 400);
		assertEquals(1, downs);
		assertEquals(IndicatorState.REFRESHING, view.getHeaderLoadingLayout().getState());
		view.onPullDownRefreshComplete();
		// After completion the header scrolls back; 300 ms of looper time lets that finish, so
		// scrollY reads 0.
		idle(300);
		assertEquals(IndicatorState.RESET, view.getHeaderLoadingLayout().getState());
		assertEquals(0, view.getScrollY());
	}

	@Test
	public void pullWithRefreshDisabledDoesNotRefresh() {
		view.setPullRefreshEnabled(false);
		TestSupport.drag(view, 100, 130, 300, 400, 400);
		assertEquals(0, downs);
		assertEquals(0, view.getScrollY());
	}

	@Test
	public void scrollToEndLoadsMoreOnlyWithMoreData() {
		view.setHasMoreData(false);
		// Row 29 is the last of the 30, so the upward drag that follows happens at the list's end.
		view.getContentView().setSelection(29);
		idle(100);
		TestSupport.drag(view, 300, 250, 200, 200);
		assertEquals(0, ups);
		assertEquals("没有更多数据了", view.getFooterLoadingLayout().stateText.getText().toString());
		view.setHasMoreData(true);
		TestSupport.drag(view, 300, 250, 200, 200);
		assertEquals(1, ups);
		assertEquals(IndicatorState.REFRESHING, view.getFooterLoadingLayout().getState());
	}
}
