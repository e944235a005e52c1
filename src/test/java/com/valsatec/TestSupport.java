package com.valsatec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.component.pullorpush.PullToRefreshListView;

import com.valsatec.cache.CacheStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared by the screen tests, which run the app against the API stand-in (stubs/apiserver): waits
 * for answers that reach the main looper, signs a user in, and reads what a screen shows.
 */
public final class TestSupport {
	/** The app's screen singletons, each kept for its latest Activity: a new process starts without them. */
	private static final String[] SINGLETONS = {"com.valsatec.api.ApiRequest", "com.valsatec.discovery.ui.TalkController",
			"com.valsatec.discovery.ui.WikiPanel", "com.valsatec.my.view.MenuView", "com.valsatec.home.category.CategoryManager",
			"com.valsatec.home.fragment.GuessLikeCard", "com.valsatec.comments.CommentTopicHeader",
			"com.valsatec.state.panel.StateChoiceView", "com.valsatec.state.panel.TagChoiceView", "com.valsatec.talk.TalkHeader"};

	private TestSupport() {
	}

	/** Starts as a fresh process would, on a device with Wi-Fi: no screen singletons left from an earlier test. */
	public static void freshProcess() {
		Context app = RuntimeEnvironment.getApplication();
		WifiInfo wifi = ShadowWifiInfo.newInstance(); // NetworkUtil asks for a connected Wi-Fi
		shadowOf(wifi).setNetworkId(1);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		for (String name : SINGLETONS) {
			try {
				Field f = Class.forName(name).getDeclaredField("instance");
				f.setAccessible(true);
				if (Modifier.isStatic(f.getModifiers())) {
					f.set(null, null);
				}
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the server answers on worker threads). */
	public static void waitUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					fail("condition not met in time");
				}
				idle();
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		idle();
	}

	/** Signs a user in as the login screen leaves the session. */
	public static void login(Context context, String userId) {
		CacheStore store = CacheStore.getInstance(context);
		store.setUserId(userId);
		store.setNickname("用户" + userId);
		store.setLoggedIn(true);
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The data rows a list holds, without its header and footer views. */
	public static int rows(AbsListView list) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
	}

	/** Scrolls a pull-to-refresh list to its end and lets it stop there, which asks for the next page. */
	public static void scrollToEnd(PullToRefreshListView view) {
		ListView list = view.getContentView();
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1); // the last row
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A finger's vertical drag on view through the heights ys, lifted at the last; then the view settles. */
	public static void drag(View view, float... ys) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, 50, ys[i], 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** The texts of the visible TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The first visible view under root whose text is exactly text, or null. */
	public static TextView findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
