/*
 * Opens the screen for a tapped news row and sends the extras that screen reads.
 */
package com.valsatec.home.fragment;

import android.content.Intent;
import android.view.View;

import com.valsatec.detail.DetailActivity;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.talk.TalkActivity;

/**
 * An article (is_article "0") opens DetailActivity and then calls countHit. Everything else opens
 * TalkActivity with the news id.
 */
class NewsItemClickListener implements View.OnClickListener {

	final NewsAdapter adapter;
	final NewsBean news;
	final int position;

	NewsItemClickListener(NewsAdapter adapter, NewsBean news, int position) {
		this.adapter = adapter;
		this.news = news;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Open the article detail
		if ("0".equals(news.getIs_article())) {
			// The extras come from newsList at the stored position rather than from news; both
			// point to the bound item unless the list was replaced after binding.
			Intent intent = new Intent(adapter.activity, DetailActivity.class);
			intent.putExtra("classid", adapter.newsList.get(position)
					.getClass_id());
			intent.putExtra("newsid", adapter.newsList.get(position).getId());
			intent.putExtra("url", adapter.newsList.get(position).getUrl());
			// The img extra is added only when there is at least one picture URL, so text-only
			// items leave it out.
			if(adapter.newsList.get(position).getPic_src_list() != null && adapter.newsList.get(position).getPic_src_list().length > 0)
			    intent.putExtra("img", adapter.newsList.get(position).getPic_src_list()[0]);
			adapter.activity.startActivity(intent);
			// countHit runs after the detail screen is started and does not wait for it.
			adapter.countHit(adapter.newsList.get(position));
		} else {
			// Open the topic
			Intent intent = new Intent(adapter.activity, TalkActivity.class);
			intent.putExtra("id", news.getId());
			adapter.activity.startActivity(intent);
		}
	}
}
