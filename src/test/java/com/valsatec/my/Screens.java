package com.valsatec.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.component.pullorpush.PullToRefreshListView;
import com.valsatec.TestSupport;
import com.valsatec.cache.CacheStore;
import com.valsatec.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** What the tests of this package share: the main screen as the welcome screen leaves it, and list paging. */
final class Screens {
	private Screens() {
	}

	/** Starts the main screen with a stored channel list, as the welcome screen leaves it. */
	static ActivityController<MainActivity> main() {
		CacheStore.getInstance(RuntimeEnvironment.getApplication()).setChannel(
				"{\"data\":{\"list\":[{\"fid\":\"0\",\"id\":\"32\",\"image\":\"\",\"layer\":\"1\",\"name\":\"备孕\"}]}}");
		return TestSupport.start(MainActivity.class, new Intent());
	}

	/** The data rows a list shows (without its header and footer views). */
	static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Scrolls to the end of the list and lets it stop there, which loads the next page. */
	static void scrollToEnd(PullToRefreshListView view) {
		ListView list = view.getContentView();
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1); // the last row
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
