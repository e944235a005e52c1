// Stand-in for the Umeng share SDK's share callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
	void onResult(SHARE_MEDIA media);

	void onError(SHARE_MEDIA media, Throwable t);

	void onCancel(SHARE_MEDIA media);
}
