/*
 * Opens the comment popup when a logged-in user taps the empty-comments placeholder, then toggles
 * the keyboard 100 ms later. It reaches the activity and kind id through the CommentCallback that
 * created the placeholder. It hands itself to CommentDialogCallback so that a posted comment
 * reloads the list.
 */
package com.valsatec.detail;

import android.view.View;

import com.valsatec.R;
import com.valsatec.customview.CommentPopup;

class EmptyViewClickListener implements View.OnClickListener {
	
	final CommentCallback callback;
	
	EmptyViewClickListener(CommentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (callback.activity.userManager.checkLogin()) {
			CommentPopup commentPopup = new CommentPopup(callback.activity, callback.activity.userManager);
			commentPopup.show(callback.activity.findViewById(R.id.detail_main), callback.kindId,
					callback.activity.newsId, null);
			commentPopup.setListener(new CommentDialogCallback(this));
			// 延时弹出软键盘
			callback.activity.showInputDelayed();
		}
	}
}
