/*
 * Runs the settings screen: push toggle, font size, version check, cover page, about and logout.
 * initView reads CacheStore to set the starting push icon, font label, version text and logout
 * visibility. Clicks are routed through onClick to dialogs or other activities. Listener and
 * callback classes in this package reach the package-private fontShow and prefs fields and call
 * showUpdateDialog and unregisterPush.
 */
package com.valsatec.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.cache.CacheStore;
import com.valsatec.about.AboutActivity;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.covery.CoveryActivity;
import com.valsatec.setting.bean.Version;
import com.valsatec.setting.bean.VersionBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.util.AppUtils;
import com.component.network.http.parser.GsonParser;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends SecondBaseActivity implements
		View.OnClickListener {

	private ImageView notifySwitch;
	private RelativeLayout fontLayout;
	TextView fontShow;
	private RelativeLayout versionLayout;
	private TextView versionShow;
	private RelativeLayout pageLayout;
	private RelativeLayout aboutLayout;
	private TextView quitLogin;
	private PushAgent pushAgent;
	CacheStore prefs;

	@Override
	protected int getLayoutId() {
		// pushAgent and prefs are set only here. initView and onClick use them, so this must run
		// before either.
		pushAgent = PushAgent.getInstance(this);
		prefs = CacheStore.getInstance(this);
		return R.layout.activity_setting;
	}

	@Override
	protected void initView() {
		hideLoading();
		setTitleText("设置");
		notifySwitch = (ImageView) findViewById(R.id.w_setting_notify);
		fontLayout = (RelativeLayout) findViewById(R.id.w_setting_font);
		fontShow = (TextView) findViewById(R.id.w_setting_font_show);
		versionLayout = (RelativeLayout) findViewById(R.id.w_setting_version);
		versionShow = (TextView) findViewById(R.id.w_setting_version_show);
		pageLayout = (RelativeLayout) findViewById(R.id.w_setting_page);
		aboutLayout = (RelativeLayout) findViewById(R.id.w_setting_about);
		quitLogin = (TextView) findViewById(R.id.w_quit_login);
		// The icon follows the stored push status rather than the agent's state. onClick keeps the
		// two matched by storing isEnabled after each toggle.
		if (CacheStore.getInstance(this).isPushStatus()) {
			notifySwitch.setImageResource(R.mipmap.btn_notify_on);
		} else {
			notifySwitch.setImageResource(R.mipmap.btn_notify_off);
		}
		// A stored value that is none of the three constants leaves fontShow with its layout text.
		switch (prefs.getMutiple()) {
		case FONT_SMALL:
			fontShow.setText("小");
			break;
		case FONT_MEDIUM:
			fontShow.setText("中");
			break;
		case FONT_LARGE:
			fontShow.setText("大");
			break;
		}

		// For example, a version name of 2.1 shows "当前版本V2.1".
		versionShow.setText("当前版本V"+ AppUtils.getVersionName(this));

		// INVISIBLE hides the logout link but keeps its space in the layout.
		if (prefs.isLoggedIn()) {
			quitLogin.setVisibility(View.VISIBLE);
		} else {
			quitLogin.setVisibility(View.INVISIBLE);
		}
		setListeners();
	}

	private void setListeners() {
		notifySwitch.setOnClickListener(this);
		fontLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		pageLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		quitLogin.setOnClickListener(this);
	}

	// 字号 小 中 大
	public static final int FONT_SMALL = -4;
	/**
	 * These are the values stored through setMutiple: dialog index 0, 1 and 2 become -4, 0 and 4.
	 */
	public static final int FONT_MEDIUM = 0;
	public static final int FONT_LARGE = 4;

	/**
	 * 获取版本更新信息
	 */
	private void checkVersion() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		// The token is computed over the map as it stands, so every other parameter must be put in
		// before this line.
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.LATEST_VERSION_PATH, params));
		ApiRequest.initClient(this).get(ApiUrls.LATEST_VERSION_URL,
				Version.class, params, new GsonParser(),
				new VersionCheckCallback(this));
	}

	/**
	 * 显示更新dialog
	 **/
	void showUpdateDialog(final VersionBean version) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(version.getUpdate_info());
		dialog.setTitle(version.getTitle());
		// The bean goes to UpdateClickListener, which takes the download URL from it.
		dialog.setPositiveButton("更新", new UpdateClickListener(this, version));
		dialog.setNegativeButton("取消", new UpdateCancelListener(this));
		dialog.create().show();
	}

	// 显示字体设置dialog
	private void showFontDialog() {
		// The order of these labels must match the index switch in FontSizeListener.
		final CharSequence[] items = { "小", "中", "大" };
		new AlertDialog.Builder(this)
				.setTitle("字号选择")
				.setItems(items, new FontSizeListener(this, items)).show();
	}

	/**
	 * 按钮事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.w_setting_font:
			showFontDialog();
			break;
		case R.id.w_setting_notify:
			// The toggle uses the agent's live state. The stored status is then written from
			// isEnabled, so the stored value follows the agent.
			if (pushAgent.isEnabled()) {
				pushAgent.disable();
				notifySwitch.setImageResource(R.mipmap.btn_notify_off);
			} else {
				pushAgent.enable();
				notifySwitch.setImageResource(R.mipmap.btn_notify_on);
			}
			CacheStore.getInstance(this).setPushStatus(pushAgent.isEnabled());
			break;
		case R.id.w_setting_version:
			checkVersion();
			break;
		case R.id.w_setting_page:
			startActivity(new Intent(this, CoveryActivity.class));
			break;
		case R.id.w_setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.w_quit_login:
			// Logout happens only through LogoutConfirmListener. Cancel just closes the dialog.
			new AlertDialog.Builder(this).setTitle("确认退出")
					.setPositiveButton("确定", new LogoutConfirmListener(this))
					.setNegativeButton("取消", new LogoutCancelListener(this))
					.show();
			break;
		}
	}

	/**
	 * 注销推送
	 */
	final void unregisterPush() {
		Map<String, String> params = new HashMap<String, String>();
		// The user, topic and tag values come from the stored login data, so they must still be
		// present when this runs.
		params.put("user_id", prefs.getUserId());
		params.put("topic_id", prefs.getPState());
		params.put("tag_id", prefs.getPTags());
		// Signed after the three user values are in the map, so the token covers them.
		params.put("reqtoken",
				ApiSigner.signEncoded(ApiUrls.ADD_STATE_PATH, params));
		ApiRequest.initClient(this).get(ApiUrls.ADD_STATE_URL, params,
				new UnregisterCallback(this));
	}

}
