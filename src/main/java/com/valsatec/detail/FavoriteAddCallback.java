package com.valsatec.detail;

import com.a.a.e_2;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class FavoriteAddCallback extends TextResponseHandler {

	final DetailActivity activity;

	FavoriteAddCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		e_2 data = com.a.a.a_2.b(response);
		if ("0".equals(data.w("error_no"))) {
			data = data.d("data");
			if ("1".equals(data.w("flag"))) {
				activity.detailInfo.setUser_is_praise("1");
				activity.collectButton
						.setImageResource(R.mipmap.btn_collect_sel);
				activity.showToast("添加收藏成功");
			}
		} else {
			String msg = data.w("error_msg");
			activity.showToast(msg);
		}
	}

	@Override
	protected void onFailure(String message) {
		activity.showToast(message);
	}
}
