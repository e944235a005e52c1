package com.valsatec.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>
 * ClassName:WXEntryActivity.java
 * </p>
 * <p>
 * Description: 微信结果返回
 * </p>
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {

}
