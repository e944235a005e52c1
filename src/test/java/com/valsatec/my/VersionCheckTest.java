/*
 * Tests the version check the main screen sends when it starts, and the same check sent from
 * settings. A newer server version shows a popup whose download button closes it and later starts
 * the installer. A download url with no file behind it ends with a failure text in the progress
 * notification. An app whose version name is 99.0 gets only the settings toast and no popup or
 * dialog.
 */
package com.valsatec.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.TestSupport;
import com.valsatec.customview.CheckVersionPopup;
import com.valsatec.main.MainActivity;
import com.valsatec.setting.SettingActivity;
import com.valsatec.setting.bean.VersionBean;
import com.valsatec.util.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check the main screen makes when it starts. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.freshProcess();
	}

	@Test
	public void newerVersionShowsPopupWhoseButtonDownloadsAndOpensInstaller() {
		MainActivity main = Screens.main().get();
		// The popup appears only once the check answers, so the test waits for it before reading
		// its title and notes.
		TestSupport.waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(((TextView) popup.getContentView().findViewById(R.id.w_cv_title)).getText().toString().startsWith("发现新版本"));
		assertEquals("1. 优化文章阅读体验\n2. 修复已知问题",
				((TextView) popup.getContentView().findViewById(R.id.w_cv_content)).getText().toString());
		popup.getContentView().findViewById(R.id.w_cv_down).performClick();
		// The click closes the popup at once, before the download has finished.
		assertFalse(popup.isShowing());
		TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent's data path holds "/pama/valsatec-", the folder and name prefix of
		// the downloaded file.
		assertTrue(install.getData().getPath().contains("/pama/valsatec-"));
	}

	@Test
	public void updateMissingOnTheServerShowsTheFailureInTheNotification() {
		// A VersionBean holding only a download url is enough to build the popup directly, without
		// any version check. The url names a file the server does not have.
		VersionBean bean = new VersionBean();
		bean.setDownurl(ApiUrls.BASE_URL + "/download/valsatec-0.1.apk");
		new CheckVersionPopup(Screens.main().get(), bean).getContentView().findViewById(R.id.w_cv_down).performClick();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The same notification id 1000 the settings download uses ends with "下载失败" in its
		// progress text instead of a percentage.
		TestSupport.waitUntil(() -> "下载失败".equals(((TextView) shadowOf(manager).getNotification(1000).contentView
				.apply(app, null).findViewById(R.id.tv_progress)).getText().toString()));
	}

	@Test
	public void upToDateAppShowsNothingAtStartAndSettingsSaySo() {
		// Raising the installed versionName to 99.0 makes it newer than the server's version, so
		// neither check offers an update.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "99.0";
		Screens.main();
		// the same check from the settings screen, sent after the start one, answers "up to date"
		TestSupport.start(SettingActivity.class, new Intent()).get().findViewById(R.id.w_setting_version).performClick();
		TestSupport.waitUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// Neither the start-up popup nor the settings dialog was ever shown.
		assertNull(shadowOf(app).getLatestPopupWindow());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
