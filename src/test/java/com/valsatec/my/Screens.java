package com.valsatec.my;


import android.content.Intent;

import com.valsatec.TestSupport;
import com.valsatec.cache.CacheStore;
import com.valsatec.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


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


}
