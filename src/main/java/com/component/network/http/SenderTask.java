/*
 * Worker-thread body for HttpRequest: it picks a connection opener by method and by whether files
 * are present, lets HttpRequest read the response, then disconnects. Failures are reported to
 * ResponseListener directly on this thread with null cookies, and to CallbackHandler as a
 * 400-coded Message whose ResponseMsg data is a reason string.
 */
package com.component.network.http;

import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 *
 * 仅供 HttpRequest 类使用的请求发送任务 
 */
class SenderTask implements Runnable {

	final String              url;
	final String              method;
	final Map                 params;
	final FileParam[]         files;

	final ResponseListener    listener;
	final CallbackHandler     handler;
	final RequestParams       requestParams;
	final ResponseMsg         responseMsg;

	final HttpRequest sender; // 指向控制发送的对象

	SenderTask(HttpRequest sender, String url, String method,
			Map params, FileParam[] files, ResponseListener listener,
			CallbackHandler handler, RequestParams requestParams,
			ResponseMsg responseMsg) {
		this.sender = sender;
		this.url = url;
		this.method = method;
		this.params = params;
		this.files = files;

		this.listener = listener;
		this.handler = handler;

		this.requestParams = requestParams;
		this.responseMsg = responseMsg;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = null;
			// Method strings are compared literally and case-sensitively, so "get" matches neither
			// branch.
			if ("GET".equals(method)) { // GET 方式
				conn = sender.openGetConnection(url, params);
			} else if ("POST".equals(method)) { // post方式
				// A null or empty files array falls back to the plain POST opener.
				if (files != null && files.length > 0) { // 带文件上传
					conn = sender.openMultipartConnection(url, params,
							files);
				} else { // 不带文件上传
					conn = sender.openPostConnection(url, params);
				}
			}

			// Response reading and callbacks happen on this worker thread, and disconnect follows.
			sender.handleResponse(conn, listener, handler, requestParams);
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onFailure(null, "链接地址错误");
			if (handler != null) {
				responseMsg.setData("链接地址错误");
				Message msg = handler.obtainMessage();
				msg.what = HttpURLConnection.HTTP_BAD_REQUEST;
				msg.obj = responseMsg;
				handler.sendMessage(msg);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onFailure(null, "网络编码不支持");
			if (handler != null) {
				responseMsg.setData("网络编码不支持");
				Message msg = handler.obtainMessage();
				msg.what = HttpURLConnection.HTTP_BAD_REQUEST;
				msg.obj = responseMsg;
				handler.sendMessage(msg);
			}
		} catch (SocketTimeoutException e) {
			// Timeouts get their own message here, unlike ClientTask, which reports them as a
			// general request failure.
			e.printStackTrace();
			if (listener != null)
				listener.onFailure(null, "服务器暂无响应");
			if (handler != null) {
				responseMsg.setData("服务器暂无响应");
				Message msg = handler.obtainMessage();
				msg.what = HttpURLConnection.HTTP_BAD_REQUEST;
				msg.obj = responseMsg;
				handler.sendMessage(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onFailure(null, "网络请求失败，请稍后重试");
			if (handler != null) {
				responseMsg.setData("网络请求失败，请稍后重试");
				// msg.what is 400 for every local failure, so UiDispatchTask passes the string to
				// onSuccessText.
				Message msg = handler.obtainMessage();
				msg.what = HttpURLConnection.HTTP_BAD_REQUEST;
				msg.obj = responseMsg;
				handler.sendMessage(msg);
			}
		}
	}

}
