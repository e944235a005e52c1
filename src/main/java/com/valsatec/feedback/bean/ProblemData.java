/*
 * Payload extending BaseData that holds a list of ProblemBean, the same entry type ProblemAdapter
 * displays; toString embeds the list's own string form.
 */
package com.valsatec.feedback.bean;

import com.valsatec.BaseData;

import java.util.List;

public class ProblemData extends BaseData {

	private List<ProblemBean> list;

	public List<ProblemBean> getList() {
		return list;
	}

	public void setList(List<ProblemBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ProblemData{" +
				"list=" + list +
				'}';
	}
}
