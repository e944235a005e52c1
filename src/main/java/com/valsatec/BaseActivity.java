/*
 * Base for the app's activities: onCreate starts the push agent, turns on analytics crash capture
 * and shows a loading dialog, while onResume and onPause report page start and end plus session
 * events under the subclass's simple name. Subclasses must call hideLoading once ready, because
 * the dialog is already showing when their own onCreate code runs.
 */
package com.valsatec;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.message.PushAgent;

public class BaseActivity extends Activity{

    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(true);
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
        PushAgent.getInstance(this).onAppStart();
        showLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    public void showLoading() {
        // The dialog is built once and reused; touching outside it does not dismiss it.
        if(loadingDialog == null) {
            loadingDialog  = new Dialog(this, R.style.loading_dialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // A no-op when no dialog has been built yet or it is already hidden.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示提示信息
     */
    public void showToast(String text) {
        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }
}
