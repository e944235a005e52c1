/*
 * Handles the add-to-collection response. When error_no is "0" and the data flag is "1", it marks
 * the detail as collected, switches the icon and confirms with a toast.
 */
package com.valsatec.detail;

import com.alibaba.fastjson.JSONObject;
import com.valsatec.R;
import com.valsatec.http.TextResponseHandler;

class FavoriteAddCallback extends TextResponseHandler {

	final DetailActivity activity;

	FavoriteAddCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		JSONObject data = com.alibaba.fastjson.JSON.parseObject(response);
		if ("0".equals(data.getString("error_no"))) {
			data = data.getJSONObject("data");
			// Any other flag leaves the state and icon unchanged and shows no message.
			if ("1".equals(data.getString("flag"))) {
				activity.detailInfo.setUser_is_praise("1");
				activity.collectButton
						.setImageResource(R.mipmap.btn_collect_sel);
				activity.showToast("添加收藏成功");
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
