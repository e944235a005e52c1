/*
 * Response listener for the hit request sent by recordClick. Both onSuccess and onFailure are
 * empty, so the outcome of that request is ignored.
 */
package com.valsatec.detail.adapter;

import com.component.network.http.ResponseListener;

import java.util.List;

class RelatedRequestCallback implements ResponseListener {
    final RelatedReadView owner;

    RelatedRequestCallback(RelatedReadView relatedReadView) {
        owner = relatedReadView;
    }

    @Override
    public void onSuccess(List<String> list, String str) {
    }

    @Override
    public void onFailure(List<String> list, String str) {
    }
}
