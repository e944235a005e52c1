// Stand-in for the Umeng push SDK's PushAgent: keeps whether push is enabled (per application).
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private Context app;
	private boolean enabled = true;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new PushAgent();
			instance.app = context.getApplicationContext();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
