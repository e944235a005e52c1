/*
 * Serializable holder for three strings handed between screens: an activity name, a controller
 * name and a page type. toString quotes each value and prints null for unset fields, e.g.
 * actName='null'.
 */
package com.valsatec;

import java.io.Serializable;

public class BaseData implements Serializable {
	private String actName;//传递的activity名称
	private String ctlName;//传递的controller控制器
	private String pageType;

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getCtlName() {
		return ctlName;
	}

	public void setCtlName(String ctlName) {
		this.ctlName = ctlName;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	@Override
	public String toString() {
		return "BaseData{" +
				"actName='" + actName + '\'' +
				", ctlName='" + ctlName + '\'' +
				", pageType='" + pageType + '\'' +
				'}';
	}
}
