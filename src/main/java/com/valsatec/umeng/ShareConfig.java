/*
 * App credentials for Sina Weibo, WeChat and QQ sharing plus a login package name, kept as public
 * static fields that any class can read or change.
 */
package com.valsatec.umeng;

/**
 * 分享相关配置
 */
public class ShareConfig {
    public static String sinaAppKey="YOUR_SINA_APP_KEY";
    public static String sinaAppSecret="YOUR_SINA_APP_SECRET";


    public static String  wxAppId="YOUR_WX_APP_ID";
    public static String  wxAppSecret="YOUR_WX_APP_SECRET";

    public static String qqAppId="YOUR_QQ_APP_ID";
    public static String qqAppKey="YOUR_QQ_APP_KEY";
    public static String loginPackage="com.umeng.login";
}
