/*
 * Receives the platform profile after authorization and maps each platform's field names to
 * nickname, avatar URL and gender before calling submitOauthLogin. WeChat and QQ give flat maps,
 * while Sina's profile is a JSON string under the result key that is parsed first. The platform
 * fixed at construction, not the callback's media argument, picks the mapping.
 */
package com.valsatec.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class UserInfoAuthListener implements UMAuthListener {

    final LoginActivity activity;
    final SHARE_MEDIA platform;

    UserInfoAuthListener(LoginActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int actionType, Map<String, String> data) {
        if (null != data) {
            String name = null;
            String img = null;
            String gender = null;
            if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {
                name = data.get("nickname").trim();
                img = data.get("headimgurl");
                gender = data.get("sex");
            } else if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
                name = data.get("screen_name").trim();
                img = data.get("profile_image_url");
                gender = data.get("gender");
            } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {
                String result = data.get("result");// 转换json格式
                JSONObject obj = JSON.parseObject(result);
                name = obj.getString("name").trim();
                img = obj.getString("profile_image_url");
                gender = obj.getString("gender");
            }
            // A platform outside the three sends null for name, image and gender.
            activity.submitOauthLogin(platform.name(), name, img, gender);
        } else {
            activity.showToast("获取信息失败");
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, int actionType, Throwable t) {
        // Errors and cancels end the flow here with a toast; no login request is sent.
        activity.showToast("获取数据失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int actionType) {
        activity.showToast("获取数据取消");
    }

}
