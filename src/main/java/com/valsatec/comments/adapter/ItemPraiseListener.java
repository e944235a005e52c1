/*
 * Handles a tap on a row's praise button. When the user is logged in, it sends a vote only if the
 * comment is not yet praised; otherwise it toasts that it already was.
 */
package com.valsatec.comments.adapter;

import android.view.View;
import android.widget.Toast;

import com.valsatec.comments.bean.CommentBean;

class ItemPraiseListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentBean bean;

    final int position;

    ItemPraiseListener(CommentAdapter adapter, CommentBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, the tap does nothing here.
        if (adapter.userManager.checkLogin()) {
            if ("0".equals(bean.getUser_is_praise())) {
                adapter.praise(bean.getKind_id(), bean.getSid(), position);
            } else {
                Toast.makeText(adapter.activity, "您已经赞过", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
