/*
 * Receives the text reply to the channel-save request that HomeFragment posts, and keeps a
 * reference to that fragment.
 */
package com.valsatec.home;

import com.valsatec.http.TextResponseHandler;

class SaveChannelsCallback extends TextResponseHandler{
    final HomeFragment fragment;

    SaveChannelsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String content) {
    }

    @Override
    protected void onFailure(String content) {
    }
}
