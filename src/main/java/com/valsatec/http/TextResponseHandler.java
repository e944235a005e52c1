package com.valsatec.http;

import android.os.Handler;
import android.os.Looper;

import com.component.network.http.ResponseListener;

import java.util.List;

/**
 * Text callback of ApiRequest.post: the worker-thread ResponseListener calls are passed on to
 * onSuccess/onFailure on the UI thread.
 */
public abstract class TextResponseHandler implements ResponseListener {

	private final Handler handler = new Handler(Looper.getMainLooper());

	protected abstract void onSuccess(String response);

	protected abstract void onFailure(String message);

	@Override
	public final void onSuccess(List<String> cookies, final String responseBody) {
		handler.post(new Runnable() {
			public void run() {
				onSuccess(responseBody);
			}
		});
	}

	@Override
	public final void onFailure(List<String> cookies, final String errorMessage) {
		handler.post(new Runnable() {
			public void run() {
				onFailure(errorMessage);
			}
		});
	}
}
