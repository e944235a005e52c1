/*
 * Exercises the feedback screen for a logged-in user. Submitting checks the description before the
 * contact, both must be non-empty before anything is sent, and a successful send clears both
 * fields. A second tab lists common questions with their answers, loaded from the server.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.feedback.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	Application app = RuntimeEnvironment.getApplication();
	FeedBackActivity a;

	@Before
	public void open() {
		TestSupport.freshProcess();
		// The user is logged in before the screen starts, so the screen opens for a signed-in
		// user.
		TestSupport.login(app, "1007");
		a = TestSupport.start(FeedBackActivity.class, new Intent()).get();
	}

	@Test
	public void submitsTextAndContactButRefusesEmptyOnes() {
		EditText text = (EditText) a.findViewById(R.id.w_feedback_des);
		EditText contact = (EditText) a.findViewById(R.id.w_feedback_contact);
		// The empty description is checked first, so this toast appears even though the contact is
		// also empty.
		a.findViewById(R.id.w_feedback_submit).performClick();
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		text.setText("希望增加夜间模式");
		a.findViewById(R.id.w_feedback_submit).performClick();
		assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
		contact.setText("13800000000");
		a.findViewById(R.id.w_feedback_submit).performClick();
		// The send completes asynchronously; the success toast comes first and the fields are
		// checked empty after it.
		TestSupport.waitUntil(() -> "提交反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text.getText().toString());
		assertEquals("", contact.getText().toString());
	}

	@Test
	public void commonQuestionsTabListsQuestionsAndAnswers() {
		// Switches to the common-questions tab, which loads its list when shown.
		a.findViewById(R.id.w_feedback_problem).performClick();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.w_feedback_problems)).getContentView();
		// Three rows, each holding both a question and its answer text.
		TestSupport.waitUntil(() -> TestSupport.rows(list) == 3);
		assertNotNull(TestSupport.findText(list, "如何修改我的状态？"));
		assertNotNull(TestSupport.findText(list, "答:在“我的”页面点击状态，重新选择即可。"));
	}
}
