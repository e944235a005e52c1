package com.valsatec.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the reqtoken that every signed request adds last: the MD5 hex of the path and the params
 * sorted by name, as "path?a=1&b=2". POSTs sign the raw values; GETs sign the URL-encoded values
 * that their query carries. The API server checks it the same way.
 */
public class ApiSigner {

	public static String sign(String path, Map<String, String> params) {
		return digest(path, params, false);
	}

	public static String signEncoded(String path, Map<String, String> params) {
		return digest(path, params, true);
	}

	private static String digest(String path, Map<String, String> params, boolean encoded) {
		StringBuilder sb = new StringBuilder(path).append('?');
		try {
			for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
				if (sb.charAt(sb.length() - 1) != '?') {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(e.getKey()).append('=').append(encoded ? URLEncoder.encode(value, "UTF-8") : value);
			}
			byte[] hash = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
