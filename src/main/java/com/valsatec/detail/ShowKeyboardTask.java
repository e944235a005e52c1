/*
 * Stores the InputMethodManager on the activity and toggles the soft keyboard, which shows it if
 * hidden and hides it if already visible.
 */
package com.valsatec.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

	final DetailActivity activity;

	ShowKeyboardTask(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
