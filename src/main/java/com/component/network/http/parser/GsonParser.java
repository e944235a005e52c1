/*
 * Maps JSON body text onto the requested class, building a new Gson for every call.
 */
package com.component.network.http.parser;

import com.google.gson.Gson;

public class GsonParser implements ResponseParser {

	@Override
	public Object parse(String body, Class<?> type) {
		return new Gson().fromJson(body, type);
	}
}
