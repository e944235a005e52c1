/*
 * Covers the login screen reached through CacheStore.checkLogin. A successful third-party sign-in
 * stores the user and a reordered channel list and then closes the screen. A failed or cancelled
 * sign-in only shows a toast, and the look-around button closes the screen without logging in.
 * UMShareAPI.next sets the outcome of the next sign-in request, so a test assigns it before
 * clicking.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.cache.CacheStore;
import com.valsatec.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	Application app = RuntimeEnvironment.getApplication();
	CacheStore session;
	LoginActivity login;

	/** The login screen as checkLogin opens it for a user who is not signed in. */
	@Before
	public void openLogin() {
		TestSupport.freshProcess();
		session = CacheStore.getInstance(app);
		// When logged out, checkLogin starts the login activity. Its queued intent is taken and
		// used to start the screen, so the screen gets the same extras checkLogin gives it.
		session.checkLogin();
		login = TestSupport.start(LoginActivity.class, shadowOf(app).getNextStartedActivity()).get();
	}

	@Test
	public void qqSignInBindsTheAccountStoresUserAndItsChannelsThenGoesBack() {
		login.findViewById(R.id.w_login_qq).performClick();
		// Sign-in and the following user fetch finish asynchronously.
		TestSupport.waitUntil(() -> session.isLoggedIn());
		// the stand-in's QQ account is bound to the seed user 1 (小雨妈妈, state 32)
		assertEquals("1", session.getUserId());
		assertEquals("小雨妈妈", session.getNickname());
		assertEquals("32", session.getPState());
		// The tags are stored as a single string joined with s.
		assertEquals("21s22s23", session.getPTags());
		assertNotNull(session.getHeadImg());
		// ARTICLE_TOP puts the user's state first
		assertEquals("32", JSON.parseObject(session.getChannel()).getJSONObject("data").getJSONArray("list")
				.getJSONObject(0).getString("id"));
		// The screen closes itself after storing, without starting another activity.
		TestSupport.waitUntil(() -> login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void failedOrCancelledSignInSaysSoAndStaysLoggedOut() {
		// Each outcome applies to the next click: ERROR on WeChat, then CANCEL on Sina.
		UMShareAPI.next = UMShareAPI.Outcome.ERROR;
		login.findViewById(R.id.w_login_wx).performClick();
		TestSupport.idle();
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		UMShareAPI.next = UMShareAPI.Outcome.CANCEL;
		login.findViewById(R.id.w_login_sina).performClick();
		TestSupport.idle();
		assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
		assertFalse(session.isLoggedIn());
		// A logged-out session reports the user id "0".
		assertEquals("0", session.getUserId());
	}

	@Test
	public void lookAroundLeavesWithoutLogin() {
		// Finishing happens synchronously on the click, so no waiting is needed.
		login.findViewById(R.id.w_login_look).performClick();
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(session.isLoggedIn());
	}
}
