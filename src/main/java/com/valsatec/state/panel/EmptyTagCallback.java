/*
 * Receives the reply to the tag submission request and takes no action on either success or
 * failure, so the outcome never reaches the user.
 */
package com.valsatec.state.panel;

import com.component.network.http.ResponseListener;

import java.util.List;

class EmptyTagCallback implements ResponseListener {

    final TagChoiceView tagChoiceView;

    EmptyTagCallback(TagChoiceView tagChoiceView) {
        this.tagChoiceView = tagChoiceView;
    }

    @Override
    public void onSuccess(List<String> headers, String text) {

    }

    @Override
    public void onFailure(List<String> headers, String msg) {

    }
}
