/*
 * Top level of the ad response. AdsCallback reads data and then its info, and hides the ad when
 * either level is null.
 */
package com.valsatec.detail.bean;

import com.valsatec.BaseBean;

/**
 * 广告
 */
public class ADS extends BaseBean {
	private ADSData data;

	public ADSData getData() {
		return data;
	}

	public void setData(ADSData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ADS{" +
				"data=" + data +
				'}';
	}
}
