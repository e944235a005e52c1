// Stand-in for the Umeng analytics SDK's MobclickAgent: every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
