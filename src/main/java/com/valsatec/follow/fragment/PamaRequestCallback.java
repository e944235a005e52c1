/*
 * Applies one follow-list response to PamaFragment's list state. Both callbacks first end any
 * pull-down or pull-up animation and finish with hideLoading. onSuccessText treats the body as a
 * message and shows it as a toast.
 */
package com.valsatec.follow.fragment;

import android.view.View;

import com.component.network.http.ResultCallback;
import com.valsatec.follow.bean.Follow;
import com.valsatec.follow.bean.FollowBean;

import java.util.List;

class PamaRequestCallback implements ResultCallback {

    final PamaFragment fragment;
    final boolean rollup;

    PamaRequestCallback(PamaFragment owner, boolean hasRollup) {
        fragment = owner;
        rollup = hasRollup;
    }

    @Override
    public void onSuccess(List<String> cookies, Object result) {
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();

        final Follow follow = (Follow) result;

        // An error number of "0" means success; any other value shows error_msg and leaves the
        // list as it was.
        if ("0".equals(follow.getError_no())) {
            final List<FollowBean> follows = follow.getData().getList();

            // With rollup, the new page is appended to the existing list, and a null page is
            // skipped. Otherwise the returned list, which may be null, replaces it.
            if (rollup) {
                if (null != follows) {
                    fragment.follows.addAll(follows);
                }
            } else {
                fragment.follows = follows;
            }

            fragment.refreshView.setVisibility(View.VISIBLE);
            // More data is assumed until an appended page comes back empty. An empty first page
            // instead hides the list and shows the empty-state text.
            fragment.refreshView.setHasMoreData(true);

            if (null == follows || follows.size() == 0) {
                if (rollup) {
                    fragment.refreshView.setHasMoreData(false);
                } else {
                    fragment.refreshView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }

            // Passes the list reference again so the adapter picks up appended items and redraws.
            fragment.adapter.setFollows(fragment.follows);
        } else {
            fragment.showToast(follow.getError_msg());
        }

        fragment.hideLoading();
    }
    @Override
    public void onSuccessText(List<String> cookies, String result) {
        fragment.refreshView.onPullDownRefreshComplete();
        fragment.refreshView.onPullUpRefreshComplete();

        fragment.showToast(result);
        fragment.hideLoading();
    }
}
