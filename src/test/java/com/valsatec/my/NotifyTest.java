/*
 * Tests the notice list screen. Once the screen's own request fills the list with three rows, the
 * empty-data view stays gone. An answer with an empty list, fed straight to the screen's response
 * callback, shows that view instead.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.component.network.http.ResultCallback;
import com.component.network.http.parser.GsonParser;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.notify.NotifyActivity;
import com.valsatec.notify.bean.Notify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
	NotifyActivity a;

	@Before
	public void open() {
		TestSupport.freshProcess();
		a = TestSupport.start(NotifyActivity.class, new Intent()).get();
	}

	@Test
	public void listsTheNotices() {
		ListView list = (ListView) a.findViewById(R.id.w_notifications);
		// The test waits for the count, because the rows arrive only after the screen's request
		// answers.
		TestSupport.waitUntil(() -> list.getCount() == 3);
		assertNotNull(TestSupport.findText(list, "系统通知"));
		assertNotNull(TestSupport.findText(list, "欢迎使用，祝您和宝宝健康快乐！"));
		assertEquals(View.GONE, a.findViewById(R.id.w_no_data).getVisibility());
	}

	/** The stand-in always has notices, so an empty answer goes to the screen's callback as the parser reads it. */
	@Test
	public void emptyAnswerShowsNoData() throws Exception {
		// The callback class is found by name, and setAccessible lets the test call its
		// constructor that takes the activity whatever its access. onSuccess then gets a parsed
		// answer with error_no "0" and an empty list.
		Constructor<?> c = Class.forName("com.valsatec.notify.NotifyResponseCallback").getDeclaredConstructor(NotifyActivity.class);
		c.setAccessible(true);
		((ResultCallback) c.newInstance(a)).onSuccess(null,
				new GsonParser().parse("{\"error_no\":\"0\",\"error_msg\":\"\",\"data\":{\"list\":[]}}", Notify.class));
		assertEquals(View.VISIBLE, a.findViewById(R.id.w_no_data).getVisibility());
		assertEquals(0, ((ListView) a.findViewById(R.id.w_notifications)).getCount());
	}
}
