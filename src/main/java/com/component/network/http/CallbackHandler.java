/*
 * Hops a worker's result Message onto the activity's UI thread: handleMessage wraps it in a
 * UiDispatchTask, which reads callback and routes the ResponseMsg to ResultCallback.
 */
package com.component.network.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class CallbackHandler extends Handler {

    ResultCallback callback;
    private Activity activity;

    public CallbackHandler(Activity ctx, ResultCallback c) {
        callback = c;
        activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 切换到 UI 线程回调结果
        UiDispatchTask task = new UiDispatchTask(this, msg);
        activity.runOnUiThread(task);
    }

}
