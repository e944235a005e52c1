/*
 * Hashes the url's UTF-8 bytes with MD5 and writes the digest as lowercase hex, so any url gives a
 * 32-character key; a null url throws from getBytes.
 */
package com.component.network;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File-safe cache keys: the MD5 hex of the url.
 */
public class CacheKeys {

	public static String forUrl(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask keeps negative bytes from sign-extending, so byte -1 becomes 255 and
				// prints as "ff"; every byte yields exactly two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// Both checked exceptions are rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
