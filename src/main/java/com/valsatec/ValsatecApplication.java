/*
 * Application subclass whose onCreate, after the required super call, registers WeChat, Sina Weibo
 * and QQ Zone sharing credentials with the Umeng PlatformConfig.
 */
package com.valsatec;

import android.app.Application;

import com.valsatec.umeng.ShareConfig;
import com.umeng.socialize.PlatformConfig;

/**
 *
 * 项目的初始化入口
 *
 */
public class ValsatecApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // 友盟分享初始化
        PlatformConfig.setWeixin(ShareConfig.wxAppId, ShareConfig.wxAppSecret);
        PlatformConfig.setSinaWeibo(ShareConfig.sinaAppKey, ShareConfig.sinaAppSecret);
        PlatformConfig.setQQZone(ShareConfig.qqAppId, ShareConfig.qqAppKey);
    }
}
