/*
 * Fills the about layout: hides loading, sets the title and shows the version name with a "V"
 * prefix.
 */
package com.valsatec.about;

import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.SecondBaseActivity;
import com.valsatec.util.AppUtils;

/** About: the app's name and version. */
public class AboutActivity extends SecondBaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		hideLoading();
		setTitleText("关于我们");
		((TextView) findViewById(R.id.w_about_version)).setText("版本 V" + AppUtils.getVersionName(this));
	}
}
