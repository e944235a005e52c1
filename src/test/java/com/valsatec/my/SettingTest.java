/*
 * Tests the settings screen against the session values kept in CacheStore. It covers the push
 * switch and how the next welcome screen applies it to PushAgent, the font size dialog and its
 * stored offset, and the version dialog through download, progress notification and installer
 * intent. It also opens the cover and about screens and runs logout. Fields app and session are
 * set when each test instance is made, before setUp runs. open() starts a new SettingActivity and
 * keeps it in setting, which the opens helper then clicks on.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.WelcomeActivity;
import com.valsatec.about.AboutActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.covery.CoveryActivity;
import com.valsatec.main.MainActivity;
import com.valsatec.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	Application app = RuntimeEnvironment.getApplication();
	CacheStore session = CacheStore.getInstance(app);
	SettingActivity setting;

	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	private SettingActivity open() {
		return setting = TestSupport.start(SettingActivity.class, new Intent()).get();
	}

	/**
	 * Reads which drawable resource the push icon was created from, so the on and off states are
	 * told apart by resource id.
	 */
	private int pushIcon(SettingActivity s) {
		return shadowOf(((ImageView) s.findViewById(R.id.w_setting_notify)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Returns the intent the click started, or null, and removes it from the list of started
	 * activities.
	 */
	private Intent opens(int id) {
		setting.findViewById(id).performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void pushSwitchIsStoredAndTheNextStartSetsPushTheSameWay() {
		assertEquals(R.mipmap.btn_notify_on, pushIcon(open()));
		setting.findViewById(R.id.w_setting_notify).performClick();
		assertEquals(R.mipmap.btn_notify_off, pushIcon(setting));
		assertFalse(session.isPushStatus());
		PushAgent.getInstance(app).enable(); // a new process starts with push enabled
		// Only create runs here, and the assert right after it shows the stored off value is
		// applied to PushAgent during create.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
		assertFalse(PushAgent.getInstance(app).isEnabled());
		TestSupport.waitUntil(() -> welcome.isFinishing()); // its splash timer leaves after 2 s
		// A freshly opened settings screen reads the stored value, so the icon starts off, and one
		// click turns both it and the stored flag back on.
		assertEquals(R.mipmap.btn_notify_off, pushIcon(open()));
		setting.findViewById(R.id.w_setting_notify).performClick();
		assertTrue(session.isPushStatus());
	}

	@Test
	public void fontSizeChoiceIsStoredAsTheOffsetAndShown() {
		open().findViewById(R.id.w_setting_font).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the dialog list shows "大" and stores an offset of 4. Item 0 stores -4, and a
		// newly opened screen shows "小", so the label is rebuilt from the stored offset.
		dialog.getListView().performItemClick(null, 2, 2);
		assertEquals("大", ((TextView) setting.findViewById(R.id.w_setting_font_show)).getText().toString());
		assertEquals(4, session.getMutiple());
		setting.findViewById(R.id.w_setting_font).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals(-4, session.getMutiple());
		assertEquals("小", ((TextView) open().findViewById(R.id.w_setting_font_show)).getText().toString());
	}

	@Test
	public void newVersionShowsUpdateDialogWhoseUpdateDownloadsWithProgressAndOpensInstaller() throws Exception {
		assertEquals("当前版本V1.7.0", ((TextView) open().findViewById(R.id.w_setting_version_show)).getText().toString());
		setting.findViewById(R.id.w_setting_version).performClick();
		// The dialog appears only after the version check answers, so the test waits for it before
		// reading title and notes.
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getTitle().toString().startsWith("发现新版本"));
		assertEquals("1. 优化文章阅读体验\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Pressing the positive button starts the download, and the installer intent appearing is
		// the sign it has finished.
		TestSupport.waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent install = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file is checked by its size of 65536 bytes and by its first two bytes
		// being "PK", the zip signature an APK starts with.
		File apk = new File(install.getData().getPath());
		assertEquals(65536, apk.length());
		byte[] head = new byte[4];
		new FileInputStream(apk).read(head);
		assertEquals("PK", new String(head, 0, 2, "US-ASCII"));
		// Download progress lives in notification 1000 with a custom view. Applying its
		// RemoteViews gives real views whose progress text ends at "100 %".
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		View shown = shadowOf(nm).getNotification(1000).contentView.apply(app, null);
		assertEquals("100 %", ((TextView) shown.findViewById(R.id.tv_progress)).getText().toString());
	}

	@Test
	public void coverIntroductionAndAboutOpen() {
		open();
		// The cover screen is started from the intent the settings row produced, so the test
		// checks where that intent really leads.
		CoveryActivity cover = TestSupport.start(CoveryActivity.class, opens(R.id.w_setting_page)).get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // its loading dialog is hidden
		assertEquals("封面介绍", ((TextView) cover.findViewById(R.id.w_global_title)).getText().toString());
		// Opened this way, the w_start_rl area is hidden, and both the pager and the dot row hold
		// three entries, one per page.
		assertEquals(View.GONE, cover.findViewById(R.id.w_start_rl).getVisibility());
		assertEquals(3, ((ViewPager) cover.findViewById(R.id.w_guides)).getAdapter().getCount());
		assertEquals(3, ((LinearLayout) cover.findViewById(R.id.w_pots)).getChildCount());
		AboutActivity about = TestSupport.start(AboutActivity.class, opens(R.id.w_setting_about)).get();
		// Both the app name and the version string must be among the texts of the about window.
		assertTrue(TestSupport.texts(about.getWindow().getDecorView()).containsAll(Arrays.asList("Valsatec", "版本 V1.7.0")));
	}

	@Test
	public void logoutAfterConfirmClearsTheSessionSoMyPageAsksForLogin() {
		// Login and a stored state of "32" are set before the main screen starts, so its my page
		// shows the user, and the state is later checked to survive logout.
		TestSupport.login(app, "1004");
		session.setPState("32");
		ActivityController<MainActivity> main = Screens.main();
		main.get().findViewById(R.id.w_my).performClick();
		TestSupport.idle();
		assertEquals("用户1004", ((TextView) main.get().findViewById(R.id.w_mine_name)).getText().toString());
		// The main screen is paused while settings is in front and resumed afterwards. The name
		// changing after resume shows the my page is refreshed on resume.
		main.pause();
		assertEquals(View.VISIBLE, open().findViewById(R.id.w_quit_login).getVisibility());
		setting.findViewById(R.id.w_quit_login).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出", shadowOf(dialog).getTitle().toString());
		// Confirming finishes settings, marks the session logged out and resets the user id to
		// "0", but keeps the stored state "32".
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(setting.isFinishing());
		assertFalse(session.isLoggedIn());
		assertEquals("0", session.getUserId());
		assertEquals("32", session.getPState());
		main.resume();
		assertEquals("请登录", ((TextView) main.get().findViewById(R.id.w_mine_name)).getText().toString());
		// A settings screen opened after logout hides the logout button with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, open().findViewById(R.id.w_quit_login).getVisibility());
	}
}
