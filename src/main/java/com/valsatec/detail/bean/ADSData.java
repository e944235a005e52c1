/*
 * Middle level of the ad response. It holds the ADSBean whose url, title and img the ad code uses.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseData;

public class ADSData extends BaseData {
	private ADSBean info;

	public ADSBean getInfo() {
		return info;
	}

	public void setInfo(ADSBean info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "ADSData{" +
				"info=" + info +
				'}';
	}
}
