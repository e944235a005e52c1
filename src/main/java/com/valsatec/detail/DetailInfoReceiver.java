/*
 * Receives the article detail for DetailActivity. A non-null detail is stored along with its kind
 * id, the collect icon is set from user_is_praise, the hidden list and control bar are shown, and
 * the first comment page is requested. A null detail only hides the loading indicator, which is
 * what DetailInfoResponse.onSuccessText triggers.
 */
package com.valsatec.detail;

import android.view.View;

import com.valsatec.R;
import com.valsatec.detail.bean.DetailInfoBean;

class DetailInfoReceiver implements
		com.valsatec.detail.inter.DetailInfoCallback {

	final DetailActivity activity;

	DetailInfoReceiver(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDetailInfo(DetailInfoBean detail) {
		if (detail != null) {
			activity.detailInfo = detail;
			activity.kindId = detail.getKind_id();
			if ("0".equals(activity.detailInfo.getUser_is_praise())) {
				activity.collectButton
						.setImageResource(R.drawable.btn_comment_collect);
			} else {
				activity.collectButton.setImageResource(R.mipmap.btn_collect_sel);
			}
			activity.listView.setVisibility(View.VISIBLE);
			activity.controlBar.setVisibility(View.VISIBLE);
			activity.loadComments(activity.kindId, false, "0");
			return;
		}
		activity.hideLoading();
	}
}
