/*
 * Receives the parsed tag list for one page of TagChoiceView and writes it into that page's list
 * and into the grid adapter.
 */
package com.valsatec.state.panel;

import com.component.network.http.ResultCallback;
import com.valsatec.state.bean.Tag;
import com.valsatec.state.bean.TagData;

import java.util.List;

class TagListCallback implements ResultCallback {

    final TagChoiceView tagChoiceView;
    final String tagType;

    TagListCallback(TagChoiceView tagChoiceView, String tagType) {
        this.tagChoiceView = tagChoiceView;
        this.tagType = tagType;
    }

    @Override
    public void onSuccess(List<String> headers, Object obj) {
        Tag tag = (Tag) obj;
        if (tag != null) {
            // error_no "0" marks success. Any other code shows the server's error_msg, and a null
            // Tag or null data changes nothing.
            if ("0".equals(tag.getError_no())) {
                TagData tagData = tag.getData();
                if (tagData != null) {
                    // tagType is the page that was requested, not the one now shown, so the list
                    // lands in the right field while the adapter shows it regardless.
                    if ("0".equals(tagType)) {
                        tagChoiceView.allTags = tagData.getList();
                    } else {
                        tagChoiceView.otherTags = tagData.getList();
                    }
                    tagChoiceView.adapter.setTags(tagData.getList());
                }
            } else {
                tagChoiceView.showToast(tag.getError_msg());

            }
        }
    }

    @Override
    public void onSuccessText(List<String> header, String text) {
       tagChoiceView.showToast(text);
    }
}
