/*
 * Receives the tool-list response for ToolsActivity. A parsed UtilsList has its nested category
 * list handed to the activity's adapter, while a plain-text response is shown as a toast; both
 * paths hide the loading indicator.
 */
package com.valsatec.tools;

import com.component.network.http.ResultCallback;
import com.valsatec.tools.bean.UtilData;
import com.valsatec.tools.bean.UtilsList;

import java.util.List;

class ToolsDataCallback implements ResultCallback {
    final ToolsActivity activity;

    ToolsDataCallback(ToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> header, Object data) {

        UtilsList bean = (UtilsList) data;
        // A null bean or null data leaves the adapter as it was but still hides loading.
        if (bean != null) {
            UtilData dt = bean.getData();
            if (dt != null) {
                activity.adapter.setItems(dt.getList());
            }
        }
        activity.hideLoading();
    }

    @Override
    public void onSuccessText(List<String> header, String data) {
        activity.showToast(data);
        activity.hideLoading();
    }
}
