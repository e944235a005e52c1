/*
 * Handles the channel data request started from the tag panel. The inherited handling runs first.
 * Then the panel's listener, if one is set, is told through onChanged. This happens on success and
 * failure alike, so the listener learns the request ended either way.
 */
package com.valsatec.state.panel;

import android.content.Context;

import com.valsatec.WelcomeChannelCallback;

import java.util.List;

class DefaultTagCallback extends WelcomeChannelCallback {

    final TagChoiceView tagChoiceView;

    DefaultTagCallback(TagChoiceView tagChoiceView, Context context) {
        super(context);
        this.tagChoiceView = tagChoiceView;
    }

    @Override
    public void onSuccess(List<String> headers, String text) {
        super.onSuccess(headers, text);
        if (tagChoiceView.listener != null) {
            tagChoiceView.listener.onChanged();
        }
    }

    @Override
    public void onFailure(List<String> headers, String msg) {
        super.onFailure(headers, msg);
        if (tagChoiceView.listener != null) {
            tagChoiceView.listener.onChanged();
        }
    }
}
