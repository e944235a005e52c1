/*
 * Turns reaching the end of the list into a paged request, using the tm of the last loaded item as
 * the cursor. Pull-down does nothing.
 */
package com.valsatec.collection;

import android.widget.ListView;

import com.component.pullorpush.PullToRefreshBase;
import com.valsatec.home.bean.NewsBean;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CollectionActivity activity;

    CollectionRefreshListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 10 items whose last tm is T, this asks for the page after T. With no items it
        // reloads from "0" instead.
        if (activity.newsList != null && activity.newsList.size() > 0) {
            activity.loadCollections(true,
                    activity.newsList.get(activity.newsList.size() - 1).getTm());
        } else {
            activity.loadCollections(false, "0");
        }
    }
}
