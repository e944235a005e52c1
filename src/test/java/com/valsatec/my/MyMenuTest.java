/*
 * Robolectric tests of the "my" tab on the main screen. Each test starts from a main screen with
 * that tab selected, then clicks rows and checks which activity each click starts. They also check
 * what the name row shows before and after TestSupport.login, and what the clear-cache row does to
 * the image cache folder. The click helper turns a click into the next started activity's short
 * class name, or null, so one assertion per row covers both navigation and rows that start
 * nothing.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.component.network.image.ImageFileCache;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyMenuTest {
	MainActivity main;

	@Before
	public void openMyTab() {
		TestSupport.freshProcess();
		main = Screens.main().get();
		main.findViewById(R.id.w_my).performClick();
		TestSupport.idle();
	}

	/**
	 * Returns the component's class name relative to the package, e.g. ".login.LoginActivity".
	 * getNextStartedActivity also takes that intent off the list of started activities, so each
	 * call sees only what its own click started.
	 */
	private String click(int id) {
		main.findViewById(id).performClick();
		TestSupport.idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName();
	}

	@Test
	public void rowsOpenTheirScreensAndPrivateOnesAskForLoginFirst() {
		assertEquals("请登录", ((TextView) main.findViewById(R.id.w_mine_name)).getText().toString());
		// Before login, the avatar, collect, follow and comment rows all lead to LoginActivity,
		// while the rows below open their own screens whatever the session.
		assertEquals(".login.LoginActivity", click(R.id.w_mine_img));
		assertEquals(".login.LoginActivity", click(R.id.w_mine_collect));
		assertEquals(".login.LoginActivity", click(R.id.w_mine_follow));
		assertEquals(".login.LoginActivity", click(R.id.w_mine_comment));
		assertEquals(".setting.SettingActivity", click(R.id.w_mine_setting));
		assertEquals(".notify.NotifyActivity", click(R.id.w_mine_notify));
		assertEquals(".event.EventActivity", click(R.id.w_mine_event));
		assertEquals(".feedback.FeedBackActivity", click(R.id.w_mine_feedback));
		assertEquals(".state.StateActivity", click(R.id.w_mine_state));
		// The night row starts no activity and only shows a toast.
		assertEquals(null, click(R.id.w_mine_night));
		assertEquals("我们的开发人员正在努力中····", ShadowToast.getTextOfLatestToast());

		// After login the same three private rows open their own screens instead of LoginActivity.
		TestSupport.login(main, "1001");
		assertEquals(".collection.CollectionActivity", click(R.id.w_mine_collect));
		assertEquals(".follow.FollowActivity", click(R.id.w_mine_follow));
		assertEquals(".message.MessageActivity", click(R.id.w_mine_comment));
	}

	/** A login opens a second main screen over the first: the first one's "my" page still shows who is signed in. */
	@Test
	public void secondMainScreenLeavesTheFirstMenuWorking() {
		MainActivity second = Screens.main().get();
		second.findViewById(R.id.w_my).performClick();
		TestSupport.idle();
		// Login goes through the first screen after the second has opened its own my tab. The
		// first screen is then switched to home and back to my, so the name is read from the tab
		// as shown again after login.
		TestSupport.login(main, "1002");
		main.findViewById(R.id.w_home).performClick();
		main.findViewById(R.id.w_my).performClick();
		TestSupport.idle();
		assertEquals("用户1002", ((TextView) main.findViewById(R.id.w_mine_name)).getText().toString());
	}

	@Test
	public void clearCacheEmptiesTheImageCacheThenSaysSo() throws Exception {
		File dir = new File(new ImageFileCache(main).getCacheDir());
		dir.mkdirs();
		assertTrue(new File(dir, "cached.png").createNewFile());
		click(R.id.w_mine_clear);
		// The whole folder is gone, not only the file put into it.
		assertFalse(dir.exists());
		// The main looper is advanced two seconds before the toast is read, which covers a toast
		// posted up to that long after the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
	}
}
