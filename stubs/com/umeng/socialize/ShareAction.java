// Stand-in for the Umeng share SDK's ShareAction: keeps what is shared (last one in ShareAction.last)
// and answers its listener's onResult on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	public static ShareAction last;

	public SHARE_MEDIA platform;
	public UMShareListener callback;
	public String title, text, targetUrl, follow;
	public UMImage media;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction withFollow(String follow) {
		this.follow = follow;
		return this;
	}

	/**
	 * Unlike the Umeng SDK, which hands the content to the chosen platform's app, this stub shares
	 * nothing and always reports success through onResult.
	 */
	public void share() {
		last = this;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.onResult(platform);
				}
			});
		}
	}
}
