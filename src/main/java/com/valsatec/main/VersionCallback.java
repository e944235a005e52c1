/*
 * Handles the latest-version reply requested by MainActivity.checkVersion. An error_no of "0"
 * leads to comparing the returned version with the installed app through AppUtils.needsUpdate,
 * with a popup anchored to the main layout view when an update is needed. Any other code shows the
 * server's error message as a toast.
 */
package com.valsatec.main;

import com.component.network.http.ResultCallback;
import com.valsatec.R;
import com.valsatec.customview.CheckVersionPopup;
import com.valsatec.setting.bean.Version;
import com.valsatec.setting.bean.VersionBean;
import com.valsatec.util.AppUtils;

import java.util.List;

class VersionCallback implements ResultCallback {
    final MainActivity activity;

    VersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> headers, Object result) {
        Version version = (Version) result;
        if ("0".equals(version.getError_no())) {
            VersionBean bean = version.getData().getList();
            if (AppUtils.needsUpdate(activity, bean.getVersion())) {
                CheckVersionPopup popup = new CheckVersionPopup(activity, bean);
                popup.show(activity.findViewById(R.id.main));
            }
        } else {
            activity.showToast(version.getError_msg());
        }
    }

    @Override
    public void onSuccessText(List<String> headers, String result) {
        // Replies that arrive as plain text are shown unchanged.
        activity.showToast(result);
    }
}
