/*
 * Runs one HttpClient request on a worker thread: GET folds the parameters into the URL, while
 * POST writes form fields, any files and a closing boundary to the body, then HttpClient reads the
 * response. Failures go to ResponseListener on this thread with null cookies, and to
 * CallbackHandler as a 400-coded Message carrying a reason string.
 */
package com.component.network.http;

import android.os.Message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Map;

/**
 * Builds the query or form body, opens the connection through HttpClient and writes the POST
 * body. The response then goes to handleResponse.
 */
class ClientTask implements Runnable {

	final String              url;
	final String              method;
	final Map                 params;
	final FileParam[]         files;

	final ResponseListener    listener;
	final CallbackHandler     handler;
	final RequestParams       requestParams;
	/**
	 * Caller-supplied holder reused for the error message; its cookies are never set here.
	 */
	final ResponseMsg         responseMsg;
	final HttpClient client;    // 指向控制发送的对象

	ClientTask(HttpClient client, String url, String method,
			Map params, FileParam[] files, ResponseListener listener,
			CallbackHandler handler, RequestParams requestParams,
			ResponseMsg responseMsg) {
		this.client = client;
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
			String requestUrl = url;
			// Stays "\r\n" only for methods other than GET and POST, and is then never written.
			String paramsBuf = "\r\n";
			if (HttpClient.METHOD_GET.equals(method)) { // GET 方式
				paramsBuf = client.buildQueryString(params);
				// buildQueryString's result is appended to url unchanged; no separator is added
				// here.
				requestUrl += paramsBuf;
			} else if (HttpClient.METHOD_POST.equals(method)) { // post方式
				paramsBuf = client.buildFormFields(params);
			}
			
			conn = client.openConnection(method, requestUrl, files);
			if (HttpClient.METHOD_POST.equals(method)) { // POST方式
				// Request properties cannot be changed once the output stream is opened, so
				// openConnection must already have set them all.
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				// An unsupported encoding throws UnsupportedEncodingException, which is reported
				// below with its own message.
				byte[] formFieldBytes = paramsBuf.getBytes("UTF-8");
				// 写入表单参数
				out.write(formFieldBytes);
				// 写入文件数据流
				if (files != null && files.length > 0) {
					client.writeFiles(files, out);
				}
				// 定义最后数据分隔线
				out.write("-----------------------------7db1c523809b2--\r\n"
						.getBytes("UTF-8")); 
				out.writeBytes("\r\n");
				out.flush();
				out.close();
			}

			// Response reading and callbacks run on this worker thread, before disconnect releases
			// the connection.
			client.handleResponse(conn, listener, handler, requestParams);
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
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onFailure(null, "网络请求失败，请稍后重试");
			if (handler != null) {
				responseMsg.setData("网络请求失败，请稍后重试");
				Message msg = handler.obtainMessage();
				msg.what = HttpURLConnection.HTTP_BAD_REQUEST;
				msg.obj = responseMsg;
				handler.sendMessage(msg);
			}
		}
	}

}
