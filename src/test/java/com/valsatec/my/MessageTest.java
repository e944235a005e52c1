/*
 * Checks the replies screen. For a user whose comments have eleven replies, it loads ten per page
 * and shows the replier, the reply text and the article title in each row. It stops with
 * NO_MORE_DATA after the last page. A user with no replies sees the empty view in place of the
 * list. Each test resets the process and logs in before starting MessageActivity.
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
import com.valsatec.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void listsRepliesToMyCommentsPageByPage() {
		TestSupport.login(app, "1"); // the seed user whose comments have 11 replies (read only)
		MessageActivity a = TestSupport.start(MessageActivity.class, new Intent()).get();
		PullToRefreshListView view = (PullToRefreshListView) a.findViewById(R.id.w_messages);
		ListView list = view.getContentView();
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 10);
		// The first laid-out row must carry the replier's name, the reply text and the title of
		// the article that was commented on.
		View first = list.getChildAt(0);
		assertNotNull(findText(first, "乐乐爸爸"));
		assertNotNull(findText(first, "可以一起吃，注意别重复补充。"));
		assertNotNull(findText(first, "备孕前三个月应该补充哪些营养"));
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 11);
		// A second scroll asks beyond the last page; the footer state and a count still at eleven
		// show that nothing more was added.
		TestSupport.scrollToEnd(view);
		TestSupport.waitUntil(() -> view.getFooterLoadingLayout().getState() == IndicatorState.NO_MORE_DATA);
		assertEquals(11, TestSupport.rows(list));
	}

	@Test
	public void noRepliesShowsNoData() {
		TestSupport.login(app, "1006");
		MessageActivity a = TestSupport.start(MessageActivity.class, new Intent()).get();
		// Replies load asynchronously, so the test waits for the empty view to appear.
		TestSupport.waitUntil(() -> a.findViewById(R.id.w_no_data).getVisibility() == View.VISIBLE);
		// The list is removed from layout when there is nothing to show.
		assertEquals(View.GONE, a.findViewById(R.id.w_messages).getVisibility());
	}
}
