/*
 * Holds the CommentInfoBean for a comment response's data section; toString shows only that bean,
 * printing null when unset.
 */
package com.valsatec.comments.bean;

import com.valsatec.BaseData;

public class CommentInfoData extends BaseData {
	private CommentInfoBean info;

	public CommentInfoBean getInfo() {
		return info;
	}

	public void setInfo(CommentInfoBean info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "CommentInfoData{info=" + info + "}";
	}
}
