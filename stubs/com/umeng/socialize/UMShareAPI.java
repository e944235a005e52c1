// Stand-in for the Umeng share SDK's sign-in API: answers on the main looper with a fixed stand-in
// account per platform. A test may set UMShareAPI.next to make the next call fail or be cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
	public enum Outcome { SUCCESS, ERROR, CANCEL }

	public static Outcome next = Outcome.SUCCESS;
	static final String AVATAR = "http://localhost:" + System.getProperty("valsatec.api.port", "18089") + "/img/avatar.png";

	public static UMShareAPI get(Context context) {
		return new UMShareAPI();
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, 0, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, 2, listener);
	}

	/**
	 * Empty here. In the Umeng SDK this passes the platform app's result on to the pending
	 * sign-in, whereas this stub answers every sign-in itself on the main looper.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void answer(final SHARE_MEDIA p, final int action, final UMAuthListener l) {
		final Outcome outcome = next;
		next = Outcome.SUCCESS;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (outcome == Outcome.ERROR) {
					l.onError(p, action, new Exception("授权失败"));
				} else if (outcome == Outcome.CANCEL) {
					l.onCancel(p, action);
				} else {
					l.onComplete(p, action, account(p));
				}
			}
		});
	}

	private static Map<String, String> account(SHARE_MEDIA p) {
		String k = p.name().toLowerCase(Locale.US);
		Map<String, String> m = new HashMap<String, String>();
		m.put("access_token", k + "-token-1");
		m.put("refresh_token", k + "-refresh-1");
		if (p == SHARE_MEDIA.SINA) {
			m.put("uid", "sina-uid-1");
			m.put("result", "{\"name\":\"微博小刚\",\"profile_image_url\":\"" + AVATAR + "\",\"gender\":\"m\"}");
		} else if (p == SHARE_MEDIA.WEIXIN) {
			m.put("openid", "weixin-openid-1");
			m.put("nickname", "微信小红");
			m.put("headimgurl", AVATAR);
			m.put("sex", "2");
		} else {
			m.put("openid", k + "-openid-1");
			m.put("screen_name", "企鹅小明");
			m.put("profile_image_url", AVATAR);
			m.put("gender", "男");
		}
		return m;
	}
}
