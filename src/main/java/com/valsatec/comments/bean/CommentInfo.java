/*
 * Holds one CommentInfoData payload on top of BaseBean's fields; toString prints only that
 * payload, which may be null.
 */
package com.valsatec.comments.bean;

import com.valsatec.BaseBean;

public class CommentInfo extends BaseBean {
	private CommentInfoData data;

	public CommentInfoData getData() {
		return data;
	}

	public void setData(CommentInfoData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CommentInfo{data=" + data + "}";
	}
	
}
