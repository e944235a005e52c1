/*
 * Response wrapper extending BaseBean that carries a ProblemData payload; toString shows only that
 * payload.
 */
package com.valsatec.feedback.bean;

import com.valsatec.BaseBean;

public class Problem extends BaseBean {

	private ProblemData data;

	public ProblemData getData() {
		return data;
	}

	public void setData(ProblemData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Problem{" +
				"data=" + data +
				'}';
	}

}
