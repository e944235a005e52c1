package com.component.network.http;

import com.component.network.http.parser.ResponseParser;

import java.util.Map;

/**
 * parser is optional. Without it, a 200 carries the body text, so ResultCallback gets it in
 * onSuccess.
 */
public class RequestParams {

	public RequestParams() {}

	/**
	 * 基础请求参数
	 */
	public Map<String, String> params;

	/**
	 * 文件参数
	 */
	public FileParam[] files;

	/**
	 * 回调参数解析
	 */
	public ResponseParser parser;

	/**
	 * 接受返回类
	 */
	public Class responseType;

}
