/*
 * Tests the events screen: it loads two events, and tapping one opens the web screen with a page
 * URL, a title and an image URL built from ApiUrls. The test then feeds an empty answer straight
 * into the screen's request callback and checks that the list empties and the no-data view shows.
 */
package com.valsatec.discovery;

import static com.valsatec.discovery.Screens.row;
import static com.valsatec.TestSupport.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.component.network.http.ResultCallback;
import com.google.gson.Gson;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.event.EventActivity;
import com.valsatec.event.bean.Event;
import com.valsatec.util.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void eventsListOpenAndEmpty() throws Exception {
		EventActivity events = TestSupport.start(EventActivity.class, new Intent()).get();
		assertEquals("活动", Screens.text(events, R.id.w_global_title));
		final ListView list = (ListView) events.findViewById(R.id.w_events);
		// The list is filled asynchronously, so the test waits for both events before checking the
		// no-data view.
		TestSupport.waitUntil(() -> rows(list) == 2);
		assertEquals(View.GONE, events.findViewById(R.id.w_no_data).getVisibility());
		View second = row(list, 1);
		assertEquals("晒出宝宝的第一张笑脸", ((TextView) second.findViewById(R.id.w_event_item_title)).getText().toString());
		// Position 1 is the event with id 2: its URL is WEB_BASE_URL plus "event?id=2", and its
		// image path sits under BASE_URL.
		list.performItemClick(second, 1, 0);
		Intent open = Screens.next(events);
		assertEquals(".web.WebActivity", open.getComponent().getShortClassName());
		assertEquals(ApiUrls.WEB_BASE_URL + "event?id=2", open.getStringExtra("url"));
		assertEquals("晒出宝宝的第一张笑脸", open.getStringExtra("title"));
		assertEquals(ApiUrls.BASE_URL + "/img/ev2.png", open.getStringExtra("imgUrl"));

		// the stand-in always has events: an empty answer goes to the screen's own callback
		Constructor<?> c = Class.forName("com.valsatec.event.EventRequestCallback").getDeclaredConstructor(EventActivity.class);
		// The callback is built by reflection with the screen it updates, and setAccessible lets
		// the test call that constructor whatever its access.
		c.setAccessible(true);
		((ResultCallback) c.newInstance(events)).onSuccess(null,
				new Gson().fromJson("{\"error_no\":\"0\",\"data\":{\"list\":[]}}", Event.class));
		// The parsed answer has error_no "0" and an empty data.list, so the callback leaves zero
		// rows and turns the no-data view visible.
		assertEquals(0, rows(list));
		assertEquals(View.VISIBLE, events.findViewById(R.id.w_no_data).getVisibility());
	}
}
