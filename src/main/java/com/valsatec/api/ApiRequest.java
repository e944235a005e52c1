/*
 * Provides POST and GET overloads that build RequestParams and pass them, with a listener or a
 * CallbackHandler, to HttpRequest.execute. initClient keeps one shared instance, and its Activity
 * is used for the network check and for every CallbackHandler it creates. The overloads narrow
 * step by step to one private post or get. Omitted params become null, a single file becomes a
 * one-element array, and a ResultCallback is wrapped in a CallbackHandler only when non-null.
 */
package com.valsatec.api;

import android.app.Activity;

import com.component.network.http.CallbackHandler;
import com.component.network.http.FileParam;
import com.component.network.http.HttpRequest;
import com.component.network.http.RequestParams;
import com.component.network.http.ResponseListener;
import com.component.network.http.ResultCallback;
import com.component.network.http.parser.ResponseParser;
import com.valsatec.http.TextResponseHandler;

import java.util.Map;

/**
 * A shared client. The Activity of the latest initClient call is used for network checks and
 * callback handlers.
 */
public class ApiRequest extends HttpRequest {

	private static ApiRequest instance;
	private Activity activity;

	private ApiRequest(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Another activity gets a new client, so a closed one is not kept.
	 */
	public static ApiRequest initClient(Activity activity) {
		// The Activity is compared by identity. The same Activity returns the existing instance
		// with its cookies; a different one replaces the instance, and the cookies go with it.
		if (instance == null || instance.activity != activity) {
			instance = new ApiRequest(activity);
		}
		return instance;
	}

	/**
	 * Form POST without an Activity, so no network check; the handler answers on the main thread.
	 */
	public static void post(String url, Map<String, String> params, TextResponseHandler handler) {
		// The cast selects the Map-and-ResponseListener overload. The one-off instance starts with
		// no cookies.
		new ApiRequest(null).post(url, params, (ResponseListener) handler);
	}

	public void post(String url, RequestParams params,
			final ResponseListener responseListener) {
		// No CallbackHandler is made here, so responseListener must be non-null for a no-network
		// failure to be reported.
		execute(METHOD_POST, url, params, responseListener, null, activity);
	}
	
	public void post(String url, RequestParams params,final ResultCallback callback){
		// The listener is null, so results reach the caller only through the CallbackHandler.
		execute(METHOD_POST, url, params, null, new CallbackHandler(activity, callback), activity);
	}
	
	private void post(String url,Class<?> responseType,Map<String, String> params, FileParam[] files,
			ResponseParser parser,final ResponseListener responseListener,
			final ResultCallback callback) {
		// Every RequestParams field is set, so null arguments become null fields. A null parser
		// leaves the raw body as the data.
		RequestParams requestParams = new RequestParams();
		requestParams.responseType = responseType;
		requestParams.params = params;
		requestParams.files = files;
		requestParams.parser = parser;
		CallbackHandler callbackHandler = null;
		// Without a callback the handler stays null, and only the listener hears of the result.
		if(callback!=null)
			callbackHandler = new CallbackHandler(activity, callback);
		execute(METHOD_POST, url, requestParams, responseListener, callbackHandler, activity);
	}
	
	public void post(String url,Map<String, String> params, FileParam[] files,
			final ResponseListener responseListener) {
		post(url, null, params, files, null, responseListener, null);
	}

	public void post(String url, Class<?> responseType,
			Map<String, String> params, FileParam[] files,
			ResponseParser parser,final ResultCallback callback) {
		post(url, responseType, params, files, parser, null, callback);
	}
	
	public void post(String url,Map<String, String> params, FileParam file,
			final ResponseListener responseListener) {
		// A null file gives an array holding one null entry, which writeFiles skips.
		post(url, params, new FileParam[] { file }, responseListener);
	}

	public void post(String url, Class<?> responseType,
			Map<String, String> params, FileParam file,
			ResponseParser parser,final ResultCallback callback) {
		post(url, responseType, params, new FileParam[] { file }, parser, callback);
	}
	
	public void post(String url,Map<String, String> params,
			final ResponseListener responseListener) {
		// The cast is needed because a bare null would match both the FileParam and the
		// FileParam[] overloads.
		post(url, params, (FileParam[]) null, responseListener);
	}
	
	public void post(String url,Class<?> responseType,Map<String, String> params,
			ResponseParser parser,final ResultCallback callback) {
		post(url,responseType, params, (FileParam[]) null, parser, callback);
	}
	
	public void post(final String url,
			final ResponseListener responseListener) {
		// The cast picks the Map overload over the RequestParams one, which would also accept
		// null.
		post(url, (Map<String, String>) null, responseListener);
	}
	
	public void post(String url,Class<?> responseType,ResponseParser parser,
			final ResultCallback callback) {
		post(url, responseType, (Map<String, String>) null, parser, callback);
	}

	public void get(String url, RequestParams params,final ResponseListener responseListener) {
		execute(METHOD_GET, url, params, responseListener, null, activity);
	}
	
	public void get(String url, RequestParams params,final ResultCallback callback) {
		// A CallbackHandler with this client's Activity is created even when callback is null.
		execute(METHOD_GET, url, params, null, new CallbackHandler(activity, callback), activity);
	}
	
	private void get(String url, Class<?> responseType,
			Map<String, String> params, FileParam[] files,
			ResponseParser parser, final ResponseListener responseListener,
			final ResultCallback callback) {
		// Built the same way as the private post, differing only in the method passed to execute.
		RequestParams requestParams = new RequestParams();
		requestParams.responseType = responseType;
		requestParams.params = params;
		requestParams.files = files;
		requestParams.parser = parser;
		CallbackHandler callbackHandler = null;
		if (callback != null)
			callbackHandler = new CallbackHandler(activity, callback);
		execute(METHOD_GET, url, requestParams, responseListener, callbackHandler, activity);
	}
	
	public void get(String url, Map<String, String> params,
			FileParam[] files, final ResponseListener responseListener) {
		get(url, null, params, files, null, responseListener, null);
	}
	
	public void get(String url, Class<?> responseType,
			Map<String, String> params, FileParam[] files,
			ResponseParser parser, final ResultCallback callback) {
		get(url, responseType, params, files, parser, null, callback);
	}
	
	public void get(String url,Map<String, String> params, FileParam file,
			final ResponseListener responseListener) {
		get(url, params, new FileParam[] { file }, responseListener);
	}
	
	public void get(String url, Class<?> responseType,
			Map<String, String> params, FileParam file, ResponseParser parser,
			final ResultCallback callback) {
		get(url, responseType, params, new FileParam[] { file }, parser, callback);
	}
	
	public void get(String url, Map<String, String> params,
			final ResponseListener responseListener) {
		get(url, params, (FileParam[]) null, responseListener);
	}
	
	public void get(String url, Class<?> responseType,
			Map<String, String> params, ResponseParser parser,
			final ResultCallback callback) {
		get(url, responseType, params, (FileParam[]) null, parser, callback);
	}

	public void get(String url, final ResponseListener responseListener) {
		get(url, (Map<String, String>) null, responseListener);
	}
	
	public void get(String url, Class<?> responseType,
			ResponseParser parser, final ResultCallback callback) {
		get(url, responseType, (Map<String, String>) null, parser, callback);
	}
	
}
