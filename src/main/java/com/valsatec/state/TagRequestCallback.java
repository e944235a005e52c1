/*
 * Handles a tag-list response for StateSecondActivity. When error_no is "0" and data exists, it
 * stores the list in allTags or otherTags according to formNum and shows it. Any other error_no
 * shows error_msg.
 */
package com.valsatec.state;

import com.component.network.http.ResultCallback;
import com.valsatec.state.bean.Tag;
import com.valsatec.state.bean.TagData;

import java.util.List;

class TagRequestCallback implements ResultCallback {

    final StateSecondActivity activity;
    final String formNum;

    TagRequestCallback(StateSecondActivity activity, String formNum) {
        this.activity = activity;
        this.formNum = formNum;
    }

    @Override
    public void onSuccess(List<String> headers, Object obj) {
        Tag tag = (Tag) obj;
        if (tag != null) {
            if ("0".equals(tag.getError_no())) {
                TagData data = tag.getData();
                if (data != null) {
                    if ("0".equals(formNum)) {
                        activity.allTags = data.getList();
                    }
                    else{
                        activity.otherTags = data.getList();
                    }
                    activity.tagAdapter.setTags(data.getList());
                }
            }
            else{
                activity.showToast(tag.getError_msg());
            }
        }
        // Reached whether or not tag is null, so the loading indicator is always cleared.
        activity.hideLoading();
    }

    @Override
    public void onSuccessText(List<String> headers, String text) {
        activity.hideLoading();
        activity.showToast(text);
    }

}
