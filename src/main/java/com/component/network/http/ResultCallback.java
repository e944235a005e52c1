/*
 * UiDispatchTask calls these on the UI thread; errors also arrive via onSuccessText.
 */
package com.component.network.http;

import java.util.List;

/**
 * 请求结果回调
 * 
 */
public interface ResultCallback {

    void onSuccess(List<String> cookies, Object obj);
    void onSuccessText(List<String> cookies, String msg);

}
