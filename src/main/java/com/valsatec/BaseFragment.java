/*
 * Base for support-library fragments: reports page start and end to analytics under the subclass's
 * simple name, and offers toast and loading-dialog helpers like BaseActivity's.
 */
package com.valsatec;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    protected Dialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 显示提示信息
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the host activity as the dialog's context, so call only while the fragment is attached;
     * getActivity returns null otherwise.
     */
    public void showLoading() {
        if(loadingDialog == null) {
            loadingDialog  = new Dialog(getActivity(), R.style.loading_dialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
