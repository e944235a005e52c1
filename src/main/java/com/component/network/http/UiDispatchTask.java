/*
 * Runs on the UI thread and turns a handler Message into a ResultCallback call: a 200 with data
 * goes to onSuccess, and every other case goes to onSuccessText.
 */
package com.component.network.http;

import android.os.Message;

import java.net.HttpURLConnection;

class UiDispatchTask implements Runnable {

	final CallbackHandler handler;
	final Message message;

	UiDispatchTask(CallbackHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		int what = message.what;
		ResponseMsg msg = (ResponseMsg) message.obj;
		if (HttpURLConnection.HTTP_OK == what) { // 成功返回
			if (handler.callback != null) {
				if (msg.getData() != null) {
					handler.callback.onSuccess(msg.getCookies(), msg.getData());
				} else {
					// A 200 with no parsed data lands here, for example when HttpClient's parser threw.
					handler.callback.onSuccessText(msg.getCookies(), "获取数据失败");
				}
			}
		} else if (handler.callback != null) { // 失败返回
			// Non-200 data is cast to String; the worker tasks' error paths always store strings.
			handler.callback.onSuccessText(msg.getCookies(), (String) msg.getData());
		}
	}

	

}
