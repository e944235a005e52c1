/*
 * Bottom-anchored input window that posts a comment or reply to the comment-add API. show records
 * the target kind, object and optional reply, so it must run before a send. CommentSendListener
 * checks login and text before calling submitComment, and CommentSubmitCallback handles the reply.
 * Several fields are package-visible so those helpers and the touch listener can reach them.
 */
package com.valsatec.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valsatec.R;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;
import com.valsatec.cache.CacheStore;
import com.valsatec.detail.inter.OnCommentPostedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom comment box. show supplies what the comment belongs to, and a successful submit notifies
 * the listener so the detail can reload.
 */
public class CommentPopup extends PopupWindow {
    EditText commentInput;
    private TextView sendView;
    /**
     * Supplies the login check and the user id put into each submission.
     */
    CacheStore userManager;
    OnCommentPostedListener listener;

    private Activity activity;
    View rootView;

    // 评论提交会用到的参数
    private String kindId;
    private String objId;
    // 回复某条评论，所带的单独参数
    private String replyId;

    public CommentPopup(Activity context, CacheStore userManager) {
        this.userManager = userManager;
        this.activity = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 绑定布局
        rootView = mLayoutInflater.inflate(R.layout.pop_comment, null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 可获取点击事件
        this.setFocusable(true);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb5000000));
        // Resizes the window when the keyboard opens, so the bottom-anchored box stays above it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 点击外部消失
        rootView.setOnTouchListener(new CommentPopupTouchListener(this));
        // 绑定控件
        bindViews(rootView);
        // 绑定事件
        bindListeners();
    }

    private void bindViews(View view) {
        commentInput = (EditText) view.findViewById(R.id.w_pop_comment);
        sendView = (TextView) view.findViewById(R.id.w_pop_send);
    }

    private void bindListeners() {
        sendView.setOnClickListener(new CommentSendListener(this));
    }

    /**
     * Builds the form from the values stored by show plus the current input text, signs it, and
     * posts it. The response goes to CommentSubmitCallback.
     */
    final void submitComment() {
        // 提交内容
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind_id", kindId);
        params.put("obj_id", objId);
        params.put("user_id", userManager.getUserId());
        params.put("content", commentInput.getText().toString());
        // ******回复某条评论新加参数******
        if (replyId != null) {
            params.put("reply_id", replyId);
        }
        // The token is computed before it is added, so reqtoken itself is not among the signed
        // parameters. Adding it first would change the signature input.
        String reqtoken = ApiSigner.sign(ApiUrls.COMMENT_ADD_PATH, params);
        params.put("reqtoken", reqtoken);

        ApiRequest.post(ApiUrls.COMMENT_ADD_URL, params,
                new CommentSubmitCallback(this));

    }

    /**
     * Each call overwrites all three targets, so passing a null replyId clears a reply target left
     * by an earlier show.
     */
    public void show(View parent, String kindId, String objId, String replyId) {
        // 赋值参数
        this.kindId = kindId;
        this.objId = objId;
        this.replyId = replyId;
        // 显示窗口
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setListener(OnCommentPostedListener listener) {
        this.listener = listener;
    }

    void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
