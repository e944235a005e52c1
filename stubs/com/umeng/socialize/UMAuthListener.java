// Stand-in for the Umeng share SDK's sign-in callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
	void onComplete(SHARE_MEDIA media, int actionType, Map<String, String> data);

	void onError(SHARE_MEDIA media, int actionType, Throwable t);

	void onCancel(SHARE_MEDIA media, int actionType);
}
