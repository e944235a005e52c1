/*
 * Related-reading response. RelateReadCallback checks its error_no for "0" before it takes
 * getData().getList() as the rows to display.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseBean;

public class RelateRead extends BaseBean {
	private RelateReadData data;

	public RelateReadData getData() {
		return data;
	}

	public void setData(RelateReadData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "RelateRead{" +
				"data=" + data +
				'}';
	}
}
