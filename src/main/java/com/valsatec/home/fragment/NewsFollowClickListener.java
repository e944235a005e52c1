/*
 * Toggles a topic row's follow state: a followed item sends an unfollow request and any other item
 * sends a follow request, passing along the row's follow button and position.
 */
package com.valsatec.home.fragment;

import android.view.View;

import com.valsatec.home.bean.NewsBean;

class NewsFollowClickListener implements View.OnClickListener {

	final NewsAdapter adapter;
	final NewsBean news;
	final NewsAdapter.NewsViewHolder holder;
	final int position;

	NewsFollowClickListener(NewsAdapter adapter, NewsBean news, NewsAdapter.NewsViewHolder holder, int position) {
		this.adapter = adapter;
		this.news = news;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent unless checkLogin returns true; is_follow "0" is treated as not yet
		// followed.
		if (adapter.userSession.checkLogin()) {
			if ("0".equals(news.getIs_follow())) {
				adapter.followNews(holder.topicFollow, news.getId(), position);
			} else {
				adapter.unfollowNews(holder.topicFollow, news.getId(), position);
			}
		}
	}
}
