package com.component.network.http.parser;

/**
 * Turns a response body into an object of the given type.
 */
public interface ResponseParser {
	Object parse(String body, Class<?> type);
}
