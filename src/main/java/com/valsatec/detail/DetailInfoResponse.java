/*
 * Applies the article-info response to the header. It stores the detail bean, sets the vote icons
 * and topic line, then picks the URL to load and the URL to share from the given page URL and the
 * font setting. A text response is shown as a toast and reported to the helper's detail listener
 * as null.
 */
package com.valsatec.detail;

import android.view.View;
import android.widget.Toast;

import com.component.network.http.ResultCallback;
import com.valsatec.R;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.detail.bean.DetailInfo;
import com.valsatec.setting.SettingActivity;

import java.util.List;

class DetailInfoResponse implements ResultCallback {

	final DetailHeaderHelper helper;
	final String shareUrl;

	DetailInfoResponse(DetailHeaderHelper helper, String shareUrl) {
		this.helper = helper;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onSuccess(List<String> headers, Object object) {
		DetailInfo detailInfo = (DetailInfo) object;
		// Any other error_no shows error_msg and leaves the header untouched.
		if ("0".equals(detailInfo.getError_no())) {
			helper.detailInfo = detailInfo.getData().getInfo();
			// 设置点赞图标状态
			if ("0".equals(helper.detailInfo.getUser_is_up())) {
				helper.likeImage.setImageResource(R.mipmap.u_up);
			} else {
				helper.likeImage.setImageResource(R.mipmap.u_up_pres);
			}
			// 设置差评图标状态
			if ("0".equals(helper.detailInfo.getUser_is_down())) {
				helper.unlikeImage.setImageResource(R.mipmap.u_down);
			} else {
				helper.unlikeImage.setImageResource(R.mipmap.u_down_pres);
			}
			// 设置主题
			if ("0".equals(helper.detailInfo.getTalk_id())) {
				helper.fromLayout.setVisibility(View.GONE);
			} else {
				helper.fromLayout.setVisibility(View.VISIBLE);
				helper.fromText
						.setText("来自<" + helper.detailInfo.getTalk_form() + ">主题");
			}
			if (helper.webView != null) {
				int type = 0;
				// The font setting maps small to 1, medium to 2 and large to 3; any other value
				// leaves type at 0.
				switch (helper.userManager.getMutiple()) {
				case SettingActivity.FONT_SMALL:
					type = 1;
					break;
				case SettingActivity.FONT_MEDIUM:
					type = 2;
					break;
				case SettingActivity.FONT_LARGE:
					type = 3;
					break;
				}
				helper.shareUrl = shareUrl;
				String loadUrl = shareUrl;
				// With the large font, an app page URL u is loaded as u + "&font=3" while u +
				// "&showLoad=1" is shared; any other URL is loaded and shared unchanged.
				if (shareUrl != null && shareUrl.startsWith(ApiUrls.WEB_BASE_URL)) {
					helper.shareUrl = shareUrl + "&showLoad=1";
					loadUrl = shareUrl + "&font=" + type;
				} else {
					// Only the app's own pages get the JS interface.
					helper.webView.removeJavascriptInterface("valsatec");
				}
				helper.webView.loadUrl(loadUrl);
			}
		} else {
			Toast.makeText(helper.activity, detailInfo.getError_msg(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccessText(List<String> headers, String responseString) {
		Toast.makeText(helper.activity, responseString, Toast.LENGTH_SHORT)
				.show();
		// A null detail tells DetailInfoReceiver to hide the loading indicator.
		if (helper.detailListener != null) {
			helper.detailListener.onDetailInfo(null);
		}
	}

}
