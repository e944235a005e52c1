/*
 * Receives taps on rows of the notice list and keeps a reference to the owning NotifyActivity.
 */
package com.valsatec.notify;

import android.view.View;
import android.widget.AdapterView;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	final NotifyActivity activity;

	NotifyItemClickListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
