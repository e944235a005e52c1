/*
 * Posted with a delay by WebActivity; when it runs, it sends message 0 so that WebHandler loads
 * the page url.
 */
package com.valsatec.web;

class ReloadTask implements Runnable {
    final WebActivity activity;

    ReloadTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
