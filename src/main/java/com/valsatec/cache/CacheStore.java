package com.valsatec.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The user session and app settings, kept in SharedPreferences. Every instance reads and writes
 * the same file; the context is kept only to open the login screen.
 */
public class CacheStore {

	private static final String FILE = "valsatec_user";
	private static final String USER_ID = "user_id";
	private static final String NICKNAME = "nickname";
	private static final String HEAD_IMG = "head_img";
	private static final String P_STATE = "p_state";
	private static final String P_TAGS = "p_tags";
	private static final String CHANNEL = "channel";
	private static final String CHANNEL_CHANGE = "channel_change";
	private static final String USER_CHANGE = "user_change";
	private static final String LOGGED_IN = "logged_in";
	private static final String FIRST = "first";
	private static final String PUSH_STATUS = "push_status";
	private static final String MUTIPLE = "mutiple";
	private static final String OAUTH_ID = "oauth_id";
	private static final String OAUTH_TOKEN = "oauth_token";
	private static final String REFRESH_TOKEN = "refresh_token";

	private final Context context;
	private final SharedPreferences sp;

	private CacheStore(Context context) {
		this.context = context;
		sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static CacheStore getInstance(Context context) {
		return new CacheStore(context);
	}

	private void put(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	private void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getUserId() { return sp.getString(USER_ID, "0"); }
	public void setUserId(String userId) { put(USER_ID, userId); }

	public String getNickname() { return sp.getString(NICKNAME, null); }
	public void setNickname(String nickname) { put(NICKNAME, nickname); }

	public String getHeadImg() { return sp.getString(HEAD_IMG, null); }
	public void setHeadImg(String headImg) { put(HEAD_IMG, headImg); }

	/** The chosen status (topic id), "0" when none. */
	public String getPState() { return sp.getString(P_STATE, "0"); }
	public void setPState(String state) { put(P_STATE, state); }

	/** The chosen tag ids joined by "s", "0" when none. */
	public String getPTags() { return sp.getString(P_TAGS, "0"); }
	public void setPTags(String tags) { put(P_TAGS, tags); }

	/** The channel list JSON, null until first saved. */
	public String getChannel() { return sp.getString(CHANNEL, null); }
	public void setChannel(String json) { put(CHANNEL, json); }

	public boolean isChannelChange() { return sp.getBoolean(CHANNEL_CHANGE, false); }
	public void setChannelChange(boolean change) { put(CHANNEL_CHANGE, change); }

	public boolean isUserChange() { return sp.getBoolean(USER_CHANGE, false); }
	public void setUserChange(boolean change) { put(USER_CHANGE, change); }

	public boolean isLoggedIn() { return sp.getBoolean(LOGGED_IN, false); }
	public void setLoggedIn(boolean loggedIn) { put(LOGGED_IN, loggedIn); }

	public boolean isFirst() { return sp.getBoolean(FIRST, true); }
	public void setFirst(boolean first) { put(FIRST, first); }

	public boolean isPushStatus() { return sp.getBoolean(PUSH_STATUS, true); }
	public void setPushStatus(boolean status) { put(PUSH_STATUS, status); }

	/** Font size offset in px: -4, 0 or 4. */
	public int getMutiple() { return sp.getInt(MUTIPLE, 0); }
	public void setMutiple(int mutiple) { sp.edit().putInt(MUTIPLE, mutiple).apply(); }

	public String getOauthId() { return sp.getString(OAUTH_ID, null); }
	public void setOauthId(String id) { put(OAUTH_ID, id); }

	public String getOauthToken() { return sp.getString(OAUTH_TOKEN, null); }
	public void setOauthToken(String token) { put(OAUTH_TOKEN, token); }

	public String getRefreshToken() { return sp.getString(REFRESH_TOKEN, null); }
	public void setRefreshToken(String token) { put(REFRESH_TOKEN, token); }

	/**
	 * Returns true when logged in; otherwise opens the login screen and returns false.
	 */
	public boolean checkLogin() {
		if (isLoggedIn()) {
			return true;
		}
		// named by string: the login screen depends on this class, not the other way round
		Intent intent = new Intent().setClassName(context, "com.valsatec.login.LoginActivity");
		// "0": the login screen goes back to the screen that asked, as the state screen does from "my"
		intent.putExtra("isJump", "0");
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return false;
	}

	/** Logout: drops the user and login values; settings, status and channels stay. */
	public void clearLogin() {
		sp.edit().remove(USER_ID).remove(NICKNAME).remove(HEAD_IMG).remove(LOGGED_IN)
				.remove(OAUTH_ID).remove(OAUTH_TOKEN).remove(REFRESH_TOKEN).apply();
	}
}
