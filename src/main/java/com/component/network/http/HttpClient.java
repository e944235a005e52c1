/*
 * Sends GET and POST requests over HttpURLConnection and reports the outcome to a ResponseListener
 * and a CallbackHandler. dispatch checks connectivity, then hands a ClientTask built from this
 * client, the url, the method, the request's params and files, and the callbacks to the shared
 * TaskExecutor. Cookies added with setCookie or setCookies build up in one map, and every
 * connection opened afterwards sends them. handleResponse turns the status, body and Set-Cookie
 * values into a ResponseMsg. It passes that to the handler on whatever thread calls it.
 */
package com.component.network.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.component.network.NetworkUtil;
import com.component.network.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient {
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";

	private static final String CHARSET_NAME = "UTF-8";
	private static final String ENCODING_NAME = "UTF-8";
	private static final String BOUNDARY_PREFIX = "--";
	private static final String BOUNDARY = "---------------------------7db1c523809b2";
	private static final String CRLF = "\r\n";

	/**
	 * Cookies sent with every connection this client opens. A repeated key replaces the earlier
	 * value, and nothing here removes entries.
	 */
	private Map<String, String> cookies;

	public HttpClient() {
		cookies = new HashMap<String, String>();
	}

	public void setCookie(String key, String value) {
		cookies.put(key, value);
	}

	public void setCookies(Map<String, String> map) {
		cookies.putAll(map);
	}

	/**
	 * With no network and no handler, the failure goes nowhere and the listener is not told. Once
	 * the network check passes, reqParams must be non-null, because its params and files are read
	 * directly. The what value -1 marks the no-network case and is not a valid HTTP status.
	 */
	protected void dispatch(String method, String url,
			RequestParams reqParams, ResponseListener rlis,
			CallbackHandler handler, Activity activity) {
		ResponseMsg msg = new ResponseMsg();
		int netType = NetworkUtil.getNetworkType(activity);
		if (NetworkUtil.TYPE_NONE == netType) {
			msg.setData("网络不可用,请检查网络设置");
			if (handler != null) {
				Message m = handler.obtainMessage();
				m.what = -1;
				m.obj = msg;
				// handleMessage is called directly, not posted, so the callback runs synchronously
				// on the thread that called dispatch.
				handler.handleMessage(m);
			}
			return;
		}
		Map params = reqParams.params;
		FileParam[] files = reqParams.files;
		ClientTask task = new ClientTask(this, url, method, params, files,
								rlis, handler, reqParams, msg);
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * 处理响应数据
	 * 
	 * @param conn
	 *            HttpURLConnection
	 * @param listener
	 *            ResponseListener
	 * @param handler
	 *            CallbackHandler
	 * @param reqParams
	 *            RequestParams
	 * @throws IOException
	 */
	final void handleResponse(HttpURLConnection conn, ResponseListener listener,
						Handler handler, RequestParams reqParams) throws IOException {

		int code = conn.getResponseCode(); // 返回码
		ResponseMsg msg = new ResponseMsg();
		List<String> cks = readCookies(conn); // 返回cookies
		msg.setCookies(cks);

		// Only 200 counts as success. Any other code, including other 2xx codes, goes to the else
		// branch with the server's status message as data.
		if (code == HttpURLConnection.HTTP_OK) {
			InputStreamReader is = new InputStreamReader(conn.getInputStream(), CHARSET_NAME);
			StringBuilder sb = new StringBuilder();
			int i = -1;
			// The body is decoded as UTF-8.
			while (-1 != (i = is.read())) {
				// Each read returns one UTF-16 char, so appending the cast value rebuilds the
				// decoded text exactly, surrogate pairs included.
				sb.append((char) i);
			}
			is.close();

			String resp = sb.toString();
			// A 200 with a blank body or one containing "Fatal error" is changed to 400, so the
			// handler sees a failure code. For example, a body of "  \n" takes this branch and is
			// passed on unchanged as the data.
			if ("".equals(resp.trim()) || resp.contains("Fatal error")) {
				code = HttpURLConnection.HTTP_BAD_REQUEST;
				if (listener != null)
					listener.onFailure(msg.getCookies(), resp);
				msg.setData(resp);
			} else {
				if (listener != null)
					listener.onSuccess(msg.getCookies(), resp);

				// The listener has already been told of success before parsing starts. If parse
				// throws, the trace is printed, the data is never set, and the handler still
				// receives 200.
				if (reqParams.parser != null) { // 尝试解析
					try {
						Object result = reqParams.parser.parse(resp, reqParams.responseType);
						msg.setData(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else
					msg.setData(resp);
			}
		} else {
			String s = conn.getResponseMessage();
			if (listener != null)
				listener.onFailure(msg.getCookies(), s);
			msg.setData(s);
		}

		// The handler receives the final code: 200, 400 from the change above, or the server's own
		// status such as 404.
		if (handler != null) {
			Message m = handler.obtainMessage();
			m.what = code;
			m.obj = msg;
			handler.handleMessage(m);
		}
	}

	/**
	 * Matches the header name "Set-Cookie" case-sensitively and returns all its values. Returns
	 * null when the response has none.
	 */
	private List<String> readCookies(HttpURLConnection conn) {
		List<String> coks = null;
		Map<String, java.util.List<String>> head = conn.getHeaderFields();
		for (String key : head.keySet()) {
			if (key != null && key.equals("Set-Cookie")) {
				coks = head.get(key);
				break;
			}
		}
		return coks;
	}

	/**
	 * 创建连接并设置请求属性
	 */
	final HttpURLConnection openConnection(String method, String urlStr, 
								FileParam[] files) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setRequestMethod(method);
		// The read timeout applies to each wait for incoming data, not to the whole transfer.
		conn.setConnectTimeout(10000); // 10 * 1000连接超时
		conn.setReadTimeout(10000); // 在指定时间内无法从输入流中读入一个字节的数据，则超时
		conn.setUseCaches(false); // 不使用caches

		if (cookies != null && cookies.size() > 0) { // 写入cookies
			String cookie = buildCookieHeader(cookies);
			conn.addRequestProperty("Cookie", cookie);
		}

		conn.setRequestProperty("Connection", "Keep-Alive");
		// Output is enabled only for POST, so no body can be written to a GET connection.
		conn.setDoOutput(METHOD_POST.equals(method));

		// This boundary must match the one written by buildFormFields, writeFiles and ClientTask.
		// ClientTask writes every POST body as multipart, with or without files.
		if (METHOD_POST.equals(method)) {
			conn.setRequestProperty("Content-Type",
									"multipart/form-data; boundary=" + BOUNDARY);
		}

		return conn;
	}

	/**
	 * Joins entries as key=value with ";" and no space. Values are URL-encoded as UTF-8 and keys
	 * are left as they are, so {sid: "a b"} gives "sid=a+b". Each of the size() iterations makes
	 * exactly one next() call, so every entry is visited once.
	 */
	private String buildCookieHeader(Map<String, String> cookies)
			throws UnsupportedEncodingException {
		Iterator<Map.Entry<String, String>> its = cookies.entrySet().iterator();
		String key;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < cookies.size(); i++) {
			key = its.next().getKey();
			builder.append(key + "=" + URLEncoder.encode(
										cookies.get(key), CHARSET_NAME));
			if (its.hasNext())
				builder.append(";");
		}

		return builder.toString();
	}

	/**
	 * for method GET
	 */
	final String buildQueryString(Map<String, String> params)
			throws UnsupportedEncodingException {
		// Returns "" for a null or empty map, so url + result leaves the url unchanged. Otherwise
		// {q: "a b", n: "1"} gives "?q=a+b&n=1", with pairs in the map's iteration order.
		StringBuilder builder = new StringBuilder();
		if (params != null && params.size() > 0) {
			Iterator<Map.Entry<String, String>> its = params.entrySet().iterator();
			if (params != null && params.size() > 0) {
				builder.append("?");
				for (int i = 0; i < params.size(); i++) {
					String key = its.next().getKey();
					builder.append(key + "="
							+ URLEncoder.encode(params.get(key), CHARSET_NAME));
					if (its.hasNext())
						builder.append("&");
				}
			}
		}
		return builder.toString();
	}

	/**
	 * for POST
	 */
	final String buildFormFields(Map<String, String> params)
			throws UnsupportedEncodingException {
		// The text starts with a CRLF. Each field is a part made of the boundary line, the
		// disposition line, a blank line, the raw value and a CRLF. For example {a: "1"} yields
		// CRLF, "--"+BOUNDARY, CRLF, the name="a" disposition, CRLF, CRLF, "1", CRLF. No closing
		// delimiter is written here, and names and values are not escaped.
		StringBuilder builder = new StringBuilder();
		builder.append(CRLF);
		if (params != null && params.size() > 0) {
			Iterator<Map.Entry<String, String>> its = params.entrySet().iterator();
			for (; its.hasNext();) {
				builder.append(BOUNDARY_PREFIX + BOUNDARY);
				builder.append(CRLF);

				Map.Entry<String, String> en = its.next();
				String key = en.getKey();
				String value = en.getValue();
				builder.append("Content-Disposition: form-data; name=\"" + key + "\"");
				builder.append(CRLF);
				builder.append(CRLF);
				builder.append(value);

				builder.append(CRLF);
			}
		}

		return builder.toString();
	}
	
	/**
	 * 写入文件数据流
	 */
	void writeFiles(FileParam[] files, DataOutputStream out) throws IOException {
		// Each part reads from getFile(), or getBytes() when there is no file, in 8192-byte chunks
		// (1024 * 8) and ends with CRLF. getStream() is not used. Null entries are skipped.
		for (FileParam filep : files) {
			if (filep == null)
				continue;
			// For byte-array params, the field name is also used as the filename.
			String disposition = "Content-Disposition: form-data; name=\"" + filep.getName() + 
					"\"; filename=\"" + (filep.getFile() != null ? filep.getFile().getName()
					: filep.getName()) + "\"" + CRLF;
			String contentTypeLine = "Content-Type: " + filep.getContentType() + CRLF;

			String header = BOUNDARY_PREFIX + BOUNDARY + CRLF + disposition + contentTypeLine + CRLF;
			// Part headers are written as UTF-8 bytes, so non-ASCII field or file names keep that
			// encoding.
			out.write(header.getBytes(CHARSET_NAME));
			InputStream fis = filep.getFile() != null ? new FileInputStream(filep.getFile())
					: new ByteArrayInputStream(filep.getBytes());

			byte[] buffer = new byte[1024 * 8];
			int len = 0;
			while ((len = fis.read(buffer)) != -1)
				out.write(buffer, 0, len);

			fis.close();
			out.writeBytes(CRLF);
		}
	}
	
}
