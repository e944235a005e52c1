package com.valsatec.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valsatec.TestSupport;
import com.valsatec.WelcomeChannelCallback;
import com.valsatec.main.MainActivity;

import org.robolectric.RuntimeEnvironment;


/** What the screen tests of this area share: opening a main tab, reading and moving lists. */
final class Screens {
	private Screens() {
	}

	/** The main screen on one of its bottom tabs (the tab ids are shared with views inside the pages). */
	static MainActivity main(int tabIconId) {
		new WelcomeChannelCallback(RuntimeEnvironment.getApplication()).onFailure(null, null);
		MainActivity main = TestSupport.start(MainActivity.class, new Intent()).get();
		((View) main.findViewById(tabIconId).getParent()).performClick();
		TestSupport.idle();
		return main;
	}

	static ListAdapter data(AbsListView list) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** A freshly bound view of data row i, with the listeners the adapter sets. */
	static View row(AbsListView list, int i) {
		return data(list).getView(i, null, list);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
