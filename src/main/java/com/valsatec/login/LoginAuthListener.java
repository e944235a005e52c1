/*
 * Receives the OAuth result for the chosen platform and saves the open id, access token and
 * refresh token into the login session. It then asks LoginActivity to fetch the user's profile. A
 * null result, an error or a cancel only shows a toast.
 */
package com.valsatec.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {

    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int actionType, Map<String, String> data) {
        if (null != data) {
            String token = data.get("access_token");
            String refreshToken = data.get("refresh_token");
            String open_id = data.get("openid");
            // Sina reports the user id under uid instead of openid.
            if (media.name().equals(SHARE_MEDIA.SINA.name())) {
                open_id = data.get("uid");
            }
            activity.session.setOauthId(open_id);
            activity.session.setOauthToken(token);
            activity.session.setRefreshToken(refreshToken);
            activity.fetchUserInfo(media);
        } else {
            activity.showToast("授权失败");
        }

    }

    @Override
    public void onError(SHARE_MEDIA media, int actionType, Throwable t) {
        activity.showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int actionType) {
        activity.showToast("取消授权");
    }

}
