package com.valsatec.home.fragment;

import android.view.View;

import com.valsatec.customview.DeleteReasonPopup;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.home.callback.StringCallback;

/**
 * "不感兴趣": a row's delete button shows the reason popup (source = the row's producer); a chosen
 * reason takes the row out of the list and closes the popup.
 */
class DeleteReasonListener implements StringCallback, View.OnClickListener {
	final NewsFragment fragment;
	private DeleteReasonPopup popup;
	private NewsBean news;

	DeleteReasonListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String id) {
		// only article rows have the button; a topic may carry the same id
		for (NewsBean n : fragment.newsList) {
			if ("0".equals(n.getIs_article()) && n.getId().equals(id)) {
				news = n;
				break;
			}
		}
		popup = new DeleteReasonPopup(fragment.getActivity(), this);
		popup.setSource(news.getProducer_name());
		popup.setReason(null);
		popup.show(fragment.refreshView);
	}

	@Override
	public void onClick(View v) {
		fragment.newsList.remove(news);
		fragment.newsAdapter.setNewsList(fragment.newsList);
		popup.dismiss();
	}
}
