/*
 * Handles the bind reply from submitOauthLogin. On error code "0" it copies the returned user into
 * the session and then loads topic info; otherwise it toasts the server message. The loading view
 * is hidden on every path, failure included.
 */
package com.valsatec.login;

import com.alibaba.fastjson.JSON;
import com.valsatec.http.TextResponseHandler;
import com.valsatec.login.bean.LoginBean;
import com.valsatec.login.bean.UserInfo;

class LoginCallback extends TextResponseHandler {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result) {
        LoginBean data = JSON.parseObject(result, LoginBean.class);
        if (null != data) {
            if ("0".equals(data.getError_no())) {
                UserInfo user = data.getData().getUserInfo();
                /** 系统切换用户，则重置 */
                if (!activity.session.getUserId().equals(user.getUser_id())) {
                    activity.session.setUserChange(true);
                }
                activity.session.setNickname(user.getNickname());
                activity.session.setHeadImg(user.getAvator());
                activity.session.setUserId(user.getUser_id());
                // A state value of "0" keeps the previously saved PState or PTags.
                if (!"0".equals(user.getState_p())) {
                    activity.session.setPState(user.getState_p());
                }
                if (!"0".equals(user.getState_s())) {
                    activity.session.setPTags(user.getState_s());
                }
                activity.loadTopicInfo();
            } else {
                activity.showToast(data.getError_msg());
            }
        }
        activity.hideLoading();
    }

    @Override
    protected void onFailure(String error) {
        activity.showToast(error);
        activity.hideLoading();
    }

}
