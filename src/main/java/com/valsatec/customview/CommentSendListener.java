/*
 * Send-button handler. It submits only when checkLogin returns true and the input has text, and
 * makes no request otherwise.
 */
package com.valsatec.customview;

import android.text.TextUtils;
import android.view.View;

class CommentSendListener implements View.OnClickListener {
    final CommentPopup popup;

    CommentSendListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View arg0) {
        if (popup.userManager.checkLogin()) {
            // 提交评论
            if (TextUtils.isEmpty(popup.commentInput.getText()
                    .toString())) {
                // 未输入内容不能评论
                popup.showToast("请输入评论内容");
                return;
            }
            popup.submitComment();
        }
    }
}
