/*
 * Receives the parsed Problem for the QA list: with error_no "0" it passes the data list to the
 * fragment's adapter, otherwise it toasts error_msg.
 */
package com.valsatec.feedback;

import com.component.network.http.ResultCallback;
import com.valsatec.feedback.bean.Problem;

import java.util.List;

class ProblemResponseCallback implements ResultCallback {

    final ProblemFragment fragment;

    ProblemResponseCallback(ProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> headers, Object model) {
        Problem problem = (Problem) model;

        if ("0".equals(problem.getError_no())) {
            fragment.problemAdapter.setProblems(problem.getData().getList());
        } else {
            fragment.showToast(problem.getError_msg());
        }

    }

    @Override
    public void onSuccessText(List<String> headers, String body) {
        fragment.showToast(body);
    }

}
