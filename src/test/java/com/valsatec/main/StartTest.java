/*
 * Walks the launch path from the splash to the home news list. WelcomeActivity chooses the next
 * screen from stored flags, StateActivity can be skipped with its jump button, and MainActivity
 * then shows the home channel pages. Each test starts from freshProcess and the shared CacheStore.
 * next waits for the intent an activity starts, which is handed to TestSupport.start for the next
 * step. next and newsPage are package-visible so MainScreenTest reuses them, and show prints the
 * visible texts under given views to standard output.
 */
package com.valsatec.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.component.pullorpush.PullToRefreshListView;
import com.umeng.message.PushAgent;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.WelcomeActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.channel.bean.Channel;
import com.valsatec.home.HomeFragment;
import com.valsatec.state.StateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The launcher as a user meets it, against the API stand-in. The first test prints each screen it
 * reaches (the README's start command runs it alone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the lists lay out many rows
public class StartTest {
	private CacheStore store;

	@Before
	public void setUp() {
		// Resets state before the store singleton is fetched, so the first-run flag and the
		// channel list start at their defaults.
		TestSupport.freshProcess();
		store = CacheStore.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstRunGoesFromSplashThroughStateChoiceToHomeNews() {
		// The launcher intent resolved from the manifest must target the splash.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valsatec");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		WelcomeActivity splash = TestSupport.start(WelcomeActivity.class, launch).get();
		show(splash, splash.getWindow().getDecorView());
		ImageView mark = (ImageView) splash.findViewById(R.id.w_start_mark);
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(R.mipmap.ic_360, shadowOf(mark.getDrawable()).getCreatedFromResId());
		assertTrue(PushAgent.getInstance(splash).isEnabled());

		// next blocks until the splash starts something, which covers the splash's delay.
		Intent toState = next(splash);
		assertTrue(splash.isFinishing());
		assertEquals(StateActivity.class.getName(), toState.getComponent().getClassName());
		// Because the default is true, this fails when the extra is missing as well as when it is
		// true.
		assertFalse(toState.getBooleanExtra("showtop", true));
		// Leaving the splash has cleared the first-run flag.
		assertFalse(store.isFirst());
		// The channel list is fetched asynchronously and may arrive after the splash has moved on.
		TestSupport.waitUntil(() -> store.getChannel() != null);
		Channel stored = JSON.parseObject(store.getChannel(), Channel.class);
		// The stored list starts with 备孕, whose image url ends in ch32, yet the home row later
		// shows 推荐 before it.
		assertEquals("备孕", stored.getData().getList().get(0).getName());
		assertTrue(stored.getData().getList().get(0).getImage().endsWith("/img/ch32.png"));

		StateActivity state = TestSupport.start(StateActivity.class, toState).get();
		show(state, state.getWindow().getDecorView());
		// With showtop false, the state screen hides its top bar.
		assertEquals(View.INVISIBLE, state.findViewById(R.id.w_state_top).getVisibility());
		state.findViewById(R.id.w_state_jump).performClick();

		final MainActivity main = TestSupport.start(MainActivity.class, next(state)).get();
		TestSupport.waitUntil(() -> newsPage(main, "0") != null);
		final View home = newsPage(main, "0");
		final ListView list = ((PullToRefreshListView) home.findViewById(R.id.w_news)).getContentView();
		TestSupport.waitUntil(() -> TestSupport.findText(list, "备孕前三个月应该补充哪些营养") != null);
		// The parent of the home container is passed as an extra root, so the printout covers the
		// whole tab area.
		show(main, main.findViewById(R.id.w_home_category_content), home, main.findViewById(R.id.w_home).getParent());
		// The popup is only printed when one is showing; its absence does not fail the test.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			System.out.println("  popup " + popup.getClass().getSimpleName() + " " + TestSupport.texts(popup.getContentView()));
		}
		assertEquals("推荐", TestSupport.texts(main.findViewById(R.id.w_home_category_content)).get(0));
	}

	@Test
	public void returningUserGoesStraightToMainWithPushKeptOff() {
		// A returning user with push turned off: the splash must leave push disabled and go
		// straight to main.
		store.setFirst(false);
		store.setPushStatus(false);
		WelcomeActivity splash = TestSupport.start(WelcomeActivity.class, null).get();
		assertFalse(PushAgent.getInstance(splash).isEnabled());
		assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
		// The splash's start layout is hidden for a returning user.
		assertEquals(View.GONE, splash.findViewById(R.id.w_start_rl).getVisibility());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() throws InterruptedException {
		ActivityController<WelcomeActivity> splash = TestSupport.start(WelcomeActivity.class, null);
		// Back is pressed and then the activity is fully torn down, so any pending delayed start
		// belongs to a destroyed activity.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// A real sleep rather than looper time, followed by idle to run anything that has come
		// due.
		Thread.sleep(2500); // past the splash's two seconds
		TestSupport.idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	static Intent next(Activity from) {
		// The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
		// removes the intent from the queue, so a second call would miss it.
		final Intent[] started = new Intent[1];
		TestSupport.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The page of the home pager for one channel. */
	static View newsPage(MainActivity main, String classId) {
		// Searches the HomeFragment's child fragments for the page whose class_id argument
		// matches. It returns null while that page does not exist yet, so callers wait on it.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) {
				for (Fragment page : f.getChildFragmentManager().getFragments()) {
					if (classId.equals(page.getArguments().getString("class_id"))) {
						return page.getView();
					}
				}
			}
		}
		return null;
	}

	/** Prints the screen's class and the visible texts under each root. */
	private static void show(Activity screen, Object... roots) {
		// Each root is cast to View, so passing anything else throws ClassCastException.
		StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName());
		for (Object root : roots) {
			out.append(' ').append(TestSupport.texts((View) root));
		}
		System.out.println(out);
	}
}
