// Stand-in for the Umeng share SDK's PlatformConfig: keeps the app keys per platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	public static final Map<SHARE_MEDIA, String[]> keys = new HashMap<SHARE_MEDIA, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		keys.put(SHARE_MEDIA.WEIXIN, new String[] { appId, appSecret });
	}

	public static void setSinaWeibo(String appKey, String appSecret) {
		keys.put(SHARE_MEDIA.SINA, new String[] { appKey, appSecret });
	}

	public static void setQQZone(String appId, String appKey) {
		keys.put(SHARE_MEDIA.QQ, new String[] { appId, appKey });
	}
}
