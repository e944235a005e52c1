/*
 * Response model holding one TalkData payload, with accessors and a toString that prints it.
 */
package com.valsatec.discovery.bean;

import com.valsatec.BaseBean;

public class Talk extends BaseBean{

	private TalkData data;

	public TalkData getData() {
		return data;
	}

	public void setData(TalkData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Talk{" +
				"data=" + data +
				'}';
	}
}
