/*
 * Handles the remove-from-collection response. When error_no is "0" and the data flag is "1", it
 * marks the detail as not collected, restores the default icon and confirms with a toast.
 */
package com.valsatec.detail;

import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class FavoriteRemoveCallback extends TextResponseHandler {

	final DetailActivity activity;

	FavoriteRemoveCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		JSONObject data = com.alibaba.fastjson.JSON.parseObject(response);
		if ("0".equals(data.getString("error_no"))) {
			data = data.getJSONObject("data");
			if ("1".equals(data.getString("flag"))) {
				// Resetting the flag to "0" makes the next collect tap call addFavorite.
				activity.detailInfo.setUser_is_praise("0");
				activity.collectButton
						.setImageResource(R.drawable.btn_comment_collect);
				activity.showToast("取消收藏成功");
			}
		} else {
			activity.showToast(data.getString("error_msg"));
		}
	}

	@Override
	protected void onFailure(String message) {
		activity.showToast(message);
	}
}
