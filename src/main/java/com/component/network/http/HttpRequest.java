/*
 * Builds GET, URL-encoded POST and multipart POST connections, and turns responses into
 * ResponseMsg objects for a listener and a handler. execute checks connectivity, then passes the
 * method, url, params, files, callbacks and a fresh ResponseMsg to a SenderTask on the shared
 * TaskExecutor. The three open*Connection methods all go through openConnection. openConnection
 * attaches the cookies collected by addCookie and addCookies, and picks the Content-Type from
 * whether files are given. handleResponse reads the status, body and Set-Cookie values and reports
 * them to both callbacks.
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
import java.util.Map.Entry;
import java.util.Set;

public class HttpRequest {
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";
	private static final String CHARSET_REQUEST = "UTF-8";
	private static final String CHARSET_FORM = "UTF-8";
	private static final String BOUNDARY_PREFIX = "--";
	private static final String BOUNDARY = "---------------------------7db1c523809b2";
	private static final String CRLF = "\r\n";
	/**
	 * Shared by every connection this object opens. A repeated key overwrites the previous value.
	 */
	private Map<String, String> cookies = new HashMap<String, String>();
	
	public void addCookie(String key,String value){
		cookies.put(key, value);
	}
	
	public void addCookies(Map<String,String> map){
		cookies.putAll(map);
	}
	
	/**
	 * A null activity (ApiRequest.post) skips the network check. With no network (type -1),
	 * handleMessage is called directly, so the failure is reported synchronously on the calling
	 * thread. Without a callbackHandler, responseListener must be non-null. Otherwise
	 * requestParams must be non-null.
	 */
	protected void execute(String method,String url,RequestParams requestParams,ResponseListener responseListener,CallbackHandler callbackHandler,Activity activity){
		ResponseMsg response = new ResponseMsg();
		// Any type other than TYPE_NONE goes on with the request, so TYPE_UNKNOWN only needs to
		// fail the test below.
		int networkType = activity == null ? NetworkUtil.TYPE_UNKNOWN : NetworkUtil.getNetworkType(activity);
		if (NetworkUtil.TYPE_NONE == networkType){
			if(callbackHandler != null){
				response.setData("网络不可用,请检查网络设置");
				Message msg = callbackHandler.obtainMessage();
				msg.what = -1;
				msg.obj = response;
				callbackHandler.handleMessage(msg);
			}else{
				// The listener gets null cookies and the fixed message; no HTTP code reaches it.
				responseListener.onFailure(null, "网络不可用,请检查网络设置");
			}
		}else{
			Map<String,String> map=requestParams.params;
			FileParam[] f=requestParams.files;
			SenderTask task = new SenderTask(this, url, method, map,f,responseListener, callbackHandler, requestParams,response);
			TaskExecutor.getInstance().execute(task);
		}

	}

	HttpURLConnection openGetConnection(String url,Map<String, String> params)
			throws IOException {
		// With null or empty params buildQuery returns "", so the url is used unchanged. The null
		// files select the form Content-Type.
		return openConnection(METHOD_GET, url + buildQuery(params), null);
	}

	/**
	 * Values are URL-encoded as UTF-8, so the body is ASCII and writeBytes keeps it whole.
	 */
	HttpURLConnection openPostConnection(String url, Map<String, String> params)
			throws IOException {
		HttpURLConnection con = openConnection(METHOD_POST, url, null);
		// All request properties are set in openConnection before this connect. HttpURLConnection
		// does not accept header changes once connected.
		con.connect();
		DataOutputStream out = new DataOutputStream(con.getOutputStream());
		String body = encodeParams(params);
		out.writeBytes(body);
		out.flush();
		out.close();
		return con;
	}

	/**
	 * The body is a leading CRLF, then the param parts, then the file parts, then "--" + BOUNDARY
	 * + "--" and a CRLF. Passing files makes openConnection set the multipart Content-Type.
	 */
	HttpURLConnection openMultipartConnection(String url,
			Map<String, String> params, FileParam[] files) throws IOException {
		// Nothing is written before getOutputStream below, so the headers set in openConnection go
		// out with the body.
		HttpURLConnection con = openConnection(METHOD_POST, url, files);
		DataOutputStream out = new DataOutputStream(con.getOutputStream());
		// Param parts come first and file parts follow. Both write their header text with
		// CHARSET_FORM.
		out.write(buildMultipartBody(params).getBytes(CHARSET_FORM));
		writeFiles(files, out);
		out.write((BOUNDARY_PREFIX + BOUNDARY + BOUNDARY_PREFIX + CRLF)
				.getBytes(CHARSET_FORM));
		// This extra CRLF comes after the one already written with the closing delimiter.
		out.writeBytes(CRLF);
		out.flush();
		out.close();

		return con;
	}

	/**
	 * Produces key=value pairs joined by "&", with values URL-encoded and keys left raw. For
	 * example {a: "x y", b: "1"} gives "a=x+y&b=1" in map order, and null or empty params give "".
	 * The result is also printed to standard output.
	 */
	private String encodeParams(Map<String, String> params)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null && params.size() > 0) {
			String key = null;
			Set<Entry<String, String>> set = params.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					key = it.next().getKey();
					sb.append(key + "=" + URLEncoder.encode(params.get(key), CHARSET_FORM));
					if (it.hasNext()) {
						sb.append("&");
					}
				}
			}
		}
		System.out.println("post-params=" + sb.toString());
		return sb.toString();
	}
	
	/**
	 * The body is decoded as UTF-8. A 200 response with an empty body, a body containing "Fatal
	 * error", or a null parser result is reported as 400. Any other status passes the server's
	 * status message. The handler is called directly on this thread with the final code.
	 */
	void handleResponse(HttpURLConnection con,ResponseListener responseListener,Handler handler,RequestParams requestParams) throws IOException{
		String reponse = "";
		int responseCode = con.getResponseCode();
		ResponseMsg responseMsg = new ResponseMsg();
		// This local list of the response's Set-Cookie values shadows the cookies field; the field
		// is not read or changed in this method.
		List<String> cookies = getCookies(con);
		responseMsg.setCookies(cookies);
		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStreamReader is = new InputStreamReader(con.getInputStream(), CHARSET_REQUEST);
			int ch;
			StringBuilder b = new StringBuilder();
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			is.close();
			reponse = b.toString();
			if (!"".equals(reponse.trim()) && -1==reponse.indexOf("Fatal error")) {
				// onSuccess is called before parsing, so a listener may see success while the
				// handler later gets 400 for a null parse result.
				if(responseListener != null)
					responseListener.onSuccess(responseMsg.getCookies(), reponse);
				if(requestParams.parser!=null){
					// An exception from parse is not caught here. It leaves handleResponse before
					// the handler is called.
					Object object = requestParams.parser.parse(reponse, requestParams.responseType);
					if(object!=null){
						responseMsg.setData(object);
					}else{
						responseMsg.setData("网络请求失败，请稍后重试");
						responseCode = HttpURLConnection.HTTP_BAD_REQUEST;
					}
				}else{
					responseMsg.setData(reponse);
				}
			}else{
				if(responseListener != null)
					responseListener.onFailure(responseMsg.getCookies(), reponse);
				responseMsg.setData(reponse);
				responseCode = HttpURLConnection.HTTP_BAD_REQUEST;
			}
		} else {
			// For non-200 statuses the code stays as the server sent it, for example 500, and the
			// data is the status reason phrase.
			reponse = con.getResponseMessage();
			if(responseListener != null)
				responseListener.onFailure(responseMsg.getCookies(), reponse);
			responseMsg.setData(reponse);
		}
		if (handler!=null) {
			Message msg = handler.obtainMessage();
			msg.what = responseCode;
			msg.obj = responseMsg;
			handler.handleMessage(msg);
		}
		
	}
	
	/**
	 * Compares header names case-sensitively against "Set-Cookie", skipping the status line's null
	 * key. Returns null when no such header exists.
	 */
	private List<String> getCookies(HttpURLConnection con) {
		Map<String, List<String>> headerFields = con.getHeaderFields();
		Set<String> set = headerFields.keySet();
		for (String key : set) {
			if (key != null && key.equals("Set-Cookie")) {
				return headerFields.get(key);
			}
		}
		return null;
	}
	
	private HttpURLConnection openConnection(String method, String url,
			FileParam[] files) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setRequestMethod(method);
		// Both timeouts are 5 seconds: one for connecting and one for each wait on a read.
		con.setConnectTimeout(1000 * 5);
		con.setReadTimeout(1000 * 5);
		con.setUseCaches(false);
		if (cookies != null && cookies.size() > 0)
			con.addRequestProperty("Cookie", encodeCookies(cookies));
		con.setRequestProperty("Connection", "Keep-Alive");
		// Output is enabled only for POST.
		con.setDoOutput(METHOD_POST.equals(method));
		// A non-empty files array selects multipart with BOUNDARY, which must match the delimiters
		// written by buildMultipartBody, writeFiles and openMultipartConnection. Everything else,
		// GET included, is labelled as URL-encoded form data.
		if (files != null && files.length > 0) {
			con.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + BOUNDARY);
		} else {
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
		}

		return con;
	}

	/**
	 * Joins entries as key=value with ";" and no space. Values are URL-encoded as UTF-8 and keys
	 * are not, so {sid: "a b", t: "1"} gives "sid=a+b;t=1" in map order.
	 */
	private String encodeCookies(Map<String, String> cookies)
			throws UnsupportedEncodingException {
		String key = null;
		Set<Entry<String, String>> set = cookies.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cookies.size(); i++) {
			key = it.next().getKey();
			sb.append(key + "="
					+ URLEncoder.encode(cookies.get(key), CHARSET_REQUEST));
			if (it.hasNext()) {
				sb.append(";");
			}
		}
		return sb.toString();
	}


	/**
	 * Returns "?" plus "&"-joined pairs, or "" for null or empty params so the url stays
	 * unchanged. For example {q: "x y"} gives "?q=x+y".
	 */
	private String buildQuery(Map<String, String> params)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null && params.size() > 0) {
			String key = null;
			Set<Entry<String, String>> set = params.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			if (params != null && params.size() > 0) {
				sb.append("?");
				for (int i = 0; i < params.size(); i++) {
					key = it.next().getKey();
					sb.append(key + "="
							+ URLEncoder.encode(params.get(key), CHARSET_REQUEST));
					if (it.hasNext()) {
						sb.append("&");
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Each value is sent as it is, so "a b" stays "a b".
	 */
	private String buildMultipartBody(Map<String, String> params)
			throws UnsupportedEncodingException {
		// Starts with a CRLF and writes, for each entry, the boundary line, the disposition line,
		// a blank line, then the value and a CRLF. No closing delimiter is added here, because
		// openMultipartConnection writes it after the file parts.
		StringBuilder sb = new StringBuilder();
		sb.append(CRLF);
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(BOUNDARY_PREFIX + BOUNDARY + CRLF);
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"" + CRLF);
				sb.append(CRLF);
				sb.append(entry.getValue() + CRLF);
			}
		}
		return sb.toString();
	}

	/**
	 * files must be non-null here; null entries are skipped. Each part is the boundary, a
	 * disposition line with the field name and the file's own name (the field name for bytes), the
	 * Content-Type line, a blank line, the raw bytes in 8 KB reads, and a closing CRLF.
	 */
	private void writeFiles(FileParam[] files, DataOutputStream out)
			throws IOException {
		// The boundary line is built once and reused to open every part.
		String boundary = new StringBuilder().append(BOUNDARY_PREFIX)
				.append(BOUNDARY).append(CRLF).toString();
		for (FileParam fileInfo : files) {
			if (fileInfo == null)
				continue;
			String contentType = "Content-Type: " + fileInfo.getContentType()
					+ CRLF;
			String contentBody = "Content-Disposition: form-data; name=\""
					+ fileInfo.getName() + "\"; filename=\""
					+ (fileInfo.getFile() != null ? fileInfo.getFile().getName()
							: fileInfo.getName()) + "\"" + CRLF;

			String sb = boundary + contentBody + contentType + CRLF;
			out.write(sb.getBytes(CHARSET_FORM));
			// A FileParam with no file must have non-null bytes, since they are wrapped in a
			// ByteArrayInputStream.
			InputStream in = fileInfo.getFile() != null ? new FileInputStream(fileInfo.getFile())
					: new ByteArrayInputStream(fileInfo.getBytes());
			byte[] b = new byte[8192];
			int len = 0;
			while ((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
			in.close();
			out.writeBytes(CRLF);
		}
	}
}
