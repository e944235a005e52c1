/*
 * Reports a row's news id to the adapter's newsListener when its delete button is tapped.
 */
package com.valsatec.home.fragment;

import android.view.View;

import com.valsatec.home.bean.NewsBean;

class NewsDeleteClickListener implements View.OnClickListener {
	final NewsAdapter adapter;
	final NewsBean news;

	NewsDeleteClickListener(NewsAdapter adapter, NewsBean news) {
		this.adapter = adapter;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at tap time; while it is null, the tap does nothing.
		if (adapter.newsListener != null) {
			adapter.newsListener.onResult(news.getId());
		}
	}
}
